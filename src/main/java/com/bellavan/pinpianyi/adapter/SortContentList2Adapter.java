/*
 * Binds one goods or combo-meal row of a list from a NewGoodsList bean; BaseQuickAdapter calls
 * convert for each bound position. convert first stores the position and installs
 * exposure-tracking callbacks. It then applies the sold-out or in-stock state, followed by the
 * price texts, promotion flag, member badge, name, image, notice line, specification and promotion
 * labels. The promotionsType code picks the branch at each step, and code "03" with a non-null
 * comboMeal switches the row to the combo's name, image, price range and sell-out flag. Rows are
 * recycled, so each branch sets both the shown and the hidden state of every view it touches.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortContentList2Adapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    private Context mContext;

    private SortContentList2Adapter.ImmediateSpell immediateSpell;
    public void setImmediateSpell(SortContentList2Adapter.ImmediateSpell immediateSpell) {
        this.immediateSpell = immediateSpell;
    }
    String receptionId;
    String eventId;

    public SortContentList2Adapter(String eventId, String receptionId, Context context, List<NewGoodsList> data) {
        super(R.layout.item_new_dutch_info2_list, data);
        mContext = context;
        this.receptionId=receptionId;
        this.eventId = eventId;
    }

    public void setReceptionId(String receptionId){
        this.receptionId =receptionId;
    }
    @Override
    public void convert(BaseViewHolder helper, NewGoodsList item) {
        if (item == null){
            return;
        }
        // Stores the current adapter position on the bean. It is rewritten on every bind, so after
        // inserts or removals it holds the latest bound position.
        item.position = helper.getAdapterPosition();
        buryingMethod(helper, item);
        // The sell-out state is applied first. For code "01" and any code other than "03", the
        // bean's own sellOut flag decides. For "03", only comboMeal.sellOut == 1 counts, and a
        // null comboMeal renders the row as in stock.
        if (item.promotionsType!=null&& item.promotionsType.equals("01")){
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item);
            }
        }else if ("03".equals(item.promotionsType)){
            if (item.comboMeal != null && 1 == item.comboMeal.sellOut){
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item);
            }
        }else {
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item);
            }
        }

        //价格字符串过长时不显示原价
        if (item.promotionsType!=null&&item.promotionsType.equals("01")){
            // This price block runs after isSellOut/noSellOut, so its visibility choice for
            // tv_goods_price_before overrides the one isSellOut made.
            TextView tv_goods_discount_price = (TextView) helper.getView(R.id.tv_goods_discount_price);
            String goodsDiscountPrice= PriceUtil.changeF2Y(item.sellPrice);
            tv_goods_discount_price.setText(goodsDiscountPrice);

            // A formatted price text longer than seven characters hides the crossed-out price: an
            // eight-character text hides it, while a six-character text keeps it visible.
            if (goodsDiscountPrice.length()>7){
                helper.setGone(R.id.tv_goods_price_before,true);
            }else
            {
                helper.setGone(R.id.tv_goods_price_before,false);
                TextView tv_goods_price_before = (TextView) helper.getView(R.id.tv_goods_price_before);
                tv_goods_price_before.setText("¥" + PriceUtil.changeF2Y(item.crossOutPrice));
                tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else if ("03".equals(item.promotionsType) && item.comboMeal != null){
            TextView tv_goods_discount_price = (TextView) helper.getView(R.id.tv_goods_discount_price);
            tv_goods_discount_price.setText(item.comboMeal.priceRangeText);
            if (item.comboMeal.comboType == 1){
                helper.setGone(R.id.tv_goods_price_before,false);
            } else {
                helper.setGone(R.id.tv_goods_price_before,true);
            }
            TextView tv_goods_price_before = (TextView) helper.getView(R.id.tv_goods_price_before);
            tv_goods_price_before.setText("¥"+PriceUtil.changeF2Y(item.comboMeal.crossOutPrice));
            tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            TextView tv_goods_discount_price = (TextView) helper.getView(R.id.tv_goods_discount_price);
            String goodsDiscountPrice= PriceUtil.changeF2Y(item.sellPrice);
            tv_goods_discount_price.setText(goodsDiscountPrice);
            if (goodsDiscountPrice.length()>7){
                helper.setGone(R.id.tv_goods_price_before,true);
            }else
            {
                helper.setGone(R.id.tv_goods_price_before,false);
                TextView tv_goods_price_before = (TextView) helper.getView(R.id.tv_goods_price_before);
                tv_goods_price_before.setText("¥" + PriceUtil.changeF2Y(item.crossOutPrice));
                tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Each of the codes "01", "02" and "16" gets its own flag drawable; any other code,
        // including null, hides the flag.
        if (item.promotionsType!=null&&item.promotionsType.equals("01")){
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag,R.drawable.ic_explosive_flog_up);
        }else if (item.promotionsType!=null&&item.promotionsType.equals("02")){
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag,R.drawable.ic_rebate_flog_up);
        }else if ("16".equals(item.promotionsType)){
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_kill_logo);
        }else{
            helper.setGone(R.id.iv_goods_explosive_flag, true);
        }
        if (item.memberGoods){
            helper.setGone(R.id.iv_goods_member,false);
        }else {
            helper.setGone(R.id.iv_goods_member,true);
        }
        ImageView mImageView = (ImageView) helper.getView(R.id.iv_goods_img);
        // Combo rows take their name and image from comboMeal and hide the notice line. Other rows
        // get their name through SellLabelUtils, together with sellLabel, and a notice built from
        // the limit and monthly sales texts.
        if (item.comboMeal != null && "03".equals(item.promotionsType)) {
            helper.setText(R.id.tv_goods_name,item.comboMeal.comboName);
            helper.setGone(R.id.tv_goods_notice,true);
            ImageLoadUtils.loadNetImageGlide(item.comboMeal.comboImageUrl,mImageView,R.drawable.ic_default_goods_pic);
        } else {
            SellLabelUtils.setSellLabe(item.sellLabel,item.goodsName,(TextView)helper.getView(R.id.tv_goods_name));
            ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, mImageView,R.drawable.ic_default_goods_pic);
            helper.setGone(R.id.tv_goods_notice, false);

            String goodsNotice ;
            // Commas in the limit text become separators: "a,b" with sales text "s" gives "a | b |
            // s", and a limit text without a comma gives "a | s".
            if (item.buyCountLimitText.contains(",")){
                String ss = item.buyCountLimitText.replace(",", " | ");
                goodsNotice= ss+" | "+item.salesMonthCountText;
            }else {
                goodsNotice= item.buyCountLimitText+" | "+item.salesMonthCountText;
            }
            helper.setGone(R.id.tv_goods_notice, false);
            helper.setText(R.id.tv_goods_notice,goodsNotice);
        }

        //规格
        helper.setText(R.id.tv_specification, item.specification);

        //促销活动标签
        LabelView labelView = helper.getView(R.id.labelView);
        // Labels are collected in a fixed order: ladder activity, then the first money-off topic
        // (both type 1), then each service label (type 2). Empty strings are skipped, and an empty
        // list hides the label view.
        List<Label> list = new ArrayList<>();
        if(!TextUtils.isEmpty(item.ladderActivityLabel)){
            Label l = new Label(1,item.ladderActivityLabel);
            list.add(l);
        }
        if(!TextUtils.isEmpty(item.moneyOffFirstTopic)){
            Label l = new Label(1,item.moneyOffFirstTopic);
            list.add(l);
        }
        if(item.serviceLabelList!=null){
            for (String s:item.serviceLabelList) {
                Label l = new Label(2,s);
                list.add(l);
            }
        }
        if(list.size()>0){
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(list);
        }else{
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the dark overlay with "已抢完" for a combo row or "补货中" otherwise, greys both price
     * texts, hides the cart control and shows tv_no_goods. In the non-combo case it also makes the
     * crossed-out price visible, which the later price block may hide again.
     */
    private void isSellOut(BaseViewHolder helper, NewGoodsList item) {
        helper.setGone(R.id.view_goods_black_float, false);
        if ("03".equals(item.promotionsType) && item.comboMeal != null){//该商品已被抢完
            helper.setText(R.id.view_goods_black_float,"已抢完");
        } else {
            helper.setText(R.id.view_goods_black_float,"补货中");
            helper.setGone(R.id.tv_goods_price_before, false);
        }
        helper.setTextColor(R.id.yuan, mContext.getResources().getColor(R.color.black_text_d));
        helper.setTextColor(R.id.tv_goods_discount_price, mContext.getResources().getColor(R.color.black_text_d));
        helper.setGone(R.id.car_add, true);
        helper.setGone(R.id.tv_no_goods, false);
    }

    /**
     * Reverses every view change isSellOut makes, so a recycled sold-out row is restored. The cart
     * control is bound to the item with a null listener.
     */
    private void noSellOut(BaseViewHolder helper, NewGoodsList item) {
        helper.setGone(R.id.view_goods_black_float, true);
        helper.setTextColor(R.id.yuan, mContext.getResources().getColor(R.color.color_main_price));
        helper.setTextColor(R.id.tv_goods_discount_price, mContext.getResources().getColor(R.color.color_main_price));
        CarAddGoodsView car_add = (CarAddGoodsView) helper.getView(R.id.car_add);
        car_add.setGoodsInfo(item, null);
        helper.setGone(R.id.car_add, false);
        helper.setGone(R.id.tv_no_goods, true);
    }

    public interface ImmediateSpell {
        void immediateSpell(NewGoodsList newGoodsList);
    }

    /**
     * 埋点
     */
    private void buryingMethod(BaseViewHolder helper, NewGoodsList item){
        // The callbacks are replaced on each bind so they capture the bean now shown in this
        // recycled layout. On exposure start, a new uid for code 17019 is stored on the layout and
        // an event is sent with goodsId, sellPrice, page and position. The end callback then
        // updates the end time for that same stored uid.
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(()->{
            String uid = UidUtils.getUid(17019);
            exposureLayout.setExposureId(uid);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("goodsId",item.goodsId);
            hashMap.put("sellPrice",item.sellPrice);
            // Assumes ten rows per page and is read when exposure starts, not at bind: positions
            // 0–9 give page 1, and position 23 gives page 3.
            hashMap.put("pageNum",helper.getAdapterPosition()/10+1);
            hashMap.put("position",helper.getAdapterPosition());
            PageEventUtils.viewExposure(uid,17019, 31003,hashMap);
        });
        exposureLayout.setExposureCallback((startTime,endTime)->{
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }
}
