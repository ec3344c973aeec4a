/*
 * Binds each search result goods item into a row: image, promotion flag, sold-out state with a
 * one-shot arrival reminder, name, specification, purchase limit, labels, prices and creation
 * time, then registers exposure tracking. convert sets every view state on both branches of each
 * check, because rows are recycled and would otherwise keep a previous item's state. The reminder
 * tap writes feedBackType onto the item and calls the listener's remind, so a later rebind of the
 * same item shows the already-set text. buryEvent attaches exposure callbacks: the start callback
 * creates an id, and the end callback later reads that id back from the same ExposureLayout.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description：搜索商品列表的适配器
 */

public class SearchGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    /**
     * Null until setOnSearchGoodsClickListener is called; while it is null, tapping the reminder
     * still records feedBackType on the item but changes no text and sends no reminder.
     */
    OnSearchGoodsClickListener mGoodsClickListener;

    public SearchGoodsAdapter(List<NewGoodsList> data) {
        super(R.layout.item_search_goods2, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        LinearLayout rl_root = helper.getView(R.id.rl_root_special);
        //商品主图
        ImageView mPicImageView = helper.getView(R.id.iv_goods_pic);
        ImageView iv_sell_out = helper.getView(R.id.iv_sell_out);
        TextView tv_sell_out = helper.getView(R.id.tv_sell_out);
        TextView mNameTextView = helper.getView(R.id.tv_goods_name);
        TextView mSpecificationTextView = helper.getView(R.id.tv_goods_specification);
        TextView mSalesTextView = helper.getView(R.id.tv_goods_sell_info);
        LabelView labelView = helper.getView(R.id.labelView);
        TextView mPriceTextView = helper.getView(R.id.tv_goods_price);
        TextView mCrossPriceTextView = helper.getView(R.id.tv_goods_cross_price);
        CarAddGoodsView car_add = helper.getView(R.id.car_add);
        ImageView iv_type = helper.getView(R.id.iv_flag);
        car_add.setGoodsInfo(item, null);
        // The add animation runs only when the cart view reports isSelect true; the cast assumes
        // the adapter's context is a Search2Activity, since rl_car is read from it, and throws
        // ClassCastException otherwise.
        car_add.setOnOpGoodsFinish(isSelect -> {
            if (isSelect) {
                Search2Activity search2Activity = (Search2Activity) getContext();
                CarUtils.startAddAnim(search2Activity, mPicImageView, search2Activity.rl_car, item.mainImageUrl);
            }
        });
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, mPicImageView, R.drawable.ic_default_goods_pic);
        // Promotion type picks the corner flag: "01", "04" and "16" each show their own drawable,
        // and any other value, including null, hides it; equals is called on the literal, so a
        // null type cannot throw.
        if ("01".equals(item.promotionsType)) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.ic_explosive_flog_up);
        } else if ("04".equals(item.promotionsType)) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.ic_goods_member);
        } else if ("16".equals(item.promotionsType)) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.ic_kill_logo);
        } else {
            iv_type.setVisibility(View.GONE);
        }
        // feedBackType is set before the listener check, so it stays on the item even with no
        // listener; with a listener the text gets the "已设" prefix, e.g. "到货提醒" becomes "已设到货提醒",
        // the same text a rebind shows for feedBackType 1, and clickable false blocks a second
        // request.
        tv_sell_out.setOnClickListener(v -> {
            item.feedBackType = item.sellOut ? 1 : 2;
            if (mGoodsClickListener != null) {
                TextView tv = (TextView) v;
                tv.setTextColor(Color.parseColor("#C8C9CC"));
                tv.setText("已设" + tv.getText());
                v.setClickable(false);
                // goodsId goes through Integer.parseInt, so a non-numeric or null id throws here;
                // the type passed is 2 for a sold-out item and 1 otherwise.
                mGoodsClickListener.remind(item.sellOut ? 2 : 1, Integer.parseInt(item.goodsId));
            }
        });
        if (item.sellOut) {
            iv_sell_out.setVisibility(View.VISIBLE);
            tv_sell_out.setVisibility(View.VISIBLE);
            if (item.sellOut) {
                iv_sell_out.setImageResource(R.drawable.ic_sell_out);
                tv_sell_out.setText("到货提醒");
            }
            // feedBackType 1 or 2 means a reminder was already set: grey text, no clicks and the
            // matching "已设" text; any other value restores the blue, clickable button.
            if (item.feedBackType == 1 || item.feedBackType == 2) {
                tv_sell_out.setTextColor(Color.parseColor("#C8C9CC"));
                tv_sell_out.setClickable(false);
                if (item.feedBackType == 1) {
                    tv_sell_out.setText("已设到货提醒");
                } else if (item.feedBackType == 2) {
                    tv_sell_out.setText("已设上架提醒");
                }
            } else {
                tv_sell_out.setTextColor(Color.parseColor("#4E8DFF"));
                tv_sell_out.setClickable(true);
            }
            // The cart control is hidden for sold-out goods and shown again in the else branch, so
            // recycled rows get it back.
            car_add.setVisibility(View.GONE);
        } else {
            iv_sell_out.setVisibility(View.GONE);
            tv_sell_out.setVisibility(View.GONE);
            car_add.setVisibility(View.VISIBLE);
        }
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, mNameTextView);
        mSpecificationTextView.setText(item.specification);
        String limitText;
        // Type "00" uses the server's buyCountLimitText; any other type builds the limit from
        // promotionsUserLimitCount and goodsPacketUnit, e.g. 5 and "箱" give "限购5箱 | " followed by
        // salesMonthCountText.
        if ("00".equals(item.promotionsType)) {
            limitText = item.buyCountLimitText + " | " + item.salesMonthCountText;
        } else {
            limitText = "限购" + item.promotionsUserLimitCount + item.goodsPacketUnit + " | " + item.salesMonthCountText;
        }
        mSalesTextView.setText(limitText);
        // Labels keep a fixed order: ladder activity, then money-off, both as type 1, then each
        // service label as type 2; an empty list hides the LabelView with GONE.
        List<Label> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(item.ladderActivityLabel)) {//阶梯活动标签
            labels.add(new Label(1, item.ladderActivityLabel));
        }
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {//满减标签
            labels.add(new Label(1, item.moneyOffFirstTopic));
        }
        //服务保障标签
        if (item.serviceLabelList != null) {
            for (String label : item.serviceLabelList) {
                labels.add(new Label(2, label));
            }
        }
        //设置商品标签
        if (labels.size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labels);
        } else {
            labelView.setVisibility(View.GONE);
        }
        // The currency sign (index 0 to 1) and everything from the first "." to the end are drawn
        // at 0.7 size, so only the integer part stays full size; e.g. if changeF2Y returns
        // "12.50", "¥" and ".50" shrink while "12" does not.
        String price = "¥" + PriceUtil.changeF2Y(item.sellPrice);
        SpannableString mSpannableStringSearch = new SpannableString(price);
        mSpannableStringSearch.setSpan(new RelativeSizeSpan(0.7f),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (price.contains(".")) {
            mSpannableStringSearch.setSpan(new RelativeSizeSpan(0.7f),
                    price.indexOf("."),
                    price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        GlobalUtils.setAuditPassTest(mPriceTextView, mSpannableStringSearch);
        GlobalUtils.setAuditPassTest(mCrossPriceTextView, "¥" + PriceUtil.changeF2Y(item.crossOutPrice));
        // setFlags replaces all paint flags, so anti-aliasing is set together with the
        // strike-through for the crossed-out price.
        mCrossPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tv_time = helper.getView(R.id.tv_create_time);
        // A null or empty goodsBirthday hides the time view; otherwise it is shown as given.
        if (TextUtils.isEmpty(item.goodsBirthday)) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.goodsBirthday);
        }
        buryEvent(item, rl_root, helper);
    }

    //埋点操作
    private void buryEvent(NewGoodsList item, LinearLayout ll_root, BaseViewHolder helper) {
        // The start callback makes a new id for event 23008, stores it on the layout and reports
        // the exposure; the end callback updates the end time of whatever id the layout holds, so
        // it relies on a start having run first.
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(() -> {
            String id_guid = UidUtils.getUid(23008);
            exposureLayout.setExposureId(id_guid);
            HashMap<String, Object> params = new HashMap<>();
            params.put("goodsId", item.goodsId);
            params.put("sellPrice", item.sellPrice);
            params.put("position", item.position);
            params.put("pageNum", item.pageNum);
            // Search filters (sort type, brand, category and the trimmed search text) are added
            // only when the context is a Search2Activity; otherwise the event carries just the
            // goods fields.
            if (getContext() instanceof Search2Activity) {
                Search2Activity search2Activity = (Search2Activity) getContext();
                params.put("sortType", search2Activity.sortType);
                params.put("brandId", search2Activity.brandId);
                params.put("category", search2Activity.categoryId);
                params.put("search", search2Activity.et_search_input.getText().toString().trim());
            }
            PageEventUtils.viewExposure(id_guid, 23008, 31003, params);
        });
        exposureLayout.setExposureCallback((startDate, endDate) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }

    public interface OnSearchGoodsClickListener {
        void addToCar(NewGoodsList item);

        void delToCar(NewGoodsList item);

        /**
         * Receives the reminder type and goodsId as an int, as called from the sold-out reminder
         * button.
         */
        void remind(int type, int goodsId);
    }

    /**
     * Replaces any earlier listener; passing null leaves the reminder tap setting only the item's
     * feedBackType.
     */
    public void setOnSearchGoodsClickListener(OnSearchGoodsClickListener mGoodsClickListener) {
        this.mGoodsClickListener = mGoodsClickListener;
    }
}
