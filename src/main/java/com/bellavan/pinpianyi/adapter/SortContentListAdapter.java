/*
 * Binds goods and combo-meal rows for a category list hosted by NewSpellSort2Fragment, with
 * load-more support from LoadMoreModule. convert fills the prices through
 * GlobalUtils.setAuditPassTest, then the type flag, name, image, notice, specification and labels.
 * Only after that does it apply the sell-out state, because noSellOut reads the price texts
 * already set to decide whether the crossed-out price fits. The in-stock path wires the cart
 * control: an add forwards the control and item to the ImmediateSpell callback, and a finished
 * close plays the add-to-cart animation toward the fragment's rl_bottom_cart. Exposure callbacks
 * send different event data for combo rows and plain goods, tagged with the fragment's
 * currentGoodsType.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.base.BaseApplication;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.NewSpellSort2Fragment;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

public class SortContentListAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    private String mCategoryId;
    private String mCategoryName;

    private NewSpellSort2Fragment mNewSpellSort2Fragment;

    /**
     * Invoked from the cart control's addGoods in noSellOut with the control view and the bound
     * item.
     */
    private ImmediateSpell immediateSpell;

    public void setImmediateSpell(ImmediateSpell immediateSpell) {
        this.immediateSpell = immediateSpell;
    }

    public interface ImmediateSpell {
        void immediateSpell(View view, NewGoodsList newGoodsList);
    }

    /**
     * The fragment is kept for two things: its rl_bottom_cart animation target and the
     * currentGoodsType used in exposure events.
     */
    public SortContentListAdapter(Context context, List<NewGoodsList> data, NewSpellSort2Fragment newSpellSort2Fragment) {
        super(R.layout.item_new_dutch_info_list, data);
        mContext = context;
        mNewSpellSort2Fragment = newSpellSort2Fragment;
    }

    public void setCategoryId(String id, String name) {
        mCategoryId = id;
        mCategoryName = name;
    }

    @Override
    public void convert(BaseViewHolder helper, NewGoodsList item) {
        if (item == null) return;
        item.position = helper.getAdapterPosition();
        buryingMethod(helper, item);
        // Code "01" and plain items show the formatted sellPrice, with the struck-through
        // crossOutPrice set visible here. Combo rows ("03" with a comboMeal) depend on comboType
        // instead.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {

            TextView tv_goods_discount_price = (TextView) helper.getView(R.id.tv_goods_discount_price);
            String goodsDiscountPrice = PriceUtil.changeF2Y(item.sellPrice);
            GlobalUtils.setAuditPassTest(tv_goods_discount_price, goodsDiscountPrice);

            TextView tv_goods_price_before = (TextView) helper.getView(R.id.tv_goods_price_before);
            tv_goods_price_before.setVisibility(View.VISIBLE);
            GlobalUtils.setAuditPassTest(tv_goods_price_before, "¥" + PriceUtil.changeF2Y(item.crossOutPrice));
            tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if ("03".equals(item.promotionsType) && item.comboMeal != null) {
            TextView tv_goods_discount_price = (TextView) helper.getView(R.id.tv_goods_discount_price);
            // comboType 1 shows the price range text and a struck-through combo crossOutPrice. Any
            // other type shows minPriceText plus "起" and hides the crossed-out price.
            if (item.comboMeal.comboType == 1) {
                GlobalUtils.setAuditPassTest(tv_goods_discount_price, item.comboMeal.priceRangeText);
            } else {
                String minPrice = item.comboMeal.minPriceText + "起";
                SpannableString ss = new SpannableString(minPrice);
                // The span covers only the appended character: for a minPriceText of length 4, it
                // runs from index 4 to 5 and draws "起" at 70% size.
                ss.setSpan(new RelativeSizeSpan(0.7f), item.comboMeal.minPriceText.length(), item.comboMeal.minPriceText.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                GlobalUtils.setAuditPassTest(tv_goods_discount_price, ss);
            }
            TextView tv_goods_price_before = (TextView) helper.getView(R.id.tv_goods_price_before);
            if (item.comboMeal.comboType == 1) {
                tv_goods_price_before.setVisibility(View.VISIBLE);
                GlobalUtils.setAuditPassTest(tv_goods_price_before, "¥" + PriceUtil.changeF2Y(item.comboMeal.crossOutPrice));
                tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_goods_price_before.setVisibility(View.GONE);
            }
        } else {
            TextView tv_goods_discount_price = (TextView) helper.getView(R.id.tv_goods_discount_price);
            String goodsDiscountPrice = PriceUtil.changeF2Y(item.sellPrice);
            GlobalUtils.setAuditPassTest(tv_goods_discount_price, goodsDiscountPrice);
            TextView tv_goods_price_before = (TextView) helper.getView(R.id.tv_goods_price_before);
            tv_goods_price_before.setVisibility(View.VISIBLE);
            GlobalUtils.setAuditPassTest(tv_goods_price_before, "¥" + PriceUtil.changeF2Y(item.crossOutPrice));
            tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // GlobalUtils.goodsType chooses the flag image from the whole bean.
        GlobalUtils.goodsType((ImageView) helper.getView(R.id.iv_goods_explosive_flag), item);

        ImageView mImageView = (ImageView) helper.getView(R.id.iv_goods_img);
        // Combo rows hide the notice and specification and show the maxSaveText badge. Other rows
        // show the specification, hide the badge and build a notice line.
        if (item.comboMeal != null && "03".equals(item.promotionsType)) {
            helper.setText(R.id.tv_goods_name, item.comboMeal.comboName);
            helper.setGone(R.id.tv_goods_notice, true);
            helper.setGone(R.id.tv_specification, true);
            ImageLoadUtils.loadNetImageGlide(item.comboMeal.comboImageUrl, mImageView, R.drawable.ic_default_goods_pic);
            helper.setText(R.id.tv_set_meal_flag, item.comboMeal.maxSaveText);
            helper.setGone(R.id.tv_set_meal_flag, false);
        } else {
            SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, (TextView) helper.getView(R.id.tv_goods_name));
            helper.setGone(R.id.tv_specification, false);
            ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, mImageView, R.drawable.ic_default_goods_pic);

            String goodsNotice;
            // Code "00" uses the limit text as given. Any other code builds one from the promotion
            // limit count and packet unit: count 3 with unit "box" gives "限购3box | " followed by
            // the monthly sales text.
            if ("00".equals(item.promotionsType)) {
                goodsNotice = item.buyCountLimitText + " | " + item.salesMonthCountText;
            } else {
                String introduce = "限购" + item.promotionsUserLimitCount + item.goodsPacketUnit;
                goodsNotice = introduce + " | " + item.salesMonthCountText;
            }
            helper.setGone(R.id.tv_goods_notice, false);
            helper.setText(R.id.tv_goods_notice, goodsNotice);
            helper.setGone(R.id.tv_set_meal_flag, true);
        }

        //规格
        helper.setText(R.id.tv_specification, item.specification);

        LabelView labelView = helper.getView(R.id.labelView);
        GlobalUtils.labviewCreate(labelView, item);
        // An INVISIBLE label view left by GlobalUtils.labviewCreate is switched to GONE so it
        // takes no space in the row.
        if (labelView.getVisibility() == View.INVISIBLE) {
            labelView.setVisibility(View.GONE);
        }
        // This mirrors the price branches. "03" rows go by comboMeal.sellOut == 1 and pass
        // isCombGoods true to noSellOut even when comboMeal is null; all other rows use the bean's
        // sellOut flag.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item, false);
            }
        } else if ("03".equals(item.promotionsType)) {
            if (item.comboMeal != null && 1 == item.comboMeal.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item, true);
            }
        } else {
            if (item.sellOut) {
                isSellOut(helper, item);
            } else {
                noSellOut(helper, item, false);
            }
        }

        TextView estimatePrice = (TextView) helper.getView(R.id.tv_estimate_price);// 预估到手价格
        // Shown only when the estimate is non-zero and the futurePriceAbTestSwitch A/B key is on.
        if (item.estimatePrice != 0 && BaseApplication.isOpenAbTestByKey("futurePriceAbTestSwitch")) {
            estimatePrice.setVisibility(View.VISIBLE);
            estimatePrice.setText("预估到手 ¥" + PriceUtil.changeF2Y(item.estimatePrice));
        } else {
            estimatePrice.setVisibility(View.GONE);
        }
        TextView tv_create_time = (TextView) helper.getView(R.id.tv_create_time);// 商品诞生日
        // Hidden when goodsBirthday is null or empty.
        if (TextUtils.isEmpty(item.goodsBirthday)) {
            tv_create_time.setVisibility(View.GONE);
        } else {
            tv_create_time.setVisibility(View.VISIBLE);
            tv_create_time.setText(item.goodsBirthday);
        }
    }

    /**
     * Shows the dark overlay and hides the cart control; no overlay text is set here.
     */
    private void isSellOut(BaseViewHolder helper, NewGoodsList item) {
        helper.setGone(R.id.view_goods_black_float, false);
        CarAddGoodsView car_add = (CarAddGoodsView) helper.getView(R.id.car_add);
        car_add.setVisibility(View.GONE);
    }

    private void noSellOut(BaseViewHolder helper, NewGoodsList item, boolean isCombGoods) {
        helper.setGone(R.id.view_goods_black_float, true);
        helper.setTextColor(R.id.yuan, mContext.getResources().getColor(R.color.color_main_price));
        helper.setTextColor(R.id.tv_goods_discount_price, mContext.getResources().getColor(R.color.color_main_price));

        CarAddGoodsView car_add = helper.getView(R.id.car_add);
        // setCombo is called before setGoodsInfo, which also receives the same isCombGoods flag.
        car_add.setCombo(isCombGoods);

        // Set to VISIBLE first so GlobalUtils.showOrHide makes the final visibility decision.
        car_add.setVisibility(View.VISIBLE);

        GlobalUtils.showOrHide(car_add);

        // Only additions are forwarded to immediateSpell; reduceGoods does nothing here.
        car_add.setGoodsInfo(item, new CarAddGoodsView.OnCarClickListener() {
            @Override
            public void addGoods(NewGoodsList newGoodsList) {
                immediateSpell.immediateSpell(car_add, newGoodsList);
            }

            @Override
            public void reduceGoods(NewGoodsList newGoodsList) {

            }
        }, isCombGoods);

        // When the control reports isClose true, the add animation runs from the row image to the
        // fragment's bottom cart. It runs only when the context is a MainActivity or a
        // SpellSortActivity; any other context skips it.
        car_add.setOnOpGoodsFinish(isClose -> {
            if (isClose) {
                if (mContext instanceof MainActivity) {
                    CarUtils.startAddAnim((MainActivity) mContext, helper.getView(R.id.iv_goods_img), mNewSpellSort2Fragment.rl_bottom_cart, item.mainImageUrl);
                } else if (mContext instanceof SpellSortActivity) {
                    CarUtils.startAddAnim((SpellSortActivity) mContext, helper.getView(R.id.iv_goods_img), mNewSpellSort2Fragment.rl_bottom_cart, item.mainImageUrl);
                }
            }
        });

        car_add.setOnOpenViewListener(isOpen -> {
        });

        // With the cart control open, the crossed-out price is hidden if it and the current price
        // together exceed nine characters; a 5-character price plus a 6-character crossed-out text
        // totals 11 and hides it. Otherwise the crossed-out price is shown, except for a combo
        // whose comboType is not 1. A closed control keeps the price block's choice.
        if (car_add.isOpen()) {
            TextView goodsPrice = (TextView) (helper.getView(R.id.tv_goods_discount_price));
            TextView goodsOriginalPrice = (TextView) (helper.getView(R.id.tv_goods_price_before));
            String goodsPriceStr = goodsPrice.getText().toString();
            String goodsPriceBeStr = goodsOriginalPrice.getText().toString();
            if (goodsPriceStr.length() + goodsPriceBeStr.length() > 9) {
                goodsOriginalPrice.setVisibility(View.GONE);
            } else if (!isCombGoods || item.comboMeal == null || item.comboMeal.comboType == 1) {
                goodsOriginalPrice.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Replaces the exposure callbacks on every bind so they use this row's bean. On exposure
     * start, a new uid is stored on the layout. "03" rows send code 16020 with the combo id and
     * price range; other rows send 16002 with price, id, name and goodsCount. Both use 16023, with
     * code set to currentGoodsType, or "-1" when that is empty. The end callback updates the end
     * time of that stored uid.
     */
    private void buryingMethod(BaseViewHolder helper, NewGoodsList item) {
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(() -> {

            String uid;
            HashMap<String, Object> hashMap;

            if ("03".equals(item.promotionsType)) {
                uid = UidUtils.getUid(16020);
                exposureLayout.setExposureId(uid);
                hashMap = new HashMap<>();
                hashMap.put("code", TextUtils.isEmpty(mNewSpellSort2Fragment.currentGoodsType) ? "-1" : mNewSpellSort2Fragment.currentGoodsType);
                // Assumes ten rows per page and is computed when exposure starts: position 15
                // gives page 2.
                hashMap.put("pageNum", helper.getAdapterPosition() / 10 + 1);
                hashMap.put("position", helper.getAdapterPosition());
                hashMap.put("comboId", item.comboMeal.comboId);
                hashMap.put("priceRangeText", item.comboMeal.priceRangeText);
                PageEventUtils.viewExposure(uid, 16020, 16023, hashMap);
            } else {
                uid = UidUtils.getUid(16002);
                exposureLayout.setExposureId(uid);
                hashMap = new HashMap<>();
                hashMap.put("code", TextUtils.isEmpty(mNewSpellSort2Fragment.currentGoodsType) ? "-1" : mNewSpellSort2Fragment.currentGoodsType);
                hashMap.put("sellPrice", item.sellPrice);
                hashMap.put("pageNum", helper.getAdapterPosition() / 10 + 1);
                hashMap.put("position", helper.getAdapterPosition());
                hashMap.put("goodsId", item.goodsId);
                hashMap.put("goodsName", item.goodsName);
                hashMap.put("goodsCount", item.goodsCount);
                PageEventUtils.viewExposure(uid, 16002, 16023, hashMap);
            }

        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }


    private OriginInfoOp mOriginInfoOp;

    public interface OriginInfoOp {
        void addGoods(View mAddCarIv, NewGoodsList newGoodsList, int pos);

        void reduceGoods(NewGoodsList newGoodsList, int pos);
    }

    public void setOriginInfoOp(OriginInfoOp opInfoOp) {
        this.mOriginInfoOp = opInfoOp;
    }

    /**
     * The older name of ImmediateSpell: onClick receives the view and goods of immediateSpell.
     */
    public interface OnItemImmediateSpellClickListener extends ImmediateSpell {
        void onClick(View v, NewGoodsList bean);

        @Override
        default void immediateSpell(View view, NewGoodsList newGoodsList) {
            onClick(view, newGoodsList);
        }
    }
}
