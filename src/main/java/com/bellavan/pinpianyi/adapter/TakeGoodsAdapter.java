/*
 * Renders one row per goods item for picking up pre-sold goods and turns the row's +, −, "all" and
 * typed-count actions into calls on an OnTakeGoodsClick listener. The adapter never changes an
 * item's mySelCount itself. It works out the requested count, keeping it in steps of
 * twofoldnessBuyCount and within 0..lastTakeCount, and passes it to addGoods or reduceGoods. The
 * new count appears only after the listener updates the item and the row is bound again. The
 * shared lastOrderFlag field switches every row to a read-only layout.
 */
package com.bellavan.pinpianyi.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.toast.ToastUtils2;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.pre_sell.PickUpGoodsBean;
import com.bellavan.pinpianyi.widget.PriceUtil;

public class TakeGoodsAdapter extends BaseQuickAdapter<PickUpGoodsBean.GoodsListBean, BaseViewHolder> {
    //最后一单标记
    public boolean lastOrderFlag;
    /**
     * Gets every count change and the "all" tap; set it through setOnTakeGoodsClick.
     */
    OnTakeGoodsClick mOnTakeGoodsClick;

    public TakeGoodsAdapter() {
        super(R.layout.layout_take_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickUpGoodsBean.GoodsListBean item) {
        ImageView ivPic;
        TextView tvName;
        TextView tvOrderNum;
        TextView tvAmount;//预购价格
        TextView tvAll;
        ImageView ivReduce;
        EditText etBuyCount;
        ImageView ivAdd;

        ivPic = helper.getView(R.id.iv_pic);
        tvName = helper.getView(R.id.tv_name);
        tvOrderNum = helper.getView(R.id.tv_order_num);
        tvAmount = helper.getView(R.id.tv_amount);
        tvAll = helper.getView(R.id.tv_all);
        ivReduce = helper.getView(R.id.iv_reduce);
        etBuyCount = helper.getView(R.id.tv_buy_count);
        ivAdd = helper.getView(R.id.iv_add);
        ImageLoadUtils.loadNetImageGlide(item.goodsImages, ivPic);
        tvName.setText(item.goodsName);
        tvOrderNum.setText(Html.fromHtml("下单数量 <font color=\"#252525\">" + item.goodsCount
                + "</font> 剩余可提 <font color=\"#252525\">" + item.lastTakeCount + "</font>"));
        tvAmount.setText("¥" + PriceUtil.changeF2Y(item.preSellPrice));
        etBuyCount.setText(item.mySelCount + "");
        // The alternate plus icon marks a row whose selection already equals the remaining
        // pickable count.
        if (item.mySelCount == item.lastTakeCount) {
            ivAdd.setImageResource(R.drawable.ic_origin_add2);
        } else {
            ivAdd.setImageResource(R.drawable.ic_origin_add);
        }
        // With lastOrderFlag set, the all, minus and plus controls are hidden, but the count field
        // stays visible and keeps its editor listener.
        if (lastOrderFlag) {
            tvAll.setVisibility(View.GONE);
            ivReduce.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
        } else {
            if (item.lastTakeCount == item.mySelCount) {
                tvAll.setVisibility(View.GONE);
            } else {
                tvAll.setVisibility(View.VISIBLE);
            }
            ivReduce.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            // With nothing selected, only the plus (and "all" when not maxed) remain, so the first
            // step can only be an increase.
            if (item.mySelCount == 0) {
                ivReduce.setVisibility(View.GONE);
                etBuyCount.setVisibility(View.GONE);
            } else {
                ivReduce.setVisibility(View.VISIBLE);
                etBuyCount.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are reattached on every bind because rows are recycled; each lambda captures
        // the item and holder of this bind.
        tvAll.setOnClickListener(v -> mOnTakeGoodsClick.allAll(helper.getAdapterPosition(), item));
        ivReduce.setOnClickListener(v -> {
            // Decrease by one step, refusing when the result would go below zero, e.g. count 2
            // with step 3.
            if (item.mySelCount - item.twofoldnessBuyCount < 0) {
                ToastUtils2.showToast("已到达最小提货量");
                return;
            }
            mOnTakeGoodsClick.reduceGoods(item, item.mySelCount - item.twofoldnessBuyCount);
        });
        ivAdd.setOnClickListener(v -> {
            // Increase by one step, refusing past lastTakeCount, e.g. count 9, step 3, limit 10
            // gives 12, which is refused.
            if (item.mySelCount + item.twofoldnessBuyCount > item.lastTakeCount) {
                ToastUtils2.showToast("已到达最大提货量");
                return;
            }
            mOnTakeGoodsClick.addGoods(item, item.mySelCount + item.twofoldnessBuyCount);
        });
        etBuyCount.setOnEditorActionListener((v, actionId, event) -> {
            // An empty field counts as 0.
            int inputCount = Integer.parseInt(TextUtils.isEmpty(etBuyCount.getText().toString()) ? "0" : etBuyCount.getText().toString());
            int processValue;
            // Input above the pickable remainder is clamped to it first.
            if (inputCount > item.lastTakeCount) {
                inputCount = item.lastTakeCount;
            }
            //输入数量比当前数量大
            if (inputCount >= item.mySelCount) {
                processValue = inputCount - item.mySelCount;
                if (processValue % item.twofoldnessBuyCount != 0) {
                    processValue += item.twofoldnessBuyCount - processValue % item.twofoldnessBuyCount;
                    if (item.mySelCount + processValue > item.lastTakeCount) {
                        processValue = item.lastTakeCount - item.mySelCount;
                    }
                }
                mOnTakeGoodsClick.addGoods(item, item.mySelCount + processValue);
            } else {
                // Shrinking also rounds the removed amount up to a whole step. Count 9, step 3,
                // input 5: 4 becomes 6, so reduceGoods gets 3. Input below one step removes
                // exactly one step, e.g. input 2 gives 6.
                processValue = item.mySelCount - inputCount;
                if (inputCount < item.twofoldnessBuyCount) {
                    processValue = item.twofoldnessBuyCount;
                } else {
                    if (processValue % item.twofoldnessBuyCount != 0) {
                        processValue += item.twofoldnessBuyCount - processValue % item.twofoldnessBuyCount;
                    }
                }
                mOnTakeGoodsClick.reduceGoods(item, item.mySelCount - processValue);
            }
            KeyboardUtils.hideSoftInput(etBuyCount);
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the keyboard is hidden.
            return false;
        });
    }

    public void setOnTakeGoodsClick(OnTakeGoodsClick onTakeGoodsClick) {
        mOnTakeGoodsClick = onTakeGoodsClick;
    }

    public interface OnTakeGoodsClick {
        void addGoods(PickUpGoodsBean.GoodsListBean item, int buyCount);

        void reduceGoods(PickUpGoodsBean.GoodsListBean item, int buyCount);

        void allAll(int position, PickUpGoodsBean.GoodsListBean item);
    }
}
