/*
 * Builds the shopping-cart list as a RecyclerView adapter. The list has one row per cart basket,
 * or a single empty-cart row when there are no baskets, followed by a "guess you like" section of
 * a header row and recommended goods. Callers push data in through setCarJsonBeans, setLikeGoods
 * and setActivitiesData, each of which triggers a full rebind. Each basket row is rebuilt from
 * scratch on every bind by inflating child views for the header, promotion groups, goods, quantity
 * steppers and group-buy price rows. Every user action is forwarded to the OnItemCarClickListener
 * set by setOnItemCarClickListener, and exposure tracking events are sent while binding.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bellavan.baseutillib.tools.common.ArraysUtils;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.adapter.car.OnItemCarClickListener;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.CarJsonBean;
import com.bellavan.pinpianyi.bean.purchase.CartUserBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.SubGoodsList;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingCountUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车adapter
 */
public class PurchaseCarV2Adapter extends RecyclerView.Adapter<BaseViewHolder> {

    public View mFlagView;
    /**
     * View-type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on; the values must stay distinct from one another.
     */
    public final int EMPTY_CAR = 1;
    public final int CAR_FLOAT_VIEW = 2;
    public final int CAR_VIEW = 3;
    public final int LIKE_HEAD = 4;
    public final int LIKE_VIEW = 5;
    private int carGoodsW;
    /**
     * Pixel size of a recommended-goods image, computed in onCreateViewHolder when a LIKE_VIEW
     * holder is created and applied in buildLikeView.
     */
    private int width;
    private int height;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * One entry per basket, each taking one adapter position starting at 0.
     */
    private List<CarJsonBean> mCarBeans = new ArrayList<>();
    /**
     * Recommended goods; setLikeGoods with clear=true puts an isHead sentinel at index 0, and
     * getItemViewType turns that entry into the LIKE_HEAD row.
     */
    private List<NewGoodsList> mLikeGoods = new ArrayList<>();
    private OnItemCarClickListener mItemCarClickListener;
    /**
     * Marks that the new-customer activity banners were already added to a basket view during the
     * current pass; it is reset when position 0 binds.
     */
    private boolean mHasActivitiesData = false;
    /**
     * Activity entries shown as banners, either inside the empty-cart row or at the top of the
     * first bound basket view.
     */
    private List<CartUserBean> mActivitiesData = new ArrayList<>();

    /**
     * The inflater created here is used for every view the adapter inflates, both holders and the
     * child views built during binding.
     */
    public PurchaseCarV2Adapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Picks what to bind by view type. Positions below the cart size are baskets or the empty row,
     * and later positions are recommendation rows; a LIKE_HEAD row needs no binding.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_CAR) {
            // The empty-cart layout holds a single banner container, so it is hidden when there
            // are no activity entries.
            LinearLayout activitiesView = (LinearLayout) holder.getView(R.id.vNewCustomerContent);
            if (ArraysUtils.isListEmpty(mActivitiesData)) {
                activitiesView.setVisibility(View.GONE);
            } else {
                // Each pass sets the same title view and click listener, so after the loop they
                // hold the last entry's guide text and link.
                for (int i = 0; i < mActivitiesData.size(); i++) {
                    CartUserBean bean = mActivitiesData.get(i);
                    activitiesView.setVisibility(View.VISIBLE);
                    holder.setText(R.id.vTitle, bean.getGuideText());
                    activitiesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "1".equals keeps a null guide type safe: guide type "1" sends "0",
                            // and any other value, null included, sends "1".
                            String st = "1".equals(bean.getGuideType()) ? "0" : "1";
                            AppH5IntentUtil.intentActivitiesH5(mContext, st, bean.getSpecifiedPriceId());
                        }
                    });
                }
            }
        } else if (getItemViewType(position) == CAR_FLOAT_VIEW) {
            holder.setText(R.id.car_float_name, mCarBeans.get(position).basketName);
        } else if (getItemViewType(position) == CAR_VIEW) {
            bulidCarView(holder, position);
        } else if (getItemViewType(position) == LIKE_VIEW) {
            buildLikeView(holder, position);
        }
    }

    //猜你喜欢
    private void buildLikeView(@NonNull BaseViewHolder holder, int position) {
        // Converts the adapter position into an index in mLikeGoods. With 3 baskets, position 5
        // gives likePosition 2; with an empty cart the empty row counts as one, so position 2
        // gives likePosition 1.
        int likePosition = position - getCarSize();
        NewGoodsList item = mLikeGoods.get(likePosition);
        // The sold-out and available branches differ in the sale-out overlay and in whether the
        // add-to-cart button reacts.
        if (item.sellOut) {
            isSellOut(holder, item);

        } else {
            noSellOut(holder, item, likePosition);

        }
        LinearLayout lin = holder.getView(R.id.ll_purchase_content);
        // Alternates the horizontal margins by index parity: even indices get 4dp on the left and
        // 8dp on the right, odd indices the reverse, with 8dp at the bottom. marginL and margin
        // are set in onCreateViewHolder before any LIKE_VIEW binds.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) lin.getLayoutParams();
        if (likePosition % 2 == 0) {
            params.setMargins(marginL, 0, margin, margin);
        } else {
            params.setMargins(margin, 0, marginL, margin);
        }
        lin.setLayoutParams(params);
        // Both branches show sellPrice in the main price colour and crossOutPrice with a
        // strike-through, each converted by PriceUtil.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            TextView tvCash = holder.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(tvCash, PriceUtil.changeF2YFormat(item.sellPrice));
            tvCash.setTextColor(mContext.getResources().getColor(R.color.color_main_price));
            TextView tvBeforePrice = holder.getView(R.id.tv_before_price);
            GlobalUtils.setAuditPassTest(tvBeforePrice, "¥ " + PriceUtil.changeF2Y(item.crossOutPrice));
            tvBeforePrice.setPaintFlags(tvBeforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            TextView tvCash = holder.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(tvCash, PriceUtil.changeF2YFormat(item.sellPrice));
            tvCash.setTextColor(mContext.getResources().getColor(R.color.color_main_price));
            TextView tvBeforePrice = holder.getView(R.id.tv_before_price);
            GlobalUtils.setAuditPassTest(tvBeforePrice, "¥ " + PriceUtil.changeF2Y(item.crossOutPrice));
            tvBeforePrice.setPaintFlags(tvBeforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }


        // setGone(id, false) shows the view. Promotion type "01" shows the rebate icon when
        // rebateAmount is above 0 and the explosive icon otherwise; any other type shows the
        // member icon for member goods and hides the flag for the rest.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            holder.setGone(R.id.iv_goods_explosive_flag, false);
            if (item.rebateAmount > 0) {
                holder.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
            } else {
                holder.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
            }
        } else {
            if (item.memberGoods) {
                holder.setGone(R.id.iv_goods_explosive_flag, false);
                holder.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_goods_member);
            } else {
                holder.setGone(R.id.iv_goods_explosive_flag, true);
            }
        }

        SimpleDraweeView draweeView = holder.getView(R.id.iv_like_goods_img);
        // The image URL is stored as the view's tag, so a rebind with the same URL skips resizing
        // and reloading; any other URL, including the first bind, resizes the view to width by
        // height and loads the image.
        String url = (String) draweeView.getTag();
        if (!TextUtils.equals(item.mainImageUrl, url)) {
            draweeView.setTag(item.mainImageUrl);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) draweeView.getLayoutParams();
            params1.width = width;
            params1.height = height;
            draweeView.setLayoutParams(params1);
            ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, draweeView, R.drawable.ic_default_goods_pic);
        }
        // The listener is set again on every bind so that it captures the item now shown in this
        // recycled holder; a click does nothing when the item has no goodsId.
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCarClickListener != null && !TextUtils.isEmpty(item.goodsId)) {
                    mItemCarClickListener.carItemClick(v, item, true);
                }
            }
        });
        //内容文字
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, ((TextView) holder.getView(R.id.tv_name)));
        // The limit line joins the specification and the monthly sales text with " | ", so a null
        // field shows up as the text "null".
        holder.setText(R.id.tv_limit, item.specification + " | " + item.salesMonthCountText);
        // The rebate text row is shown only when rebateAmount is positive.
        if (item.rebateAmount > 0) {
            holder.setGone(R.id.tv_start_num, false);
            holder.setText(R.id.tv_start_num, item.rebateAmountText);

        } else {
            holder.setGone(R.id.tv_start_num, true);
        }
        LabelView labelView = holder.getView(R.id.labelView);
        // Labels are ordered with the first money-off topic (type 1) first, then each service
        // label (type 2); with no labels at all the label view is hidden.
        List<Label> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {
            labels.add(new Label(1, item.moneyOffFirstTopic));
        }
        if (item.serviceLabelList != null) {
            for (String labelStr : item.serviceLabelList) {
                labels.add(new Label(2, labelStr));
            }
        }
        if (labels.size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labels);
        } else {
            labelView.setVisibility(View.GONE);
        }
        //埋点
        BuryingCollectBean collectBean = new BuryingCollectBean();
        // Sends an exposure event each time the item binds, so scrolling the same item back into
        // view sends it again. The id joins the current time, the event type and the event object
        // with "-".
        collectBean.name = "购物车页面-猜你喜欢-商品曝光";
        collectBean.modelId = "17002";
        collectBean.eventType = 17002;
        collectBean.eventObject = "goods:" + item.goodsId;
        collectBean.eventVersion = "1.0";
        collectBean.id = System.currentTimeMillis() + "-" + collectBean.eventType + "-" + collectBean.eventObject;
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put("goodsPrice", item.sellPrice);
        // pageNum assumes ten items per page counted on the raw adapter position: position 23
        // gives 23 / 10 + 1 = 3. The position field is also the adapter position, not
        // likePosition.
        hashMap2.put("pageNum", (holder.getAdapterPosition() / 10 + 1));
        hashMap2.put("position", holder.getAdapterPosition());
        collectBean.extend = hashMap2;
        BuryingCountUtils.getInstance().buryingMothed(collectBean);
    }

    /**
     * 下架处理
     */
    private void isSellOut(BaseViewHolder holder, NewGoodsList item) {
        // Shows the sale-out overlay; the add button stays visible according to
        // GlobalUtils.showOrHide but its listener is cleared, so tapping it does nothing.
        holder.setGone(R.id.ll_sale_out, false);

        ImageView ivAdd = holder.getView(R.id.iv_add);
        ivAdd.setBackgroundResource(R.drawable.ic_add_car);
        // Clearing the listener is needed because the holder may still carry the listener that
        // noSellOut set for an earlier item.
        ivAdd.setOnClickListener(null);
        GlobalUtils.showOrHide(ivAdd);

    }

    /**
     * 未下架处理
     */
    private void noSellOut(BaseViewHolder holder, NewGoodsList item, final int position) {
        // Hides the overlay and wires the add button to likeGoodsAddToCar.
        holder.setGone(R.id.ll_sale_out, true);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        GlobalUtils.showOrHide(ivAdd);
        ivAdd.setBackgroundResource(R.drawable.ic_add_car);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCarClickListener != null) {
                    // Stores the recommendation index on the item before the callback, so the
                    // listener can find the row again, for example to refresh it after adding.
                    item.position = position;
                    mItemCarClickListener.likeGoodsAddToCar(item, position);
                }
            }
        });

    }


    /**
     * Rebuilds one basket by appending inflated child views to item_car_view in display order: the
     * activity banners (first bound basket only), the basket header, then for each group its
     * money-off row, an optional gift section and its goods with steppers, group-buy price rows,
     * separators and a line between groups. The basket position is passed to the stepper and
     * delete callbacks.
     */
    private void bulidCarView(@NonNull BaseViewHolder holder, final int position) {
        LinearLayout lin = holder.getView(R.id.item_car_view);
        // The holder is recycled, so the children from a previous basket must be removed before
        // this basket's views are added.
        lin.removeAllViews();

        final CarJsonBean carJsonBean = mCarBeans.get(position);

        // Resetting at position 0 means the banners are added to position 0's view; baskets bound
        // afterwards skip them until position 0 binds again.
        if (position == 0) mHasActivitiesData = false;

        //新客入場
        if (!mHasActivitiesData) {
            // Each activity entry gets its own banner with its own click target, unlike the
            // empty-cart row, which has a single banner.
            for (int i = 0; i < mActivitiesData.size(); i++) {
                final CartUserBean bean = mActivitiesData.get(i);
                View vNewCarCotent = mLayoutInflater.inflate(R.layout.layout_cart_new_customer, null);
                TextView vTitle = vNewCarCotent.findViewById(R.id.vTitle);
                vTitle.setText(bean.getGuideText());

                vNewCarCotent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String st = "1".equals(bean.getGuideType()) ? "0" : "1";
                        AppH5IntentUtil.intentActivitiesH5(mContext, st, bean.getSpecifiedPriceId());
                    }
                });
                lin.addView(vNewCarCotent);
            }
            // Set even when mActivitiesData is empty, so no later basket in this pass adds
            // banners.
            mHasActivitiesData = true;
        }

        //购物车分类Header
        View view = mLayoutInflater.inflate(R.layout.item_car_float, null);
        // Header row: basket name, an optional settlement text, a link to collect more goods, and
        // a delete-all button used only for the basket with id "-4".
        TextView carFloatName = view.findViewById(R.id.car_float_name);
        TextView carFloatTextHide = view.findViewById(R.id.item_float_text_hide);
        TextView carFloatToColl = view.findViewById(R.id.item_float_to_coll);
        TextView carFloatDeleteAll = view.findViewById(R.id.item_float_del_lost);
        carFloatName.setText(carJsonBean.basketName);

        // When freightAmount is 0 or less, both the settlement text and the collect-more link are
        // hidden.
        if (carJsonBean.freightAmount > 0) {
            carFloatTextHide.setText(carJsonBean.settlePopupText);
        } else {
            carFloatTextHide.setVisibility(View.GONE);
            carFloatToColl.setVisibility(View.GONE);
        }
        boolean isLost = false;
        // basketId must not be null, because equals is called on it. isLost drives the layout of
        // every goods row in this basket further down.
        if (carJsonBean.basketId.equals("-4")) {
            carFloatDeleteAll.setVisibility(View.VISIBLE);
            isLost = true;
        } else {
            carFloatDeleteAll.setVisibility(View.GONE);
        }
        // The listeners are attached even when the button is hidden; they hand the whole basket to
        // the callback.
        carFloatDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCarClickListener != null) {
                    mItemCarClickListener.delLostGoods(carJsonBean);
                }
            }
        });
        carFloatToColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCarClickListener != null) {
                    mItemCarClickListener.toCollectOrder(carJsonBean);
                }
            }
        });
        lin.addView(view);
        // groupList must not be null. The four flags are reset for each group and decide which
        // optional rows the group gets.
        for (int i = 0; i < carJsonBean.groupList.size(); i++) {
            boolean isShowMoneyOff = false;
            boolean isFullGive = false;
            boolean canCombo = false;
            boolean showCash = false;
            final CarGroupBean carGroupBean = carJsonBean.groupList.get(i);

            // promType must not be null, because a switch on a null String throws. Unknown values
            // leave all flags false. The continue in the "sellOut" case skips the rest of this
            // loop pass, so that group adds no rows and no separator.
            switch (carGroupBean.promType) {
                case "01":
                    showCash = true;
                    break;
                case "00":
                    break;
                case "combo":
                    canCombo = true;
                    break;
                case "gifts":
                    //满赠
                    isFullGive = true;
                    break;
                case "moneyOff":
                    //满减
                    isShowMoneyOff = true;
                    break;

                case "04":
                case "05":
                case "06":
                    showCash = true;
                    break;
                case "sellOut":
                    //售罄商品的分组不显示
                    continue;
            }

            //满减
            View item_cart_money_off = mLayoutInflater.inflate(R.layout.item_car_moneyoff, null);
            // The money-off view is added for every group, but its content is visible only for
            // "moneyOff" groups, whose click passes the group and the basket id to reduceSaveBuy.
            LinearLayout item_car_money_off_content = item_cart_money_off.findViewById(R.id.item_car_money_off_content);
            if (isShowMoneyOff) {
                item_car_money_off_content.setVisibility(View.VISIBLE);
                TextView item_cat_money_des = item_cart_money_off.findViewById(R.id.item_cat_money_des);
                item_cat_money_des.setText(carGroupBean.promText);
                item_car_money_off_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.reduceSaveBuy(carGroupBean, carJsonBean.basketId);
                        }
                    }
                });
            } else {
                item_car_money_off_content.setVisibility(View.GONE);
            }
            lin.addView(item_cart_money_off);
            // The gift section is built only for "gifts" groups: promText as the header, then one
            // thumbnail per gift goods and two detail links.
            if (isFullGive) {
                View fullGiveView = mLayoutInflater.inflate(R.layout.item_car_full_give, lin, false);
                TextView tvFullHide = fullGiveView.findViewById(R.id.tv_full_give_hide);
                TextView tvToFullDetail = fullGiveView.findViewById(R.id.tv_to_full_detail);
                tvToFullDetail.setOnClickListener(v -> {//查看更多赠品
                    if (null != mItemCarClickListener) {
                        mItemCarClickListener.toFullGiveDetail(carGroupBean);
                    }
                });
                LinearLayout giveInfoLayout = fullGiveView.findViewById(R.id.ll_send_goods_info);
                TextView tvFullGiveDetail = fullGiveView.findViewById(R.id.tv_full_give_detail);
                tvFullHide.setText(carGroupBean.promText);
                giveInfoLayout.removeAllViews();
                List<TopicGiftGoods> topicGiftGoods = carGroupBean.topicGiftGoods;
                if (topicGiftGoods != null) {
                    for (final TopicGiftGoods item : topicGiftGoods) {
                        View view1 = mLayoutInflater.inflate(R.layout.layout_full_give_child, giveInfoLayout, false);
                        SimpleDraweeView ivGivePic = view1.findViewById(R.id.iv_give_pic);
                        ImageView finishTag = view1.findViewById(R.id.iv_give_finish);
                        ImageView okTag = view1.findViewById(R.id.iv_give_ok);
                        ImageLoadUtils.loadNetImageGlide(item.imageUrl, ivGivePic, R.drawable.ic_default_goods_pic);
                        // A giftGoodsStatus of 0 shows the finish tag, and giftGoodsObtain shows
                        // the obtained tag; the two are set independently, so both can show at
                        // once.
                        if (item.giftGoodsStatus == 0) {
                            finishTag.setVisibility(View.VISIBLE);

                        } else {
                            finishTag.setVisibility(View.GONE);
                        }
                        if (item.giftGoodsObtain) {
                            okTag.setVisibility(View.VISIBLE);

                        } else {
                            okTag.setVisibility(View.GONE);

                        }
                        view1.setOnClickListener(v -> {
                            if (null != mItemCarClickListener)
                                mItemCarClickListener.openFullGiveGoodsDetail(item);
                        });
                        giveInfoLayout.addView(view1);
                    }
                }

                tvFullGiveDetail.setOnClickListener(v -> {
                    if (null != mItemCarClickListener) {
                        mItemCarClickListener.openFullGiveDetail(carGroupBean);
                    }
                });
                lin.addView(fullGiveView);
            }
            //商品
            for (final NewGoodsList goods : carGroupBean.goodsList) {
                // goodsList must not be null. Each goods adds a goods view, a quantity row,
                // optional group-buy price rows and a line separator, in that order.
                LinearLayout goodsView = (LinearLayout) mLayoutInflater.inflate(R.layout.item_car_goods_info, null);
                //商品图片
                SimpleDraweeView giveCarImage = goodsView.findViewById(R.id.car_goods_image);
                //商品名
                TextView giveCarName = goodsView.findViewById(R.id.car_goods_name);
                ImageView giveDelAll = goodsView.findViewById(R.id.car_goods_del_all);
                TextView view_goods_black_float_sell_no_on = goodsView.findViewById(R.id.view_goods_black_float_sell_no_on);
                //规格
                TextView giveTvSpecification = goodsView.findViewById(R.id.car_goods_specification);
                //库存
                TextView vtvTightStock = goodsView.findViewById(R.id.vTightStock);
                //限购数量或返利文案
                TextView giveTvLimit = goodsView.findViewById(R.id.car_goods_flag);
                //商品
                final LinearLayout giveGoodsLayout = (LinearLayout) goodsView.findViewById(R.id.car_goods_content);

                final LinearLayout ll_root_goods = (LinearLayout) goodsView.findViewById(R.id.ll_root_goods);
                // Only the visibility of the stock hint depends on promMonitorStockText; its text
                // is whatever the layout holds.
                if (StringUtil.isEmpty(goods.promMonitorStockText)) {
                    vtvTightStock.setVisibility(View.GONE);
                } else {
                    vtvTightStock.setVisibility(View.VISIBLE);
                }


                // showCash is declared per group, so once one goods sets it here it stays true for
                // the later goods of the same group. Types "01", "05", "06" and "04" show "限购"
                // plus the limit count and packet unit; "02" shows the rebate text instead.
                if ("01".equals(goods.promotionsType)
                        || "05".equals(goods.promotionsType)
                        || "06".equals(goods.promotionsType)
                ) {
                    showCash = true;
                    giveTvLimit.setVisibility(View.VISIBLE);
                    giveTvLimit.setText("限购" + goods.promotionsUserLimitCount + goods.goodsPacketUnit);
                } else if ("04".equals(goods.promotionsType)) {
                    giveTvLimit.setVisibility(View.VISIBLE);
                    giveTvLimit.setText("限购" + goods.promotionsUserLimitCount + goods.goodsPacketUnit);
                    showCash = true;
                } else if ("02".equals(goods.promotionsType)) {
                    giveTvLimit.setText(goods.rebateAmountText);
                    giveTvLimit.setVisibility(View.VISIBLE);
                } else {
                    giveTvLimit.setVisibility(View.GONE);
                }


                // The goods image is loaded on every bind, with no URL check like the one in
                // buildLikeView.
                String mainImageUrl = goods.mainImageUrl;
                ImageLoadUtils.loadNetImageGlide(mainImageUrl, giveCarImage, R.drawable.ic_default_goods_pic);

                SellLabelUtils.setSellLabe(goods.sellLabel, goods.goodsName, giveCarName);
                if (goods.goodsName.contains("海天")) {
                    goodsView.setTag("bb");
                    goodsView.setBackgroundColor(Color.RED);
                    mFlagView = goodsView;

                }
                //规格
                if (!TextUtils.isEmpty(goods.specification)) {

                    giveTvSpecification.setVisibility(View.VISIBLE);

                    giveTvSpecification.setText(goods.specification);
                } else {
                    giveTvSpecification.setVisibility(View.GONE);
                }
                // Delete, stepper and row clicks pass the goods together with the basket's adapter
                // position.
                giveDelAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.delAllGoods(goods, position);
                        }
                    }
                });

                goodsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.carItemClick(v, goods, false);
                        }
                    }
                });
                // Attaches the tracking bean to ll_root_goods and sends the exposure event before
                // the view is added.
                buryEvent(goods, ll_root_goods, carJsonBean.basketId, canCombo);
                lin.addView(goodsView);
                //起订价,加减号
                View settleView = mLayoutInflater.inflate(R.layout.item_car_goods_add_reduce, null);
                // The quantity row is inflated from the same layout as the group-buy rows below.
                LinearLayout item_add_reduce = settleView.findViewById(R.id.item_add_reduce_content);
                //名称
                TextView tvAddReduceName = settleView.findViewById(R.id.item_add_reduce_name);
                //加减号价格 ,是否失效,删除线价格
                TextView addReducePrice = settleView.findViewById(R.id.item_add_reduce_price);
                TextView addReduceNewPrice = settleView.findViewById(R.id.item_add_reduce_cross_out_price);
                //数量
                final EditText addReduceNum = settleView.findViewById(R.id.item_add_reduce_num);
                //是否使用红包
                TextView isUserRedPacket = settleView.findViewById(R.id.item_cat_use_red_packet);
                //加减号上方的红包提示
                TextView isUserRedPacketTop = settleView.findViewById(R.id.item_cat_use_red_packet_top);
                ImageView reduceGoods = settleView.findViewById(R.id.item_reduce_goods);
                ImageView addGoods = settleView.findViewById(R.id.item_add_goods);
                LinearLayout ll_car_add_re = settleView.findViewById(R.id.ll_car_add_re);
                //失效
                TextView tv_car_lost_goods = settleView.findViewById(R.id.tv_car_lost_goods);
                final TextView vCountdown = settleView.findViewById(R.id.vCountdown);
                // The countdown text is computed once at bind time from promotionsExpireTime and
                // does not update itself afterwards.
                if (goods.cartPromShowExpire) {
                    vCountdown.setVisibility(View.VISIBLE);
                    String formatTime = "还剩" + TimeUtil.timeDifference(goods.promotionsExpireTime) + "结束";
                    vCountdown.setText(formatTime);
                } else {
                    vCountdown.setVisibility(View.GONE);
                }

                // Only promotion types from isPromotionMember show the price-type label; the
                // others keep its space as INVISIBLE, and the non-member branch below later makes
                // it GONE.
                if (isPromotionMember(goods.promotionsType)) {
                    tvAddReduceName.setVisibility(View.VISIBLE);
                    tvAddReduceName.setText(goods.promotionsPriceTypeText);
                } else {
                    tvAddReduceName.setVisibility(View.INVISIBLE);
                }
                // In the "-4" basket the stepper and the delete button are hidden, the lost label
                // and the dark overlay are shown, and the price is greyed; other baskets get the
                // reverse.
                if (isLost) {//为失效处加减号隐藏
                    ll_car_add_re.setVisibility(View.GONE);
                    tv_car_lost_goods.setVisibility(View.VISIBLE);
                    addReducePrice.setTextColor(mContext.getResources().getColor(R.color.color_d9));
                    giveDelAll.setVisibility(View.GONE);
                    view_goods_black_float_sell_no_on.setVisibility(View.VISIBLE);
                } else {
                    ll_car_add_re.setVisibility(View.VISIBLE);
                    tv_car_lost_goods.setVisibility(View.GONE);
                    addReducePrice.setTextColor(0xffe12d2d);
                    giveDelAll.setVisibility(View.VISIBLE);
                    view_goods_black_float_sell_no_on.setVisibility(View.GONE);
                }
                //SellPrice售卖价格
                addReducePrice.setText("¥" + PriceUtil.changeF2Y(goods.sellPrice));
                addReduceNum.setText(goods.goodsCount + "");
                // Promotion goods get the quantity row as its own full-width row below the goods
                // view, without a cross-out price. Other goods get it inside the goods card, with
                // a struck-through original price, 10dp top padding and the stepper aligned to the
                // bottom.
                if (isPromotionMember(goods.promotionsType)) {
                    addReduceNewPrice.setText("");
                    lin.addView(settleView);
                } else {
                    addReduceNewPrice.setText("¥" + PriceUtil.changeF2Y(goods.crossOutPrice));//原价
                    addReduceNewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    giveGoodsLayout.addView(settleView);
                    //调整加减号的位置
                    item_add_reduce.setPadding(0, DensityUtil.dip2px(mContext, 10), 0, 0);
                    tvAddReduceName.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_car_add_re.getLayoutParams();
                    layoutParams.gravity = Gravity.BOTTOM;
                    ll_car_add_re.setLayoutParams(layoutParams);
                }
                //减号
                reduceGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.reduceGoods(goods, position);
                        }
                    }
                });
                //加号
                addGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.addGoods(goods, position);
                        }
                    }
                });
                // Minus is enabled only when goodsCount is above 1 and differs from
                // twofoldnessBuyCount: a count of 4 with 3 is enabled, 3 with 3 is disabled, and a
                // count of 1 is always disabled.
                if (goods.goodsCount > 1) {
                    if (goods.goodsCount - goods.twofoldnessBuyCount != 0) {
                        reduceGoods.setImageResource(R.drawable.ic_main_reduce_yellow);
                        reduceGoods.setClickable(true);
                    } else {
                        reduceGoods.setImageResource(R.drawable.ic_main_reduce_gray);
                        reduceGoods.setClickable(false);
                    }

                } else {
                    reduceGoods.setImageResource(R.drawable.ic_main_reduce_gray);
                    reduceGoods.setClickable(false);

                }
                // For promotion groups whose goods has group-buy sub-items, both buttons are
                // greyed and the count cannot be edited, overriding the state set above;
                // subGoodsList must not be null on this path.
                if (showCash) {
                    if (goods.subGoodsList.size() > 0) {
                        reduceGoods.setImageResource(R.drawable.ic_main_reduce_gray);
                        reduceGoods.setClickable(false);
                        addGoods.setImageResource(R.drawable.ic_main_add_gray);
                        addGoods.setClickable(false);
                        addReduceNum.setFocusable(false);
                    } else {
                        addReduceNum.setFocusable(true);
                    }
                } else {
                    addReduceNum.setFocusable(true);
                }


                // Returning false leaves the editor action unconsumed. The callback gets the old
                // count, the field to read the typed value from, and a base offset of 0.
                addReduceNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (mItemCarClickListener != null) {
                            mItemCarClickListener.editTextChange(goods.goodsCount, addReduceNum, goods, 0);
                        }
                        return false;
                    }
                });
                //是否使用红包
                if (goods.useRedPacket) {
                    // When useRedPacket is true only the bottom hint is hidden, and the top hint
                    // keeps its layout visibility. Otherwise promotion groups show the bottom hint
                    // and hide the top one, and other groups show the top hint.
                    isUserRedPacket.setVisibility(View.GONE);
                } else {
                    if (showCash) {
                        isUserRedPacketTop.setVisibility(View.GONE);
                        isUserRedPacket.setVisibility(View.VISIBLE);
                    } else {
                        isUserRedPacketTop.setVisibility(View.VISIBLE);
                    }

                }

                //拼单价行
                if (showCash) {
                    // Adds one "拼单价" row per sub-item, showing the sub-item's price and count with
                    // no cross-out price and no red-packet hint, directly under the goods in the
                    // basket container.
                    for (SubGoodsList sub : goods.subGoodsList) {
                        View settleViewSpellPin = mLayoutInflater.inflate(R.layout.item_car_goods_add_reduce, null);
                        TextView tvAddReduceNameSpellPin = settleViewSpellPin.findViewById(R.id.item_add_reduce_name);

                        TextView addReducePriceSpellPin = settleViewSpellPin.findViewById(R.id.item_add_reduce_price);
                        TextView addReduceNewPriceSpellPin = settleViewSpellPin.findViewById(R.id.item_add_reduce_cross_out_price);
                        final EditText addReduceNumSpellPin = settleViewSpellPin.findViewById(R.id.item_add_reduce_num);
                        TextView isUserRedPacketSpellPin = settleViewSpellPin.findViewById(R.id.item_cat_use_red_packet);
                        ImageView reduceGoodsSpellPin = settleViewSpellPin.findViewById(R.id.item_reduce_goods);
                        ImageView addGoodsSpellPin = settleViewSpellPin.findViewById(R.id.item_add_goods);
                        tvAddReduceNameSpellPin.setText("拼单价");
                        addReducePriceSpellPin.setText("¥" + PriceUtil.changeF2Y(sub.sellPrice));
                        addReduceNewPriceSpellPin.setText("");
                        addReduceNumSpellPin.setText(sub.goodsCount + "");
                        isUserRedPacketSpellPin.setVisibility(View.GONE);

                        addReduceNumSpellPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (mItemCarClickListener != null) {
                                    // The sub-row reports the combined count and uses the main
                                    // count as its base: a main count of 2 and a sub count of 3
                                    // pass 5 with offset 2.
                                    mItemCarClickListener.editTextChange(goods.goodsCount + sub.goodsCount, addReduceNumSpellPin, goods, goods.goodsCount);
                                }
                                return false;
                            }
                        });

                        //减号
                        reduceGoodsSpellPin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemCarClickListener != null) {
                                    // The sub-row buttons call the same reduce and add callbacks
                                    // as the main row, with the parent goods, not the sub-item.
                                    mItemCarClickListener.reduceGoods(goods, position);
                                }
                            }
                        });
                        //加号
                        addGoodsSpellPin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemCarClickListener != null) {
                                    mItemCarClickListener.addGoods(goods, position);
                                }
                            }
                        });
                        lin.addView(settleViewSpellPin);
                    }
                }
                View lineView;
                //套餐
                if (canCombo) {
                    // Combo groups get a "view combo" entry inside each goods card that passes the
                    // goods to comboClick.
                    View vLookComb = mLayoutInflater.inflate(R.layout.item_car_look_comb, null);
                    vLookComb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemCarClickListener != null) {
                                mItemCarClickListener.comboClick(v, goods);
                            }
                        }
                    });
                    giveGoodsLayout.addView(vLookComb);
                }
                // The line separator is added after every goods, including the last one in a
                // group.
                lineView = mLayoutInflater.inflate(R.layout.item_car_line, null);
                lin.addView(lineView);
            }
            //如果后面还有分组,添加分割view
            if (i < carJsonBean.groupList.size() - 1) {
                // The group separator is skipped only after the last entry of groupList.
                View view2 = mLayoutInflater.inflate(R.layout.item_car_line2, null);
                lin.addView(view2);
            }
        }

    }

    /**
     * 判断是不是拼单商品
     */
    private boolean isPromotionMember(String type) {
        // A null type returns false, because equals is called on the literals.
        if ("01".equals(type) || "04".equals(type)
                || "05".equals(type) || "06".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Margins for recommended goods, set when a LIKE_VIEW holder is created: marginL is 4dp and
     * margin is 8dp.
     */
    private int marginL;
    private int margin;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates one layout per view type; basket rows use a single container that bulidCarView
        // fills at bind time.
        if (viewType == EMPTY_CAR) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_car_empty, parent, false));
        } else if (viewType == CAR_VIEW) {
            carGoodsW = parent.getResources().getDimensionPixelSize(R.dimen.num_90_dp);
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_car_view, parent, false));
        } else if (viewType == LIKE_HEAD) {
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_like_layout, parent, false));
        } else if (viewType == LIKE_VIEW) {
            // This local margin hides the field of the same name. On a 1080px-wide screen at
            // density 3: 1080 / 2 = 540, minus 72px gives a width of 468 and a height of 468 - 30
            // = 438.
            int margin = DensityUtil.dip2px(parent.getContext(), 24);
            int screenWidth = ScreenUtils.getWidth(parent.getContext()) / 2;
            width = screenWidth - margin;
            height = width - 30;
            this.margin = DensityUtil.dip2px(parent.getContext(), 8);
            this.marginL = DensityUtil.dip2px(parent.getContext(), 4);
            return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_like_goods, parent, false));
        }
        return null;
    }

    /**
     * Counts the empty-cart row as one position, so recommendation indices line up when there are
     * no baskets.
     */
    public int getCarSize() {
        return mCarBeans.size() == 0 ? 1 : mCarBeans.size();
    }

    @Override
    public int getItemCount() {
        // Baskets, or 1 for the empty row, plus every recommendation entry including the head: 3
        // baskets with a head and 4 goods give 3 + 5 = 8 rows.
        return (mCarBeans.size() == 0 ? 1 : mCarBeans.size()) + (mLikeGoods.size() > 0 ? mLikeGoods.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The empty row appears only when there are no baskets, and only at position 0. Positions
        // past the cart size are looked up in mLikeGoods, where the isHead sentinel becomes
        // LIKE_HEAD.
        if (mCarBeans.size() == 0 && position == 0) {
            return EMPTY_CAR;
        } else if (position < mCarBeans.size()) {
            return CAR_VIEW;
        } else {
            //顯示猜你喜歡
            if (mLikeGoods.size() > 0) {
                int likePosition = position - getCarSize();
                NewGoodsList item = mLikeGoods.get(likePosition);
                return item.isHead ? LIKE_HEAD : LIKE_VIEW;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Copies the entries into the adapter's own list; null just clears it. The full rebind moves
     * the banners into the newly bound views.
     */
    public void setActivitiesData(List<CartUserBean> datas) {
        mActivitiesData.clear();
        if (datas != null) mActivitiesData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Copies the baskets into the adapter's own list, with null treated as empty, and rebinds
     * every row.
     */
    public void setCarJsonBeans(List<CarJsonBean> list) {
        mCarBeans.clear();
        if (list != null) {
            mCarBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * With clear=true the list is reset to a single head sentinel before the new goods are
     * appended; with clear=false the goods are added after the existing ones, which is how more
     * pages are appended.
     */
    public void setLikeGoods(List<NewGoodsList> list, boolean clear) {
        if (clear) {
            mLikeGoods.clear();
            NewGoodsList item = new NewGoodsList();
            item.isHead = true;
            mLikeGoods.add(item);
        }
        mLikeGoods.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<NewGoodsList> getLikeGoods() {
        return mLikeGoods;
    }

    /**
     * Returns the adapter's own basket list, not a copy.
     */
    public List<CarJsonBean> getCarBean() {
        return mCarBeans;
    }

    /**
     * Every click handler checks this listener for null, so before it is set, taps do nothing.
     */
    public void setOnItemCarClickListener(OnItemCarClickListener likeClickListener) {
        mItemCarClickListener = likeClickListener;
    }

    /**
     * Builds one exposure event per goods bind. Combo groups use event type 17012 keyed by comboId
     * with combo and original price labels; other goods use 17011 keyed by goodsId with sellPrice.
     * Both record the basket id as groupId.
     */
    private void buryEvent(NewGoodsList item, LinearLayout vRoot, String basketId, boolean canCombo) {
        BuryingCollectBean collectBean = new BuryingCollectBean();
        // Writes the basket id onto the goods, and later the event id as referrerId, so that later
        // clicks on this goods can refer back to the exposure.
        item.backetId = basketId;
        // A combo goods without comboMeal returns before any event is sent or any tag is set on
        // vRoot.
        if (canCombo) {
            //套餐商品
            if (item.comboMeal == null) return;
            collectBean.modelType = BuryingConfig.GRIDVIEW_GOODS_TYPE;
            collectBean.eventType = 17012;
            collectBean.eventObject = "comboGoods:" + item.comboMeal.comboId;
            collectBean.eventVersion = "1.0";
            // The event id joins the current time, the event type and the event object with "-".
            collectBean.id = System.currentTimeMillis() + "-" + collectBean.eventType + "-" + collectBean.eventObject;
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("comboPriceLabel", mContext.getString(R.string.rmb_money) + PriceUtil.changeF2Y(item.sellPrice));
            hashMap2.put("originPriceLabel", mContext.getString(R.string.rmb_money) + PriceUtil.changeF2Y(item.crossOutPrice));
            hashMap2.put("groupId", basketId);
            collectBean.extend = hashMap2;

            item.referrerId = collectBean.id;
        } else {
            //普通商品
            collectBean.modelType = BuryingConfig.GRIDVIEW_GOODS_TYPE;
            collectBean.eventType = 17011;
            collectBean.eventObject = "goods:" + item.goodsId;
            collectBean.eventVersion = "1.0";
            collectBean.id = System.currentTimeMillis() + "-" + collectBean.eventType + "-" + collectBean.eventObject;
            HashMap<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("goodsPrice", item.sellPrice);
            hashMap2.put("groupId", basketId);
            collectBean.extend = hashMap2;
            item.referrerId = collectBean.id;
        }
        BuryingCountUtils.getInstance().buryingMothed(collectBean);
        // The tag keeps the sent event on the goods root view, where other code can read it back.
        vRoot.setTag(collectBean);
    }
}
