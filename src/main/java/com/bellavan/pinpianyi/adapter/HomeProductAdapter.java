/*
 * Binds the home page's new-product cards: image, sold-out badge, name, a styled current price, a
 * struck-through old price, an add-to-cart control and view-exposure tracking. Prices come from
 * PriceUtil.changeF2Y, and the current price is shown only when GlobalUtils.isAuditPass allows.
 * The add-to-cart control is hidden for sold-out goods. When it finishes, a fly-to-cart animation
 * runs toward the third tab button of the hosting MainActivity. ExposureLayout callbacks report
 * each card's exposure start and end under one id.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 首页新品列表
 */
public class HomeProductAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    /**
     * Must be a MainActivity, since the add-to-cart callback casts it to one.
     */
    private Context mContext;

    public HomeProductAdapter(Context context, List<NewGoodsList> data) {
        super(R.layout.item_home_new_product, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper,final NewGoodsList item) {
        ImageView ivPic = helper.getView(R.id.vProductIcon);
        CarAddGoodsView viewAddCar = helper.getView(R.id.car_add);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, ivPic);

        ImageView ivSellOut = helper.getView(R.id.iv_sell_out);
        // Both branches set visibility, so a recycled card doesn't keep a previous item's sold-out
        // badge.
        if(item.sellOut){
            ivSellOut.setVisibility(View.VISIBLE);
            ivSellOut.setImageResource(R.drawable.ic_sell_out);
        }else {
            ivSellOut.setVisibility(View.GONE);
        }
        helper.setText(R.id.vProductName, item.goodsName);
        TextView textJPrice = helper.getView(R.id.vProductPrice);
        String JPrice = "￥"+PriceUtil.changeF2Y(item.sellPrice);
        SpannableString spanString = new SpannableString(JPrice);
        // Sizes are split around the decimal point. For "￥12.50" the dot is at index 3, so "￥"
        // [0,1) is 10dip, "12" [1,3) is 16dip and ".50" [3,6) is 10dip; with no dot, everything
        // after the symbol is 16dip.
        if(JPrice.indexOf(".") == -1) {
            AbsoluteSizeSpan spanDollar = new AbsoluteSizeSpan(10, true);
            spanString.setSpan(spanDollar, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan spanCent = new AbsoluteSizeSpan(16, true);
            spanString.setSpan(spanCent, 1, JPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            AbsoluteSizeSpan spanDollar = new AbsoluteSizeSpan(10, true);
            spanString.setSpan(spanDollar, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan spanCent = new AbsoluteSizeSpan(16, true);
            spanString.setSpan(spanCent, 1, JPrice.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan spanCent1 = new AbsoluteSizeSpan(10, true);
            spanString.setSpan(spanCent1, JPrice.indexOf("."), JPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(GlobalUtils.isAuditPass()) {
            textJPrice.setText(spanString);
        }else {
            // Without audit pass the price is masked instead of shown.
            textJPrice.setText("???");
        }

        TextView textDPrice = helper.getView(R.id.vProductPriceOld);
        // Old prices longer than 7 characters are hidden; otherwise the view is shown again,
        // since rows are recycled.
        if (PriceUtil.changeF2Y(item.crossOutPrice).length() > 7) {
            textDPrice.setVisibility(View.GONE);
        } else {
            textDPrice.setVisibility(View.VISIBLE);
        }
        textDPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        GlobalUtils.setAuditPassTest(textDPrice,"￥" + PriceUtil.changeF2Y(item.crossOutPrice));

        if(item.sellOut){
            viewAddCar.setVisibility(View.GONE);
        }else {
            viewAddCar.setVisibility(View.VISIBLE);
            viewAddCar.setGoodsInfo(item,null);
            viewAddCar.setOnOpGoodsFinish(view -> {
                MainActivity mainActivity = ((MainActivity)mContext);
                // Animates the product image toward tab button index 2 of MainActivity's tab
                // manager.
                CarUtils.startAddAnim(mainActivity,ivPic, mainActivity.mTabFragmentManager.mTabButtons[2],item.mainImageUrl);
            });
        }

        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        // On exposure start, a new id is generated and stored on the layout, and the goods id,
        // price and adapter position are reported under it.
        exposureLayout.setExposureStartCallback(() -> {
            //曝光开始
            String exposureId = UidUtils.getUid(33003);
            exposureLayout.setExposureId(exposureId);
            HashMap<String,Object> params = new HashMap<>();
            params.put("goodsId",item.goodsId);
            params.put("sellPrice",item.sellPrice);
            params.put("position",helper.getAdapterPosition());
            PageEventUtils.viewExposure(exposureId,33003,33001,params);
        });
        // The end callback updates the record by the id stored at start, so it depends on the
        // start callback having run first.
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            //曝光结束
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }
}
