/*
 * Binds pre-sale goods rows: the image, name, purchase limit and stock, the pre-sale price and a
 * struck-through price, plus a stepper for the quantity already bought. The plus and minus taps,
 * and the editor action on the count field, work out an amount from the item's minimum order, step
 * size and cap. They hand that amount and the goods id to the OnPreClickListener given through
 * setOnPreClickListener; the adapter never changes buyCount itself. Each row's ExposureLayout gets
 * an exposure id when it appears, and the plus and minus clicks report events against that same
 * id.
 */
package com.bellavan.pinpianyi.adapter.car;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.widget.pop.util.KeyboardUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.pre_sell.PreSellActivityBean;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.Map;

public class PreSellGoodsAdapter extends BaseQuickAdapter<PreSellActivityBean.PreSellGoodListBean, BaseViewHolder> {

    /**
     * Every click and editor handler calls this without a null check, so it must be set before the
     * user can tap a row.
     */
    private OnPreClickListener mOnPreClickListener;

    public PreSellGoodsAdapter() {
        super(R.layout.layout_pre_goods_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, PreSellActivityBean.PreSellGoodListBean bean) {
        //曝光
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        // The exposure id stored here is the one the click events below read through
        // getExposureId.
        bindData(helper, bean, exposureLayout);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_specification = helper.getView(R.id.tv_specification);
        TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
        TextView tv_cross_price = helper.getView(R.id.tv_cross_price);
        TextView tv_twofoldnessBuyCount = helper.getView(R.id.tv_twofoldnessBuyCount);
        ImageView iv_reduce = helper.getView(R.id.iv_reduce);
        TextView tv_buy_count = helper.getView(R.id.tv_buy_count);
        ImageView iv_add = helper.getView(R.id.iv_add);
        //商品图片
        ImageLoadUtils.loadNetImageGlide(bean.mainImageUrl, iv_pic);
        //商品名称
        tv_name.setText(bean.goodsName);
        //包装单位 规格
        tv_specification.setText("限购" + bean.maxBuyCount + bean.goodsPacketUnit + " | " + "库存" + bean.stockCount + bean.goodsPacketUnit);
        //售价
        tv_sell_price.setText(PriceUtil.changeF2YFormat(bean.preSellPrice));

        //划线价格
        tv_cross_price.setText("¥" + PriceUtil.changeF2Y(bean.crossOutPrice));
        // OR-ing keeps the existing paint flags and only adds the strike-through.
        tv_cross_price.setPaintFlags(tv_cross_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //起订量
        tv_twofoldnessBuyCount.setText(bean.twofoldnessBuyCount + bean.goodsPacketUnit + "起订");

        //购买数量
        tv_buy_count.setText(bean.buyCount + "");
        // With nothing bought yet, the minimum-order label shows in place of the minus button and
        // count; once buyCount is above zero they swap. The plus button stays visible in both
        // states.
        if (bean.buyCount == 0) {
            tv_twofoldnessBuyCount.setVisibility(View.VISIBLE);
            iv_reduce.setVisibility(View.GONE);
            tv_buy_count.setVisibility(View.GONE);
        } else {
            tv_twofoldnessBuyCount.setVisibility(View.GONE);
            iv_reduce.setVisibility(View.VISIBLE);
            tv_buy_count.setVisibility(View.VISIBLE);
        }
        //减号
        iv_reduce.setOnClickListener(v -> {
            // Steps down by twofoldnessBuyCount while enough stays above the minimum, otherwise
            // sends minBuyCount. Example with min 5 and step 2: buyCount 9 gives 5 <= 7, so 2 is
            // sent; buyCount 6 gives 5 <= 4 false, so 5 is sent.
            int reduceValue = bean.minBuyCount <= bean.buyCount - bean.twofoldnessBuyCount ? bean.twofoldnessBuyCount : bean.minBuyCount;
            mOnPreClickListener.reduceGoods(reduceValue, bean.goodsId);

            //埋点
            Map<String, Object> parmasMapClick = new HashMap();
            parmasMapClick.put("goodsPrice", bean.preSellPrice);
            parmasMapClick.put("addCartCount", -reduceValue);
            parmasMapClick.put("position", helper.getAdapterPosition());
            parmasMapClick.put("goodsId", bean.goodsId);

            //减号埋点
            HashMap<String, Object> parmasMap = new HashMap();
            parmasMap.put("goodsPrice", bean.preSellPrice);
            // The amount is negated so the event records a decrease.
            parmasMap.put("addCartCount", -reduceValue);//数量被减少时为负数
            parmasMap.put("position", helper.getAdapterPosition());
            parmasMap.put("goodsId", bean.goodsId);
            PageEventUtils.clickWithExposure(32004, exposureLayout.getExposureId(), parmasMap);


        });
        //加号
        if (bean.maxBuyCount == bean.buyCount) {
            // The second icon marks that buyCount has reached maxBuyCount, matching the early
            // return in the click handler.
            iv_add.setImageResource(R.drawable.ic_origin_add2);
        } else {
            iv_add.setImageResource(R.drawable.ic_origin_add);
        }

        iv_add.setOnClickListener(v -> {
            if (bean.maxBuyCount == bean.buyCount) {
                return;
            }
            // The first add from zero jumps straight to the minimum order; later adds go up by one
            // step.
            int addCount = bean.buyCount == 0 ? bean.minBuyCount : bean.twofoldnessBuyCount;

            // The tag carries the image URL on the view passed to addGoods; the editor path below
            // passes null instead of a view.
            iv_pic.setTag(bean.mainImageUrl);
            mOnPreClickListener.addGoods(iv_pic, addCount, bean.goodsId);

            //加号埋点
            HashMap<String, Object> parmasMap = new HashMap();
            parmasMap.put("goodsPrice", bean.preSellPrice);
            parmasMap.put("addCartCount", addCount);
            parmasMap.put("position", helper.getAdapterPosition());
            parmasMap.put("goodsId", bean.goodsId);
            PageEventUtils.clickWithExposure(32004, exposureLayout.getExposureId(), parmasMap);

        });

        tv_buy_count.setOnEditorActionListener((v, actionId, event) -> {
            // An empty field counts as 0, and any value above maxBuyCount is pulled back to the
            // cap before the difference is taken.
            int currentCount = Integer.parseInt(TextUtils.isEmpty(tv_buy_count.getText().toString()) ? "0" : tv_buy_count.getText().toString());
            currentCount = currentCount > bean.maxBuyCount ? bean.maxBuyCount : currentCount; //超过最大数量不走输入，直接拉回到最大数量
            //判断是加还是减
            if (currentCount >= bean.buyCount) {
                int addTotal = currentCount - bean.buyCount;
                // Rounds the increase up to a multiple of the step. Example: buyCount 4, step 3,
                // typed 9 gives 5, then 5 % 3 = 2, so 1 is added and 6 is sent. A typed value
                // equal to buyCount sends 0.
                if (addTotal % bean.twofoldnessBuyCount != 0) {
                    addTotal += bean.twofoldnessBuyCount - addTotal % bean.twofoldnessBuyCount;
                }
                mOnPreClickListener.addGoods(null, addTotal, bean.goodsId);
            } else {
                int reduceValue = bean.buyCount - currentCount;
                // Going below the minimum order removes the whole quantity. Otherwise the decrease
                // is rounded up to a step multiple. Example: buyCount 10, min 4, step 3, typed 6
                // gives 4, which rounds to 6 and leaves 4; typed 2 sends 10.
                if (currentCount < bean.minBuyCount) {
                    reduceValue = bean.buyCount;
                } else {
                    if (reduceValue % bean.twofoldnessBuyCount != 0) {
                        reduceValue += bean.twofoldnessBuyCount - reduceValue % bean.twofoldnessBuyCount;
                    }
                }
                mOnPreClickListener.reduceGoods(reduceValue, bean.goodsId);
            }
            KeyboardUtils.hideSoftInput(tv_buy_count);
            // Returning false leaves the action unconsumed, so the field's default editor-action
            // handling still runs.
            return false;
        });
    }

    //曝光埋点
    private void bindData(BaseViewHolder helper, PreSellActivityBean.PreSellGoodListBean data, ExposureLayout exposureLayout) {
        // Creates a new exposure id each time the row starts being seen and keeps it on the
        // layout, so the end-time update and later clicks refer to the same record.
        exposureLayout.setExposureStartCallback(() -> {
            String id = UidUtils.getUid(32002);
            exposureLayout.setExposureId(id);
            Map<String, Object> map = new HashMap<>();
            map.put("goodsId", data.goodsId);//商品id
            map.put("goodsPrice", data.preSellPrice);//商品售价
            map.put("position", helper.getLayoutPosition());//商品位置
            PageEventUtils.viewExposure(id, 32002, 32001, map);
        });
        exposureLayout.setExposureCallback((expTime, deitTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });

    }

    /**
     * Replaces any earlier listener; only one receives the add and reduce calls.
     */
    public void setOnPreClickListener(OnPreClickListener onPreClickListener) {
        mOnPreClickListener = onPreClickListener;
    }

    public interface OnPreClickListener {
        /**
         * num is the positive amount to add; view is the tagged product image for button taps and
         * null for typed counts.
         */
        void addGoods(View view, int num, String id);

        /**
         * num is the positive amount to remove, and it equals buyCount when the row should be
         * emptied.
         */
        void reduceGoods(int num, String id);
    }

}
