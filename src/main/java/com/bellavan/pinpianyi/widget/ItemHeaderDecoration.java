/*
 * Draws a sticky header over the top of a grid RecyclerView for the basket of the first visible
 * item: its name and, when it carries freight, a settlement hint and a link to collect more goods.
 * On every onDrawOver pass it inflates a fresh header layout and fills it from the list entry at
 * the first visible position. It then measures the header against the list's size and padding,
 * places it at the top-left padding corner and draws it onto the canvas. The list passed in is
 * read by adapter position, so its indices must line up with the adapter's items.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten in the constructor with 40 dp in pixels; used as the height when the header's
     * layout height is neither match_parent nor wrap_content.
     */
    private int mTitleHight = 50;
    private OnFloatClickListener mOnFloatClickListener;
    private Context mContext;
    private List<CarJsonBean> mList;
    public static String currentTag = "0";

    public ItemHeaderDecoration(Context context, List<CarJsonBean> list) {
        mContext = context;
        mList = list;
        mTitleHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    //设置间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * 这里将绘制标题栏的方式改为吸附式 就是在recyclerview最上面画一个标题栏，不管怎么滚动都不会将其顶走
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Assumes the list uses a GridLayoutManager; any other manager fails this cast.
        GridLayoutManager layout = (GridLayoutManager) parent.getLayoutManager();
        //获取屏幕可显示的第一个item的position
        int firstPosition = layout.findFirstVisibleItemPosition();
        // Nothing is drawn for an empty list or when the first visible position lies past its end,
        // e.g. position 5 with 5 entries.
        if (mList.size() == 0) {
            return;
        }
        if (firstPosition >= mList.size()) {
            return;
        }
        CarJsonBean gridLayoutBeen = mList.get(firstPosition);

        String tag = gridLayoutBeen.basketName;


        //获取第一个item的view
        View first_item = parent.findViewHolderForLayoutPosition(firstPosition).itemView;

            //初始化悬浮View，并设置好数据
        View floatLayout = mLayoutInflater.inflate(R.layout.item_car_float, parent, false);
        TextView carFloatName =floatLayout.findViewById(R.id.car_float_name);
        TextView itemFloatHide =floatLayout.findViewById(R.id.item_float_text_hide);
        TextView itemFloatColl =floatLayout.findViewById(R.id.item_float_to_coll);
        carFloatName.setText(gridLayoutBeen.basketName);

        // A positive freight amount shows the settlement hint; otherwise both the hint and the
        // collect link are hidden, leaving only the basket name.
        if(gridLayoutBeen.freightAmount>0){
            itemFloatHide.setText(gridLayoutBeen.settlePopupText);
        }else{
            itemFloatHide.setVisibility(View.GONE);
            itemFloatColl.setVisibility(View.GONE);
        }

        // Reports the id, name and goods amount of the entry that was first visible when this
        // header was built.
        itemFloatColl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mOnFloatClickListener!=null){
                    mOnFloatClickListener.toCollectOrder(gridLayoutBeen.basketId,gridLayoutBeen.basketName,gridLayoutBeen.goodsAmount);
                }

                return false;
            }
        });

        // Inflating with the list as parent without attaching gives the header RecyclerView layout
        // params, which the measure helpers cast to; without params nothing is drawn.
        ViewGroup.LayoutParams layoutParams = floatLayout.getLayoutParams();
        if (null != layoutParams) {
            //设置宽高
            int widthSpec = mWidth((RecyclerView.LayoutParams) layoutParams, parent);
            int heightSpec = mHeight((RecyclerView.LayoutParams) layoutParams, parent);
            floatLayout.measure(widthSpec, heightSpec);
            // Layout must follow measure, since the placement reads the measured width and height.
            topTitleViewLayout(parent, floatLayout);
            floatLayout.draw(c);
        }
    }


    public void setOnFloatClickListener(OnFloatClickListener onFloatClickListener) {
        mOnFloatClickListener = onFloatClickListener;
    }

    public static void setCurrentTag(String currentTag) {
        ItemHeaderDecoration.currentTag = currentTag;

    }


    //设置悬浮layout左右上下的位置
    private void topTitleViewLayout(RecyclerView parent, View floatLayout) {
        int left = parent.getPaddingLeft();
        // Top uses the list's top padding, since the canvas is in the list's own coordinates.
        int top = parent.getPaddingTop();
        // The right edge follows the measured width, e.g. left padding 16 and width 300 give 16 to
        // 316.
        int right = parent.getPaddingLeft() + floatLayout.getMeasuredWidth();
        int bottom = top + floatLayout.getMeasuredHeight();
        floatLayout.layout(left, top, right, bottom);
    }

    //测量悬浮view的高度
    private int mHeight(RecyclerView.LayoutParams layoutParams, RecyclerView parent) {
        int heightSpec;
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
        }
        return heightSpec;
    }

    //测量悬浮view的宽度
    private int mWidth(RecyclerView.LayoutParams layoutParams, RecyclerView parent) {
        int widthSpec;
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        }
        return widthSpec;
    }


    //dp转px
    public int dpToPx(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnFloatClickListener{
        void toCollectOrder(String basketId,String basketName,long goodsAmount);
    }
}
