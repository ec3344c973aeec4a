/*
 * Shows a bottom popup listing order goods in a vertical list, either as plain goods info or as
 * consumer gifts, depending on the type passed to setData. The constructor inflates the layout,
 * sizes the window and binds an empty list adapter once. setData then sets the title, toggles the
 * gift hint text and hands the list to that adapter. show does nothing when the popup is already
 * open or the parent's activity is destroyed, and otherwise dims the background, which the dismiss
 * listener brings back to full opacity. The context and view contexts are cast to Activity in show
 * and in the dismiss listener.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.label.LabelView;

import java.util.List;

public class SureOrderGoodsPop {
    private PopupWindow mPopupWindow;
    private View mView;
    private Context mContext;
    TextView tv_title;
    ImageView iv_close;
    TextView tv_send_gift_txt;
    RecyclerView rv_list;
    /**
     * Raw-typed reference to the adapter created in initView, kept so that setData can hand it new
     * rows.
     */
    BaseQuickAdapter mAdapter;

    public SureOrderGoodsPop(Context context) {
        this.mContext = context;
        // initPop inflates mView first, because initView searches it for child views.
        initPop(context);
        initView();
    }

    //绑定view、事件
    private void initView() {
        tv_title = mView.findViewById(R.id.tv_title);
        iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dismiss());
        tv_send_gift_txt = mView.findViewById(R.id.tv_send_gift_txt);
        rv_list = mView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, so rows appear only after setData.
        rv_list.setAdapter(mAdapter = new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(R.layout.layout_sure_order_goods_pop_item) {
            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {
                ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
                ImageView ivGoodsExplosiveFlag = helper.getView(R.id.iv_goods_explosive_flag);
                TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
                TextView tvSpecialText = helper.getView(R.id.tv_special_text);
                TextView tvGoodsCount = helper.getView(R.id.tv_goods_count);
                LabelView labelView = helper.getView(R.id.labelView);
                TextView tvActivityName = helper.getView(R.id.tv_activity_name);
                TextView tvBackGiftsTxt = helper.getView(R.id.tv_back_gifts_txt);
                View vLine = helper.getView(R.id.v_line);
                // Uses the default goods picture as the placeholder for the network image.
                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, ivGoodsImg, R.drawable.ic_default_goods_pic);
                GlobalUtils.goodsType(ivGoodsExplosiveFlag, item);
                tvGoodsName.setText(item.goodsName);
                tvSpecialText.setText(item.specification);
                tvGoodsCount.setText("x" + item.goodsCount);
                GlobalUtils.labviewCreate(labelView, item);
                // The activity name row collapses completely when topicName is null or empty.
                if (TextUtils.isEmpty(item.topicName)) {
                    tvActivityName.setVisibility(View.GONE);
                } else {
                    tvActivityName.setVisibility(View.VISIBLE);
                    tvActivityName.setText(item.topicName);
                }
                // Only a value of exactly 1 shows the gift-return text, and any other value hides
                // it.
                if (item.forceGiftReturn == 1) {
                    tvBackGiftsTxt.setVisibility(View.VISIBLE);
                    tvBackGiftsTxt.setText(item.forceGiftReturnText);
                } else {
                    tvBackGiftsTxt.setVisibility(View.GONE);
                }
                // Hides the divider under the last row only; for example, with 3 items the row at
                // position 2 has no line. Both branches set visibility because a recycled row
                // keeps whatever state it had before.
                if (helper.getAdapterPosition() == getItemCount() - 1) {
                    vLine.setVisibility(View.GONE);
                }else{
                    vLine.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * A type of 0 shows the goods title with the gift hint hidden, and any other value shows the
     * consumer-gift title with the hint visible.
     */
    public void setData(int type,List<NewGoodsList> goodslist){
        if(type == 0){
            tv_title.setText("商品信息");
            tv_send_gift_txt.setVisibility(View.GONE);
        }else{
            tv_title.setText("消费者赠品");
            tv_send_gift_txt.setVisibility(View.VISIBLE);
        }
        // The given list becomes the adapter's data, and the following full refresh rebinds every
        // row, which also recomputes which row is last for the divider.
        mAdapter.setNewInstance(goodslist);
        mAdapter.notifyDataSetChanged();
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_sure_order_goods_pop, null);
        //宽为屏幕宽度，高为屏幕高度的三分之二
        mPopupWindow = new PopupWindow(
                mView,
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight() / 3 * 2);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Restores the alpha that show dimmed, whichever way the window was closed.
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1f);
            }
        });
    }

    //显示popwindow
    public void show(View parent) {
        // Returning early when the popup is already open avoids dimming the background twice, and
        // the destroyed-activity check stops it from showing over an activity that is gone.
        if(mPopupWindow == null || mPopupWindow.isShowing() || ((Activity) parent.getContext()).isDestroyed()) return;
        mPopupWindow.showAtLocation(
                parent,
                Gravity.BOTTOM,
                0,
                0);
        PopUtils.changeBgAlpha((Activity) mContext, 0.5f);

    }
    //隐藏ppwindow
    public void dismiss() {
        // A call while the popup is not showing returns early, so repeated calls do nothing and
        // the dismiss listener is not triggered again.
        if(mPopupWindow == null || !mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
    }

    public boolean isShowing(){
        // mPopupWindow is assigned in the constructor, so this reflects the window's current
        // visibility.
        return mPopupWindow.isShowing();
    }
}
