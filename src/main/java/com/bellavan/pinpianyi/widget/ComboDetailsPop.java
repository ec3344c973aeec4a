/*
 * Shows a bottom popup listing the goods inside one combo package, with a header image, name and
 * total price. The constructor inflates the layout and builds the PopupWindow before it wires the
 * child views. Callers fill it with setHeadInfo and setGoodsLinfo, then call show. The combo count
 * stored by setHeadInfo scales every row's quantity, so setHeadInfo should come first. Showing
 * dims the host Activity to half alpha, and the dismiss listener restores it, so the Context must
 * be an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.ComboGoodsInfo;
import com.bellavan.pinpianyi.tools.PopUtils;

import java.util.List;

/*
 * 套餐详情商品列表
 * */
public class ComboDetailsPop {
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;
    RecyclerView rv_goods_info;
    BaseQuickAdapter mAdapter;
    ImageView iv_pic;
    TextView tv_name;
    TextView tv_price;
    /**
     * Combo quantity from setHeadInfo; it is 0 until then, so rows bound earlier show "x 0".
     */
    int mComboCount;

    public ComboDetailsPop(Context c) {
        this.mContext = c;
        mInflater = LayoutInflater.from(c);
        // initPop must run first because it inflates mView, which initViews searches for children.
        initPop();
        initViews();
    }

    private void initViews() {
        mView.findViewById(R.id.iv_close).setOnClickListener((v) -> {
            dismiss();
        });
        iv_pic = mView.findViewById(R.id.iv_pic);
        tv_name = mView.findViewById(R.id.tv_name);
        tv_price = mView.findViewById(R.id.tv_price);

        rv_goods_info = mView.findViewById(R.id.rv_goods_info);
        // Nested scrolling is off so the list does not pass scroll gestures to a scrolling parent.
        rv_goods_info.setNestedScrollingEnabled(false);
        rv_goods_info.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods_info.setAdapter(mAdapter = new BaseQuickAdapter<ComboGoodsInfo, BaseViewHolder>(R.layout.item_combo_details) {
            @Override
            protected void convert(BaseViewHolder helper, ComboGoodsInfo item) {
                ImageView ivgoodsImg = helper.getView(R.id.iv_goods_pic);
                ImageView ivSellOut = helper.getView(R.id.ic_sell_out);
                TextView tvgoodsName = helper.getView(R.id.tv_goods_name);
                TextView tvSpecification = helper.getView(R.id.tv_specification);
                TextView tvCount = helper.getView(R.id.tv_num);
                ImageLoadUtils.loadNetImageGlide(item.picUrl, ivgoodsImg, R.drawable.ic_default_goods_pic);
                // Only the value 1 shows the sold-out badge; the else branch hides it again on
                // recycled rows.
                if (item.goodsSellOut == 1) {
                    ivSellOut.setVisibility(View.VISIBLE);
                } else {
                    ivSellOut.setVisibility(View.GONE);
                }
                tvgoodsName.setText(item.goodsName);
                tvSpecification.setText(item.specification);
                // The shown quantity is the per-combo quantity times the combo count, e.g.
                // goodsNumber 3 with mComboCount 2 shows "x 6".
                tvCount.setText("x " + item.goodsNumber * mComboCount);

            }
        });
    }

    public void setHeadInfo(String picUrl, String name, long price, int count) {
        mComboCount = count;
        ImageLoadUtils.loadNetImageGlide(picUrl, iv_pic, R.drawable.ic_default_goods_pic);
        tv_name.setText(name);
        // The total is the unit price times the count before formatting, e.g. 1250 with count 2
        // passes 2500 to PriceUtil.changeF2Y.
        tv_price.setText("¥" + PriceUtil.changeF2Y(price * count));
    }

    public void setGoodsLinfo(List<ComboGoodsInfo> datas) {
        mAdapter.setList(datas);
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_combo_goods_info, null);
        // Full width, with the height fixed at two thirds of the screen height.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext) * 2 / 3);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full background alpha on every dismissal path, including an outside
                // touch or back press.
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // The dim is applied after the popup appears and is undone only by the dismiss
            // listener.
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

}
