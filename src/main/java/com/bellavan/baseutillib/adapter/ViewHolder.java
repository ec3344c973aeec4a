/*
 * Row holder for CommonAdapter. The private constructor inflates the row and stores the holder as
 * the row view's tag. get recovers that tag from a recycled row, so each row view keeps one holder
 * for its whole life. Views are found by id on first use and cached in mViews. The setters return
 * this so calls can be chained.
 */
package com.bellavan.baseutillib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of a CommonAdapter: finds the row's views once and offers setters by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is how get finds the holder again when the list hands this row back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * The holder of {@code convertView}, or a new row when there is none to reuse.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // convertView must be a row made by this class, so that its tag is a ViewHolder for the
        // same layout.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position is refreshed; cached views and any listeners or images set earlier
        // remain from the row's last use.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param visible true VISIBLE, false GONE
     */
    public ViewHolder setVisibility(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageView(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * Loads the image at {@code url} (web address or file path).
     */
    public ViewHolder setImageView(int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide ties the load to mContext. Loading into the same ImageView replaces its earlier
        // request, which matters when rows are recycled.
        Glide.with(mContext).load(url).into(view);
        return this;
    }

    public ViewHolder setImageView(int viewId, String url, int placeholderId) {
        ImageView view = getView(viewId);
        // The same drawable shows while loading and when loading fails.
        Glide.with(mContext).load(url).placeholder(placeholderId).error(placeholderId).into(view);
        return this;
    }

    public ViewHolder setProgressBar(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set first, so a progress value above the old max is not clamped down.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
