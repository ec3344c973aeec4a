/*
 * Builds a bottom popup for a goods detail page that lists the promotions in a PreferentialBean: a
 * full-discount text row, gift topics, coupons and rebate entries. The constructor inflates the
 * popup and wires three RecyclerView adapters once. setData then sorts topics into full-discount
 * and gift groups, fills the adapters and hides each section that has nothing to show. Taps on
 * discount and gift topics and on coupon buttons go to the OnGoodsDetailDiscount listener, while
 * gift goods, rebate goods and rebate rows open activities directly; show dims the host Activity
 * and the dismiss listener restores it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingPointCountUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Context must be an Activity, because show and the dismiss listener cast it to Activity to
 * change the background alpha.
 */
public class GoodsDetailDiscountPop {

    private PopupWindow mPopupWindow;
    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    ImageView iv_close;
    LinearLayout ll_discount_info;
    LinearLayout ll_discount;
    RecyclerView rv_gifts_list;
    TextView tv_discount_info;
    TextView tv_title;
    LinearLayout ll_hot_info;
    RecyclerView rv_hot_list;
    BaseQuickAdapter mAdapter;
    BaseQuickAdapter giftsAdapter;
    PreferentialBean mBean;
    RecyclerView rv_rebate_gifts;
    BaseQuickAdapter rebateGifts;
    /**
     * Read only inside setData, so setType has to be called before setData to take effect; the
     * default 0 lets gift topics show.
     */
    int type = 0;

    /**
     * Topics whose type is neither "gifts" nor "platformGifts", rebuilt on each setData; the first
     * entry is what a tap on the discount row reports.
     */
    List<PreferentialBean.TopicListBean> fullDiscount = new ArrayList<>();
    /**
     * Gift topics handed to giftsAdapter; cleared and refilled together with fullDiscount on each
     * setData.
     */
    List<PreferentialBean.TopicListBean> giftsSends = new ArrayList<>();
    /**
     * Receives taps on discount and gift topics and on coupon buttons; it is registered through
     * setOnGoodsDetailDiscount.
     */
    private OnGoodsDetailDiscount mOnGoodsDetailDiscount;


    /**
     * initPop must run before initPopView, because initPopView looks up every child view in mView,
     * which initPop inflates.
     */
    public GoodsDetailDiscountPop(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initPopView();
    }

    /**
     * 仅当 type 为 0 时显示满赠列表
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Refills every section from the given bean; a section whose list is null or empty is set to
     * GONE, so rows from an earlier bean are not left visible.
     */
    public void setData(PreferentialBean bean){
        this.mBean = bean;
        if (mBean.topicList != null && mBean.topicList.size() > 0){
            ll_discount_info.setVisibility(View.VISIBLE);
            // Clearing first keeps topics from an earlier call out of both groups.
            fullDiscount.clear();
            giftsSends.clear();
            for (PreferentialBean.TopicListBean bean1 : mBean.topicList){
                // Example: four topics typed "gifts", "platformGifts" and two other values end up
                // as two entries in giftsSends and two in fullDiscount.
                if ("gifts".equals(bean1.topicType) || "platformGifts".equals(bean1.topicType)){
                    giftsSends.add(bean1);
                }else {
                    fullDiscount.add(bean1);
                }
            }
            if (fullDiscount.size() > 0){
                ll_discount.setVisibility(View.VISIBLE);
                tv_title.setText("满减");
                // Example: remarks "A" and "B" build "A,B,", and cutting at the last comma gives
                // "A,B"; the list is non-empty here, so a comma is always present and lastIndexOf
                // never returns -1.
                String discountInfo = "";
                for (PreferentialBean.TopicListBean bean1 : fullDiscount){
                    discountInfo += bean1.remark + ",";
                }
                tv_discount_info.setText(discountInfo.substring(0,discountInfo.lastIndexOf(",")));
            }else{
                ll_discount.setVisibility(View.GONE);
            }

            // For any non-zero type, gift topics stay hidden even when some exist.
            if (giftsSends.size() > 0 && type == 0){
                rv_gifts_list.setVisibility(View.VISIBLE);
                giftsAdapter.setNewInstance(giftsSends);

            }else{
                rv_gifts_list.setVisibility(View.GONE);
            }
        }else{
            ll_discount_info.setVisibility(View.GONE);
        }
        if (this.mBean.couponList != null && this.mBean.couponList.size() > 0){
            ll_hot_info.setVisibility(View.VISIBLE);
            mAdapter.setNewData(bean.couponList);
        }else{
            ll_hot_info.setVisibility(View.GONE);
        }
        if (this.mBean.rebateList != null && this.mBean.rebateList.size() > 0){
            rv_rebate_gifts.setVisibility(View.VISIBLE);
            rebateGifts.setList(this.mBean.rebateList);
        }else {
            rv_rebate_gifts.setVisibility(View.GONE);
        }

    }
    private void initPopView() {
        iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });
        ll_discount_info = mView.findViewById(R.id.ll_discount_info);

        // A tap on the summary row reports only the first full-discount topic; when there is none,
        // the tap does nothing.
        ll_discount_info.setOnClickListener(view -> {
            if (fullDiscount != null && fullDiscount.size() > 0) {
                mOnGoodsDetailDiscount.discountClick(fullDiscount.get(0));
            }
        });
        tv_discount_info = mView.findViewById(R.id.tv_discount_info);
        ll_discount = mView.findViewById(R.id.ll_discount);
        rv_gifts_list = mView.findViewById(R.id.rv_gifts_list);
        tv_title = mView.findViewById(R.id.tv_title);
        ll_hot_info = mView.findViewById(R.id.ll_hot_info);
        rv_hot_list = mView.findViewById(R.id.rv_hot_list);
        rv_hot_list.setLayoutManager(new LinearLayoutManager(mContext));

        // Binds one coupon row: the amount, use condition, name and validity text, plus a button
        // whose label and style depend on status.
        mAdapter = new BaseQuickAdapter<PreferentialBean.CouponListBean, BaseViewHolder>(R.layout.item_goods_detail_red_info) {
            @Override
            protected void convert(BaseViewHolder helper, PreferentialBean.CouponListBean item) {
                TextView tv_red_packet_rmb = helper.getView(R.id.tv_red_packet_rmb);
                TextView tv_use_condition = helper.getView(R.id.tv_use_condition);
                TextView tv_type = helper.getView(R.id.tv_type);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_use_time = helper.getView(R.id.tv_use_time);
                TextView tv_use_type = helper.getView(R.id.tv_use_type);
                tv_red_packet_rmb.setText(PriceUtil.changeF2Y(item.packetAmount));
                tv_use_condition.setText(item.availableOrderAmountText);
                // availableGoodsType 1 reveals the tv_type label; any other value hides it.
                if (item.availableGoodsType == 1) {
                    tv_type.setVisibility(View.VISIBLE);
                } else {
                    tv_type.setVisibility(View.GONE);
                }
                tv_name.setText(item.packetName);
                tv_use_time.setText(item.availableDateLimitText);
                // Status 0 gives a red "claim now" button and every other status a dark "usable
                // goods" button; rows are recycled, so both branches set text, color and
                // background.
                if (item.status == 0) {
                    tv_use_type.setText("立即领取");
                    tv_use_type.setTextColor(0xffe02020);
                    tv_use_type.setBackgroundResource(R.drawable.shape_circle_red_get_red);
                } else {
                    tv_use_type.setText("可用商品");
                    tv_use_type.setTextColor(0xff252525);
                    tv_use_type.setBackgroundResource(R.drawable.shape_circle_red_can_use);
                }

                tv_use_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the row's adapter position rather than the coupon, so
                        // it has to index into the same couponList that was passed to setData.
                        mOnGoodsDetailDiscount.getRedPack(helper.getAdapterPosition());
                        if (item.status == 0) {
                            HashMap hashMap = new HashMap();
                            hashMap.put("coupon", item.couponId);
                            hashMap.put("couponName", item.availableOrderAmountText);
                        }
                        // The click event carries couponId, the use-condition text as couponName,
                        // and the status as type.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("couponId", item.couponId);
                        map.put("couponName", item.availableOrderAmountText);
                        map.put("type", item.status);
                        PageEventUtils.clickJumpPageEvent(v, 15007, 15006, map);

                    }
                });
                ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
                //曝光开始回调
                exposureLayout.setExposureStartCallback(() -> {
                    String uid = UidUtils.getUid(15006);
                    exposureLayout.setExposureId(uid);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("couponId", item.couponId);
                    map.put("couponName", item.availableOrderAmountText);
                    PageEventUtils.viewExposure(uid, 15006, 15002, map);
                });
                //曝光结束回调
                exposureLayout.setExposureCallback((exposureStartTime, exposureDuration) -> {
                });
            }
        };
        rv_hot_list.setNestedScrollingEnabled(false);
        rv_hot_list.setAdapter(mAdapter);

        // Binds one gift topic: a "满赠" tag, its remark, an optional entry arrow, and views for its
        // gift goods.
        giftsAdapter = new BaseQuickAdapter<PreferentialBean.TopicListBean, BaseViewHolder>(R.layout.layout_goods_gifts_item) {
            @Override
            protected void convert( BaseViewHolder holder, PreferentialBean.TopicListBean item) {
                TextView tv_gift_type = holder.getView(R.id.tv_gift_type);
                TextView tv_full_give_protext = holder.getView(R.id.tv_full_give_protext);
                LinearLayout ll_full_give_info = holder.getView(R.id.ll_full_give_info);
                ImageView iv_enter = holder.getView(R.id.iv_enter);
                LinearLayout ll_enter = holder.getView(R.id.ll_enter);
                iv_enter.setVisibility(View.VISIBLE);
                // setOnClickListener marks the view clickable, so the redirectFlag check has to
                // come after it: flag 1 keeps the entry tappable with its arrow, and any other
                // value disables it and hides the arrow.
                ll_enter.setOnClickListener(view -> {
                    mOnGoodsDetailDiscount.discountClick(item);
                });
                if (item.redirectFlag == 1) {
                    ll_enter.setClickable(true);
                    iv_enter.setVisibility(View.VISIBLE);
                } else {
                    ll_enter.setClickable(false);
                    iv_enter.setVisibility(View.GONE);
                }
                tv_gift_type.setText("满赠");
                // Lets the remark wrap over several lines.
                tv_full_give_protext.setSingleLine(false);
                tv_full_give_protext.setText(item.remark);
                // A recycled row still holds the children of the topic it showed before, so the
                // container is emptied before gift views are added.
                ll_full_give_info.removeAllViews();
                // 单个赠品且 ruleType 为 0 时使用带名称和数量的布局
                if (item.topicGiftGoods.size() == 1 && item.topicGiftGoods.get(0).ruleType == 0) {
                    TopicGiftGoods topicGiftGoods = item.topicGiftGoods.get(0);
                    View full_give_child = mInflater.inflate(R.layout.layout_full_give_child4, ll_full_give_info, false);
                    ImageView iv_give_pic = full_give_child.findViewById(R.id.iv_give_pic);
                    TextView tv_anme = full_give_child.findViewById(R.id.tv_anme);
                    TextView tv_count = full_give_child.findViewById(R.id.tv_count);
                    ImageLoadUtils.loadNetImageGlide(topicGiftGoods.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic,4);
                    tv_anme.setText(topicGiftGoods.goodsName);
                    // The count is shown only when obtainedGiftsCount is non-empty text.
                    if (!TextUtils.isEmpty(topicGiftGoods.obtainedGiftsCount)) {
                        tv_count.setVisibility(View.VISIBLE);
                        tv_count.setText(topicGiftGoods.obtainedGiftsCount);
                    } else {
                        tv_count.setVisibility(View.GONE);
                    }
                    // Tapping the gift opens its goods detail page with the gift goods id and an
                    // empty intentSource.
                    full_give_child.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", topicGiftGoods.giftGoodsId);
                        intent.putExtra("intentSource", "");
                        mContext.startActivity(intent);
                    });
                    ll_full_give_info.addView(full_give_child);
                } else {
                    // Covers several gifts, or a single gift whose ruleType is not 0; an empty
                    // gift list adds no views.
                    for (TopicGiftGoods topicGiftGoods : item.topicGiftGoods) {
                        View full_give_child = mInflater.inflate(R.layout.layout_full_give_child, ll_full_give_info, false);
                        ImageView iv_give_pic = full_give_child.findViewById(R.id.iv_give_pic);
                        ImageView iv_give_finish = full_give_child.findViewById(R.id.iv_give_finish);
                        ImageView iv_give_ok = full_give_child.findViewById(R.id.iv_give_ok);
                        ImageLoadUtils.loadNetImageGlide(topicGiftGoods.imageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                        // giftGoodsStatus 0 shows the finish marker over the thumbnail; every
                        // other value hides it.
                        if (topicGiftGoods.giftGoodsStatus == 0) {
                            iv_give_finish.setVisibility(View.VISIBLE);
                        } else {
                            iv_give_finish.setVisibility(View.GONE);
                        }
                        full_give_child.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", topicGiftGoods.giftGoodsId);
                            intent.putExtra("intentSource", "");
                            mContext.startActivity(intent);
                        });
                        ll_full_give_info.addView(full_give_child);
                    }
                }
            }
        };

        rv_gifts_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gifts_list.setAdapter(giftsAdapter);
        rv_gifts_list.setNestedScrollingEnabled(false);

        rv_rebate_gifts = mView.findViewById(R.id.rv_rebate_gifts);
        rv_rebate_gifts.setLayoutManager(new LinearLayoutManager(mContext));
        rv_rebate_gifts.setNestedScrollingEnabled(false);
        // Binds one rebate entry; tapping the row opens FullRebateActivity for that entry's
        // rebateId.
        rv_rebate_gifts.setAdapter(rebateGifts = new BaseQuickAdapter<PreferentialBean.RebateList, BaseViewHolder>(R.layout.layout_rebate_gifts_item) {
            @Override
            protected void convert(BaseViewHolder helper, PreferentialBean.RebateList item) {
                LinearLayout ll_rebate_give = helper.getView(R.id.ll_rebate_give);
                TextView tv_gift_type = helper.getView(R.id.tv_gift_type);
                TextView tv_full_give_protext = helper.getView(R.id.tv_full_give_protext);
                ImageView iv_enter = helper.getView(R.id.iv_enter);
                LinearLayout ll_full_give_info = helper.getView(R.id.ll_full_give_info);
                ll_rebate_give.setOnClickListener(view -> FullRebateActivity.startAc(mContext, item.rebateId));
                iv_enter.setVisibility(View.VISIBLE);
                tv_full_give_protext.setText(item.rebatePromptText);
                // The container is emptied only in this branch; when the goods list is null or
                // empty, the container is hidden instead, so children left from a recycled row are
                // not seen.
                if (item.rebateRuleGoodsList != null && item.rebateRuleGoodsList.size() > 0){
                    ll_full_give_info.removeAllViews();
                    ll_full_give_info.setVisibility(View.VISIBLE);
                    for (PreferentialBean.RebateList.RebateRuleGoodsListBean bean : item.rebateRuleGoodsList) {
                        View full_give_child = mInflater.inflate(R.layout.layout_full_give_child, ll_full_give_info, false);
                        ImageView iv_give_pic = full_give_child.findViewById(R.id.iv_give_pic);
                        ImageView iv_give_finish = full_give_child.findViewById(R.id.iv_give_finish);
                        ImageView iv_give_ok = full_give_child.findViewById(R.id.iv_give_ok);
                        ImageLoadUtils.loadNetImageGlide(bean.mainImageUrl, iv_give_pic, R.drawable.ic_default_goods_pic);
                        // Rebate goods never show the finish marker.
                        iv_give_finish.setVisibility(View.GONE);
                        full_give_child.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("goodsId", bean.goodsId);
                            intent.putExtra("intentSource", "");
                            mContext.startActivity(intent);
                        });
                        ll_full_give_info.addView(full_give_child);
                    }
                }else{
                    ll_full_give_info.setVisibility(View.GONE);
                }

            }
        });
        // Records how often items of the coupon list are shown.
        pointCountUtil = new BuryingPointCountUtils();
        pointCountUtil.recordViewShowCount(rv_hot_list);
    }

    private BuryingPointCountUtils pointCountUtil;

    public void dataBury() {
    }

    private void initPop() {
        // Inflated without a parent because the PopupWindow hosts the view.
        mView = mInflater.inflate(R.layout.pop_goods_detail_discount_info, null);
        // Full width and two thirds of the screen height, e.g. a 1920 px screen gives 1280 px;
        // integer division drops any remainder.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext) * 2 / 3);

        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        // Focusable plus outside-touchable lets a tap outside the popup close it, which runs the
        // dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full alpha that show lowered to 0.5.
                PopUtils.changeBgAlpha((Activity) mContext, 1f);
            }
        });

    }

    /**
     * Does nothing when mPopupWindow is null; otherwise shows the popup at the bottom of the
     * window that holds the given view and dims the Activity.
     */
    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * discountClick gets a full-discount or gift topic; getRedPack gets the adapter position of
     * the tapped coupon row.
     */
    public interface OnGoodsDetailDiscount {
        void discountClick(PreferentialBean.TopicListBean bean);

        void getRedPack(int adapterPosition);
    }

    public void setOnGoodsDetailDiscount(OnGoodsDetailDiscount onGoodsDetailDiscount) {
        mOnGoodsDetailDiscount = onGoodsDetailDiscount;
    }
}
