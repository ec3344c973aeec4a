/*
 * Binds an order's goods lines into a single-layout list where the user ticks items for a refund
 * and opens a per-item entry row. Each binding first resets the shared views to a default. It then
 * styles the row one of three ways, depending on canApply, goodsType and platformGiftGoods: open
 * for application, unavailable, or contact customer service. The checkbox writes its state back
 * into the bean before notifying the optional OnBackMoneyLinstener, and the entry row forwards
 * taps to the same listener.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.GoodsListBean;

import java.util.List;

public class BackMoneyAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    private Context mContext;
    private OnBackMoneyLinstener mOnBackMoneyLinstener;

    public BackMoneyAdapter(Context context, List<GoodsListBean> pagerBeans) {
        super(R.layout.item_back_money_goodsinfo, pagerBeans);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListBean item) {
        View vLayer = helper.getView(R.id.v_layer);
        final CheckBox cbIsCheck = (CheckBox) helper.getView(R.id.cb_is_check);
        ImageView ivGoodsPic = (ImageView) helper.getView(R.id.iv_goods_pic);
        ImageView ivCircle = (ImageView) helper.getView(R.id.iv_circle);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvSpecification = (TextView) helper.getView(R.id.tv_specification);
        TextView tvSignNum = (TextView) helper.getView(R.id.tv_sign_num);
        TextView tvApplySignNum = (TextView) helper.getView(R.id.tv_apply_sign_num);
        TextView tvAfterSaleInfo = (TextView) helper.getView(R.id.tv_after_sale_info);
        TextView tvTopicType = (TextView) helper.getView(R.id.tv_topic_type);
        TextView tvReason = (TextView) helper.getView(R.id.tv_reason);
        ImageView ivCanClick = (ImageView) helper.getView(R.id.iv_can_click);
        LinearLayout llOpType = (LinearLayout) helper.getView(R.id.ll_op_type);
        View vLine = helper.getView(R.id.v_line);

        // The check state comes from the bean, which the checkbox handler below keeps current, so
        // a reused row shows this item's choice.
        cbIsCheck.setChecked(item.isCheck);
        ImageLoadUtils.loadNetImageGlide(item.imageUrl, ivGoodsPic, R.drawable.ic_default_goods_pic);
        tvName.setText(item.goodsName);
        tvSpecification.setText(item.specification);
        tvSignNum.setText(Html.fromHtml("签收数量:<font color='#252525'>" + item.recvGoodsCount + "</font>"));
        // A count of zero or less clears the text instead of leaving the value from a previously
        // bound row.
        if (item.applyReturnGoodsCount > 0) {
            tvApplySignNum.setText(Html.fromHtml("申请退款数量:<font color='#252525'>" + item.applyReturnGoodsCount + "</font>"));
        } else {
            tvApplySignNum.setText("");
        }
        // These defaults are restored on every binding before the branches below change them for
        // this item.
        tvTopicType.setVisibility(View.GONE);
        tvReason.setVisibility(View.VISIBLE);
        ivCanClick.setVisibility(View.VISIBLE);
        vLayer.setVisibility(View.GONE);

        // A row is open for application only when canApply is true and the item is neither
        // goodsType 4 nor a platform gift; e.g. canApply true with goodsType 4 still takes the
        // else branch.
        if (item.canApply && item.goodsType != 4 && !item.platformGiftGoods) {
            // isWriteFinish chooses between the filled label (16sp, opaque orange ARGB 0xfffa6400)
            // and the prompt label (12sp, color_bb).
            if (item.isWriteFinish) {
                tvReason.setText("已填写");
                tvReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvReason.setTextColor(0xfffa6400);
            } else {
                tvReason.setText("填写");
                tvReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvReason.setTextColor(mContext.getResources().getColor(R.color.color_bb));
            }
            tvAfterSaleInfo.setTextColor(mContext.getResources().getColor(R.color.color_21));
            ivCanClick.setImageResource(R.drawable.ic_arrow_right_gray);
            cbIsCheck.setVisibility(View.VISIBLE);
            ivCircle.setVisibility(View.GONE);
        } else {
            // The checkbox is hidden again at the end of this branch in every case and replaced by
            // the circle image.
            cbIsCheck.setVisibility(View.VISIBLE);
            llOpType.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);

            // Ordinary goods that cannot be applied show a greyed label with a help icon;
            // goodsType 4 and gift items instead get the overlay and a customer-service note, with
            // no reason label or arrow.
            if (item.goodsType != 4 && !item.platformGiftGoods) {
                tvAfterSaleInfo.setTextColor(mContext.getResources().getColor(R.color.color_bb));
                tvReason.setText("无法申请");
                tvReason.setTextColor(mContext.getResources().getColor(R.color.color_bb));
                tvReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ivCanClick.setImageResource(R.drawable.ic_doubt);
            } else {
                tvTopicType.setVisibility(View.VISIBLE);
                vLayer.setVisibility(View.VISIBLE);
                tvAfterSaleInfo.setTextColor(mContext.getResources().getColor(R.color.cl_E74141));
                tvAfterSaleInfo.setText("如需售后请联系客服");
                tvReason.setVisibility(View.GONE);
                ivCanClick.setVisibility(View.GONE);
            }
            cbIsCheck.setVisibility(View.GONE);
            ivCircle.setVisibility(View.VISIBLE);
        }
        // The bean is updated before the listener runs, so a listener that reads item.isCheck
        // already sees the new state.
        cbIsCheck.setOnClickListener(v -> {
            item.isCheck = cbIsCheck.isChecked();
            if (null != mOnBackMoneyLinstener) {
                mOnBackMoneyLinstener.onCheck(item, cbIsCheck.isChecked());
            }
        });

        llOpType.setOnClickListener(v -> {
            if (null != mOnBackMoneyLinstener) {
                mOnBackMoneyLinstener.onOpClick(item);
            }
        });

        // This must stay after setOnClickListener, because assigning a click listener makes the
        // view clickable again; placed here, it makes goodsType 4 and gift rows ignore taps on the
        // entry row.
        if (item.goodsType != 4 && !item.platformGiftGoods) {
            llOpType.setClickable(true);
        } else {
            llOpType.setClickable(false);
        }
    }


    public void setOnBackMoneyLinstener(OnBackMoneyLinstener onBackMoneyLinstener) {
        this.mOnBackMoneyLinstener = onBackMoneyLinstener;
    }

    public interface OnBackMoneyLinstener {
        void onCheck(GoodsListBean goodsList, boolean isCheck);

        void onOpClick(GoodsListBean goodsList);
    }


}
