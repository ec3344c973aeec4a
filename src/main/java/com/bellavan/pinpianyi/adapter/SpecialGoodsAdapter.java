/*
 * Binds a list of combo entries to one of three row layouts, chosen per item from the switch value
 * set by setABTest and each item's imgTemplateType. convert dispatches on the view type to one of
 * three binders. Two of them build a fresh nested grid adapter over the combo's goods, and the
 * third inflates one view per good into a LinearLayout. All three share sellPrice for the styled
 * price text and buryPoint for exposure tracking on the row's ExposureLayout. Clicks on nested
 * goods go to the listener passed to setOnGoodsAdapterClickListener, which must be set before any
 * nested cell is clicked.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.ComboGoodsBean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row is one ComboShopBean rendered with view type 0, 1 or 2; the row ids, the delegate's
 * return values and the cases in convert form one mapping that must change together.
 */
public class SpecialGoodsAdapter  extends BaseDelegateMultiAdapter<ComboShopBean, BaseViewHolder> {

    /**
     * Null until setOnGoodsAdapterClickListener is called; only the nested cell click handlers
     * read it, and they call it without a null check.
     */
    private OnGoodsAdapterClickListener mOnGoodsAdapterClickListener;
    // 为1时所有条目使用原UI
    int isABTest=0;

    /**
     * Installs the type delegate and registers a layout for each of the three type ids;
     * getItemType runs against the adapter's current list for each position it is asked about.
     */
    public SpecialGoodsAdapter(List<ComboShopBean> data) {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ComboShopBean>() {
            @Override
            public int getItemType(List<? extends ComboShopBean> list, int i) {
                ComboShopBean shopModel = list.get(i);
                // A switch value of 1 overrides the per-item template, so every row uses layout 0.
                if (isABTest == 1) {
                    return 0;
                }

                // Only imgTemplateType 1 selects layout 1; every other value, including 0, falls
                // through to layout 2.
                if (shopModel.imgTemplateType == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        // These ids must match the values returned by getItemType above and the cases in convert,
        // or rows would be inflated with a layout their binder does not expect.
        getMultiTypeDelegate()
                .addItemType(0, R.layout.special_goods_item)
                .addItemType(1, R.layout.special_goods_item2)
                .addItemType(2, R.layout.special_goods_item3);

    }

    @Override
    protected void convert(BaseViewHolder helper, ComboShopBean item) {
        // No default branch, so a type outside 0 to 2 would leave the row unbound; the delegate
        // above only produces these three.
        switch (helper.getItemViewType()) {
            case 0:
                originalView(helper,item);
                break;
            case 1:
                bindModel1(helper, item);
                break;
            case 2:
                bindMOdel2(helper, item);
                break;
        }
    }

    /**
     * Binds layout 2, which shows up to six of the combo's goods in a three-column grid together
     * with the title, price, crossed-out price, buy button and cart badge.
     */
    private void bindMOdel2(BaseViewHolder helper, ComboShopBean item) {
        TextView tv_less_price = helper.getView(R.id.tv_less_price);
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
        TextView tv_cross_price = helper.getView(R.id.tv_cross_price);
        TextView tv_buy = helper.getView(R.id.tv_buy);
        TextView tv_car_num = helper.getView(R.id.tv_car_num);

        // A cart count of 0 hides the badge; any other count is shown as plain text.
        if (item.cartGoodsBuyCount == 0) {
            tv_car_num.setVisibility(View.GONE);
        } else {
            tv_car_num.setVisibility(View.VISIBLE);
            tv_car_num.setText("" + item.cartGoodsBuyCount);
        }

       tv_less_price.setText(item.maxSaveText);
        // Measured on the full list before truncation. With seven or more goods, the sixth cell
        // (position 5) turns into the more-goods tile in place of the sixth good.
        boolean isOver6 = item.comboGoods.size() > 6;

        List<ComboGoodsBean> list = new ArrayList<>();
        // Copies at most the first six goods; comboGoods must be non-null here.
        for (int i = 0; i < item.comboGoods.size(); i++) {
            if (i < 6) {
                list.add(item.comboGoods.get(i));
            }
        }
        // Appends a filler bean with flag -1 to fill out the grid. For example, 2 goods give 3
        // cells (one full row), 4 goods give 5 cells, and 0 goods give a single cell. Exactly 3 or
        // 6 goods get no filler because their rows are already full.
        if (list.size() < 6 && list.size() != 3) {
            list.add(new ComboGoodsBean(-1));
        }
        // A new layout manager and adapter are built on every bind, replacing whatever a recycled
        // row held before.
        rv_goods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_goods.setAdapter(new BaseQuickAdapter<ComboGoodsBean, BaseViewHolder>(R.layout.special_goods_item3_child, list) {
            @Override
            protected void convert(BaseViewHolder holder, ComboGoodsBean bean) {
                FrameLayout fl_child_goods = holder.getView(R.id.fl_child_goods);
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageView iv_sell_out = holder.getView(R.id.iv_sell_out);
                TextView tv_count = holder.getView(R.id.tv_count);
                ImageLoadUtils.loadNetImageGlide( bean.picUrl, iv_image);

                FrameLayout fl_main = holder.getView(R.id.fl_main);
                FrameLayout fl_more_goods = holder.getView(R.id.fl_more_goods);

                if (bean.goodsSellOut == 0) {
                    iv_sell_out.setVisibility(View.GONE);
                } else {
                    iv_sell_out.setVisibility(View.VISIBLE);
                }
                tv_count.setText("x" + bean.goodsNumber);
                TextView tv_more_goods = holder.getView(R.id.tv_more_goods);

                // The over-six case keys on position alone. The flag branch below only triggers
                // for the filler, which is never appended when more than six goods exist.
                if (isOver6) {
                    if (holder.getAdapterPosition() == 5) {
                        fl_main.setVisibility(View.GONE);
                        fl_more_goods.setVisibility(View.VISIBLE);
                        tv_more_goods.setText("\u66f4\u591a\u5546\u54c1");
                    } else {
                        fl_main.setVisibility(View.VISIBLE);
                        fl_more_goods.setVisibility(View.GONE);
                    }
                } else {
                    // Flag -1 marks the filler added above; it shows the detail tile and hides its
                    // quantity label.
                    if (bean.flag == -1) {
                        fl_main.setVisibility(View.GONE);
                        fl_more_goods.setVisibility(View.VISIBLE);
                        tv_more_goods.setText("\u67e5\u770b\u8be6\u60c5");
                        tv_count.setVisibility(View.GONE);
                    } else {
                        fl_main.setVisibility(View.VISIBLE);
                        fl_more_goods.setVisibility(View.GONE);
                        tv_count.setVisibility(View.VISIBLE);
                    }
                }
                // Any cell, including the tiles, opens the detail view. The outer row position is
                // read when the click happens, and the exposure id comes from the row's
                // ExposureLayout or is null when that layout is absent.
                fl_child_goods.setOnClickListener(view -> {
                    ExposureLayout exposureLayout = (ExposureLayout) helper.getView(R.id.exposureLayout);
                    mOnGoodsAdapterClickListener.jumpToDetail(helper.getAdapterPosition(), item, exposureLayout != null ? exposureLayout.getExposureId() : null);
                });
            }
        });

        tv_title.setText(item.comboName);
        sellPrice(item, tv_sell_price);
        // Only comboType 1 shows a crossed-out price, taken from crossOutPrice via
        // PriceUtil.changeF2Y. The strike flag is OR'd into the existing paint flags, so other
        // paint flags are kept.
        if (item.comboType == 1) {
            tv_cross_price.setVisibility(View.VISIBLE);
            GlobalUtils.setAuditPassTest(tv_cross_price, "\u00A5" + PriceUtil.changeF2Y(item.crossOutPrice));
            tv_cross_price.setPaintFlags(tv_cross_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_cross_price.setVisibility(View.GONE);
        }


        // The buy button is active only when the combo is not sold out and
        // GlobalUtils.isAuditPass() is true; otherwise it gets the alternate background and stops
        // taking clicks.
        if (item.sellOut == 0&&GlobalUtils.isAuditPass()) {
            tv_buy.setBackgroundResource(R.drawable.shape_circle_e74141);
            tv_buy.setClickable(true);
        } else {
            tv_buy.setBackgroundResource(R.drawable.shape_circle_e74141_5);
            tv_buy.setClickable(false);
        }
        buryPoint(helper,item);
    }


    /**
     * Binds layout 1: the first good is shown large on the left with its quantity and sold-out
     * mark, and the remaining goods go to a two-column grid built by createRightGoods.
     */
    private void bindModel1(BaseViewHolder helper, ComboShopBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_sell_out = helper.getView(R.id.iv_sell_out);
        TextView tv_less_price = helper.getView(R.id.tv_less_price);
        TextView tv_count = helper.getView(R.id.tv_count);
        RecyclerView rv_images = helper.getView(R.id.rv_images);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
        TextView tv_cross_price = helper.getView(R.id.tv_cross_price);
        TextView tv_buy = helper.getView(R.id.tv_buy);
        TextView tv_car_num = helper.getView(R.id.tv_car_num);

        if (item.cartGoodsBuyCount == 0) {
            tv_car_num.setVisibility(View.GONE);
        } else {
            tv_car_num.setVisibility(View.VISIBLE);
            tv_car_num.setText("" + item.cartGoodsBuyCount);
        }
        // get(0) throws on an empty goods list, so this layout needs at least one good.
        ComboGoodsBean comboGoodsBean = item.comboGoods.get(0);
        ImageLoadUtils.loadNetImageGlide( comboGoodsBean.picUrl, iv_image);
        // The row position is captured at bind time and passed to the grid's click handler, unlike
        // layout 2, which reads the position at click time.
        createRightGoods(helper.getAdapterPosition(), rv_images, item);
         tv_less_price.setText(item.maxSaveText);
        tv_count.setText("x" + comboGoodsBean.goodsNumber);
        tv_title.setText(item.comboName);

        sellPrice(item, tv_sell_price);

        if (item.comboType == 1) {
            tv_cross_price.setVisibility(View.VISIBLE);
            GlobalUtils.setAuditPassTest(tv_cross_price, "\u00A5" + PriceUtil.changeF2Y(item.crossOutPrice));
            tv_cross_price.setPaintFlags(tv_cross_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_cross_price.setVisibility(View.GONE);

        }

        // The sold-out mark also appears when the audit check fails, even if the good is in stock.
        if (comboGoodsBean.goodsSellOut == 0&&GlobalUtils.isAuditPass()) {
            iv_sell_out.setVisibility(View.GONE);
        } else {
            iv_sell_out.setVisibility(View.VISIBLE);
        }

        if (item.sellOut == 0&&GlobalUtils.isAuditPass()) {
            tv_buy.setBackgroundResource(R.drawable.shape_circle_e74141);
            tv_buy.setClickable(true);
        } else {
            tv_buy.setBackgroundResource(R.drawable.shape_circle_e74141_5);
            tv_buy.setClickable(false);
        }
        buryPoint(helper,item);
    }

    /**
     * Fills the two-column grid with goods at indices 1 to 4, because index 0 is already shown
     * large by bindModel1.
     */
    private void createRightGoods(int position, RecyclerView rv_images, ComboShopBean item) {
        // True only when there are six or more goods, meaning at least five besides the first. In
        // that case the fourth cell (position 3) becomes the more-goods tile.
        boolean isOver4 = item.comboGoods.size() > 5;
        List<ComboGoodsBean> list = new ArrayList<>();
        for (int i = 1; i < item.comboGoods.size(); i++) {
            if (i < 5) {
                list.add(item.comboGoods.get(i));
            }
        }
        // Pads to four cells with a flag -1 filler. For example, 3 goods put 2 in the list and the
        // filler makes 3 cells; 5 goods fill all 4 cells with no tile; 1 good yields only the
        // filler.
        if (list.size() < 4) {
            list.add(new ComboGoodsBean(-1));
        }

        rv_images.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_images.setAdapter(new BaseQuickAdapter<ComboGoodsBean, BaseViewHolder>(R.layout.special_goods_item2_child, list) {
            @Override
            protected void convert(BaseViewHolder holder, ComboGoodsBean bean) {
                FrameLayout fl_child_goods = holder.getView(R.id.fl_child_goods);
                ImageView iv_image = holder.getView(R.id.iv_image);
                ImageView iv_sell_out = holder.getView(R.id.iv_sell_out);
                TextView tv_count = holder.getView(R.id.tv_count);
                ImageLoadUtils.loadNetImageGlide( bean.picUrl, iv_image);

                FrameLayout fl_main = holder.getView(R.id.fl_main);
                FrameLayout fl_more_goods = holder.getView(R.id.fl_more_goods);

                // Casts to RecyclerView.LayoutParams, so fl_child_goods must be the root of the
                // child layout. The first row (positions 0 and 1) gets no top margin, and later
                // rows get 8dp of spacing.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) fl_child_goods.getLayoutParams();
                if (holder.getAdapterPosition() < 2) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = SizeConvertUtil.dpTopx(getContext(), 8);
                }
                fl_child_goods.setLayoutParams(layoutParams);
                // Here the audit check also forces the sold-out badge, matching the large image in
                // bindModel1.
                if (bean.goodsSellOut == 0&&GlobalUtils.isAuditPass()) {
                    iv_sell_out.setVisibility(View.GONE);
                } else {
                    iv_sell_out.setVisibility(View.VISIBLE);
                }
                tv_count.setText("x" + bean.goodsNumber);
                TextView tv_more_goods = holder.getView(R.id.tv_more_goods);

                if (isOver4) {
                    if (holder.getAdapterPosition() == 3) {
                        fl_main.setVisibility(View.GONE);
                        fl_more_goods.setVisibility(View.VISIBLE);
                        tv_more_goods.setText("\u66f4\u591a\u5546\u54c1");
                    } else {
                        fl_main.setVisibility(View.VISIBLE);
                        fl_more_goods.setVisibility(View.GONE);
                    }
                } else {
                    if (bean.flag == -1) {
                        fl_main.setVisibility(View.GONE);
                        fl_more_goods.setVisibility(View.VISIBLE);
                        tv_more_goods.setText("\u67e5\u770b\u8be6\u60c5");
                    } else {
                        fl_main.setVisibility(View.VISIBLE);
                        fl_more_goods.setVisibility(View.GONE);
                    }
                }
                // Finds the exposure id by walking up from the grid to the nearest ExposureLayout,
                // instead of looking it up through the outer holder.
                fl_child_goods.setOnClickListener(view -> {
                    ExposureLayout parentExposureLayout = getParentExposureLayout(rv_images);
                    mOnGoodsAdapterClickListener.jumpToDetail(position, item, parentExposureLayout != null ? parentExposureLayout.getExposureId() : null);
                });

            }
        });
    }

    /**
     * 原UI
     * @param helper
     * @param item
     */
    private void originalView(BaseViewHolder helper, ComboShopBean item){
        // Binds layout 0: the combo name, cart badge, availability state, a horizontal strip of
        // goods images, the price and the saving text.
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        TextView tv_sell_out = helper.getView(R.id.tv_sell_out);
        ImageView iv_enter = helper.getView(R.id.iv_enter);
        LinearLayout ll_goods_info = helper.getView(R.id.ll_goods_info);
        TextView tv_discount_info = helper.getView(R.id.tv_discount_info);
        TextView tv_discount_money = helper.getView(R.id.tv_discount_money);
        ImageView iv_buy = helper.getView(R.id.iv_buy);
        TextView tv_car_num = helper.getView(R.id.tv_car_num);

        tv_goods_name.setText(item.comboName);
        if (item.cartGoodsBuyCount == 0) {
            tv_car_num.setVisibility(View.GONE);
        } else {
            tv_car_num.setVisibility(View.VISIBLE);
            tv_car_num.setText("" + item.cartGoodsBuyCount);
        }
        // When the combo is available, the entry arrow and the active buy icon are shown;
        // otherwise the sold-out label and the inactive icon are shown, and the button ignores
        // clicks.
        if (item.sellOut == 0&&GlobalUtils.isAuditPass()) {
            tv_sell_out.setVisibility(View.GONE);
            iv_enter.setVisibility(View.VISIBLE);
            iv_buy.setImageResource(R.drawable.ic_buy_now);
            iv_buy.setClickable(true);
        } else {
            tv_sell_out.setVisibility(View.VISIBLE);
            iv_enter.setVisibility(View.GONE);
            iv_buy.setImageResource(R.drawable.ic_buy_now2);
            iv_buy.setClickable(false);
        }
        // Rebuilds the goods strip on every bind, because the row view may be recycled from
        // another combo.
        createGoodsInfo(ll_goods_info, helper, item);
        sellPrice(item, tv_discount_info);
        tv_discount_money.setText(item.maxSaveText);
        buryPoint(helper,item);
    }

    /**
     * 埋点
     * @param helper
     * @param item
     */
    private void buryPoint(BaseViewHolder helper, ComboShopBean item){
        // Every layout must contain an exposureLayout view, since it is used here without a null
        // check.
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        // Each exposure start creates a new id and stores it on the layout, so the end callback
        // and later clicks refer to the most recent exposure.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(3005);
            exposureLayout.setExposureId(exposureId);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("comboId", item.comboId);
            hashMap.put("priceRangeText", item.priceRangeText);
            hashMap.put("position", helper.getAdapterPosition());
            // Groups rows into pages of ten: positions 0 to 9 give page 1, 10 gives page 2, and 25
            // gives page 3.
            hashMap.put("pageNum", helper.getAdapterPosition() / 10 + 1);
            PageEventUtils.viewExposure(exposureId, 3005, 31003, hashMap);
        });
        // Closes the exposure by updating the end time under the id stored when the exposure
        // started.
        exposureLayout.setExposureCallback((exposureStartDate, exposureEndDate) -> PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));
    }


    /**
     * 特卖价格
     *
     * @param item
     * @param textView
     */
    private void sellPrice(ComboShopBean item, TextView textView) {
        // Builds the price text: comboType 1 uses priceRangeText, and other types use minPriceText
        // plus a suffix. The leading currency sign and the decimal parts are then shrunk to 0.7 of
        // the text size.
        String sellPrice;
        if (item.comboType == 1) {
            sellPrice = "¥" + item.priceRangeText;
        } else {
            sellPrice = "¥" + item.minPriceText + "起";
        }
        // Spaces out every dash, so the indexes below refer to the spaced string.
        if (sellPrice.contains("-")) {
            sellPrice = sellPrice.replace("-", " - ");
        }
        SpannableString ss = new SpannableString(sellPrice);
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Example: "9.90-19.90" becomes "¥9.90 - 19.90". The first "." is at 2 and the "-" at 6,
        // so span 2..6 shrinks ".90 "; the last "." is at 10, so span 10..13 shrinks the closing
        // ".90".
        if (sellPrice.contains("-")) {
            // If the lower bound has no decimal, as in "¥9 - 19.90", the first "." lies after the
            // dash, so this span is skipped and only the upper bound's decimals shrink.
            if (!(sellPrice.indexOf(".") == -1)) {
                if (sellPrice.indexOf(".") < sellPrice.indexOf("-")) {
                    ss.setSpan(new RelativeSizeSpan(0.7f), sellPrice.indexOf("."), sellPrice.indexOf("-"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (!(sellPrice.lastIndexOf(".") == -1)) {
                if (sellPrice.lastIndexOf(".") > sellPrice.indexOf("-")) {
                    ss.setSpan(new RelativeSizeSpan(0.7f), sellPrice.lastIndexOf("."), sellPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            // For a single price, everything from the first "." to the end is shrunk, including
            // any suffix.
            if (sellPrice.contains(".")) {
                ss.setSpan(new RelativeSizeSpan(0.7f), sellPrice.indexOf("."), sellPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The styled text is applied through GlobalUtils.setAuditPassTest rather than with setText
        // directly, just like the crossed-out price.
        GlobalUtils.setAuditPassTest(textView, ss);
    }


    /**
     * 套餐内商品列表信息
     *
     * @param ll_goods_info
     * @param item
     */
    private void createGoodsInfo(LinearLayout ll_goods_info, BaseViewHolder helper, ComboShopBean item) {
        // Clearing first keeps views from a recycled row from piling up; a null or empty goods
        // list leaves the strip empty.
        ll_goods_info.removeAllViews();
        if (item.comboGoods == null || item.comboGoods.size() <= 0) {
            return;
        }
        for (int i = 0; i < item.comboGoods.size(); i++) {
            ComboGoodsBean comboGoodsBean = item.comboGoods.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_special_goods_info, ll_goods_info, false);
            ImageView iv_goods_pic = view.findViewById(R.id.iv_goods_pic);
            ImageView iv_sell_out = view.findViewById(R.id.iv_sell_out);
            ImageView iv_add = view.findViewById(R.id.iv_add);
            // Only the first good is enlarged to an 85dp square with 7dp padding; the rest keep
            // the size given by the inflated layout.
            if (i == 0) {
                iv_goods_pic.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 85.0f), DensityUtil.dp2px(getContext(), 85.0f)));
                int widthPx = DensityUtil.dp2px(getContext(), 7);
                iv_goods_pic.setPadding(widthPx, widthPx, widthPx, widthPx);
            }
            ImageLoadUtils.loadNetImageGlide( comboGoodsBean.picUrl, iv_goods_pic,  R.drawable.ic_default_goods_pic);
            // Here only goodsSellOut 1 shows the badge, and the audit check is not applied.
            if (comboGoodsBean.goodsSellOut == 1) {
                iv_sell_out.setVisibility(View.VISIBLE);
            } else {
                iv_sell_out.setVisibility(View.GONE);
            }
            // The iv_add view is hidden after the last good only, so n goods show n - 1 of them
            // between images.
            if (i == item.comboGoods.size() - 1) {
                iv_add.setVisibility(View.GONE);
            }
            ll_goods_info.addView(view);
        }
    }

    /**
     * Replaces any earlier listener; rows already bound pick up the new one, because the click
     * handlers read the field when they fire.
     */
    public void setOnGoodsAdapterClickListener(OnGoodsAdapterClickListener onGoodsAdapterClickListener) {
        mOnGoodsAdapterClickListener = onGoodsAdapterClickListener;
    }

    /**
     * Receives the outer row position, the combo, and the row's exposure id, which may be null
     * when no ExposureLayout is found or no exposure has started yet.
     */
    public interface OnGoodsAdapterClickListener {
        void jumpToDetail(int position, ComboShopBean item, String exposureId);
    }

    /**
     * Returns the view itself or its nearest ancestor that is an ExposureLayout. The walk stops
     * and returns null once a parent is not a View.
     */
    private ExposureLayout getParentExposureLayout(View view) {
        while (view != null) {
            if (view instanceof ExposureLayout) {
                return ((ExposureLayout) view);
            }
            if (view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                break;
            }
        }
        return null;
    }


    /**
     * A value of 1 sends every row to layout 0; any other value uses imgTemplateType. The adapter
     * is not notified here, so the new value only affects view types computed afterwards.
     */
    public void setABTest(int isABTest){
        this.isABTest=isABTest;
    }
}
