/*
 * Backs a RecyclerView with a list of T and one row layout, inflated by getLayoutId and filled by
 * the subclass's convert. A header container, the data rows and a footer container make up the
 * adapter positions. getItemViewType, onBindViewHolder, the click listener and addData all convert
 * between adapter positions and data indexes by subtracting getHeaderLayoutCount. Holders of type
 * K are made by reflection on the subclass's generic arguments. Rows animate only the first time a
 * position is bound, after openLoadAnimation turns animation on.
 */
package com.bellavan.baseutillib.recycleview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout (the app's own 2.x-style copy): rows are
 * filled in convert(), optional header and footer views, item and child-view click listeners
 * whose positions count data rows only (headers excluded).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Values for openLoadAnimation. mAnimationType starts at 0, which turns animation off.
     */
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;

    /**
     * Reserved view types for the header and footer containers. getDefItemViewType must not return
     * them, or data rows would be taken for the header or footer.
     */
    protected static final int HEADER_VIEW = 0x00000111;
    protected static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private int mAnimationType;
    /**
     * Highest adapter position animated so far; -1 means none, so position 0 is animated first.
     */
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list is replaced with an empty one, so mData is never null. A non-null list is
        // used directly, not copied.
        this.mData = data == null ? new ArrayList<T>() : data;
        // With 0 the layout id stays 0, so a subclass using this form has to supply layouts
        // through getLayoutId.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Positions here are data indexes. Anything outside 0..size-1 gives null instead of
        // throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Resetting lets the rows of the new data animate again from the top.
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // The insert is reported at adapter positions, so the header is added in. For example,
        // with a header and 3 rows, adding 2 reports 2 items inserted at position 4.
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public int getHeaderLayoutCount() {
        // All header views sit in one container, so the header counts as a single adapter item
        // however many views it holds. An empty container counts as none.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /**
     * Receives the data index, not the adapter position. Every data row shares type 0 unless this
     * is overridden.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * The row layout of a data view type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are taken from the RecyclerView's parent on each call, so they
        // are set before any row is inflated.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == HEADER_VIEW) {
            // There is only one header container. If an earlier holder's itemView still carries
            // it, it must be removed from that parent first, because a View can have only one
            // parent.
            detach(mHeaderLayout);
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == FOOTER_VIEW) {
            detach(mFooterLayout);
            return (K) new BaseViewHolder(mFooterLayout);
        }
        final K holder = createBaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition includes the header. For example, a tap on adapter position 3
                // with a header reports data position 2. NO_POSITION, seen while an item is being
                // removed, is not reported.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        // The data index is the adapter position minus the header item, and the footer returned
        // earlier. So the index is always within mData here.
        convert(holder, mData.get(position - getHeaderLayoutCount()));
        // Positions only increase the recorded mark, so scrolling back up over rows already shown
        // does not replay the animation.
        if (mAnimationType != 0 && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            startAnim(holder.itemView);
        }
    }

    private void startAnim(View view) {
        switch (mAnimationType) {
            case SCALEIN:
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f).setDuration(300).start();
                break;
            case SLIDEIN_BOTTOM:
                // Starts one row-height below and slides up. getMeasuredHeight is whatever the
                // last measure gave, and may be 0 before the first layout.
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0).setDuration(300).start();
                break;
            case SLIDEIN_LEFT:
                // Slides in from a full root-view width off screen; SLIDEIN_RIGHT uses the same
                // distance from the other side.
                ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0).setDuration(300).start();
                break;
            case SLIDEIN_RIGHT:
                ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0).setDuration(300).start();
                break;
            default:
                // ALPHAIN and any other non-zero value not listed fade in.
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
                break;
        }
    }

    /**
     * Animates rows the first time they appear: ALPHAIN, SCALEIN, SLIDEIN_BOTTOM, SLIDEIN_LEFT or
     * SLIDEIN_RIGHT.
     */
    public void openLoadAnimation(int animationType) {
        this.mAnimationType = animationType;
    }

    /**
     * Makes the holder of type K for a row view; K may be a nested or inner class of the adapter.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = getHolderClass();
        // No BaseViewHolder subclass among the generic arguments, or K being BaseViewHolder
        // itself, falls back to a plain BaseViewHolder.
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            // An inner, non-static holder class needs its enclosing instance as the first
            // constructor argument. The adapter is passed, so this works when the holder is
            // declared inside the adapter subclass.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (Exception e) {
            // Any reflection failure, such as no (View) constructor, stops with an
            // IllegalStateException naming the holder class.
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    private Class<?> getHolderClass() {
        Class<?> cls = getClass();
        // Walks up from the concrete class. An anonymous new BaseQuickAdapter<Foo, MyHolder>(...)
        // {} shows MyHolder as an argument of its generic superclass. The first argument that is a
        // BaseViewHolder class wins; type variables are not Class objects and are skipped.
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type t : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (t instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) t)) {
                        return (Class<?>) t;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            // The container is created on first use and takes the new view's context.
            mHeaderLayout = newContainer(header);
        }
        mHeaderLayout.addView(header);
        // Only the first view adds a new adapter item. Later views grow the existing container row
        // without a notify.
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderLayout != null) {
            // The container is kept and only emptied, so the header still counts as one item once
            // the new view is added.
            mHeaderLayout.removeAllViews();
        }
        addHeaderView(header);
        // A full refresh covers both cases: a header row that already existed and one that was
        // just created.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer);
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // getItemCount already includes the new footer item, so the last position is the
            // footer.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private LinearLayout newContainer(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams with full width and wrapped height, so the container spans the
        // list and stacks its views vertically.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is a data index (header excluded), the same value getItem accepts.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
