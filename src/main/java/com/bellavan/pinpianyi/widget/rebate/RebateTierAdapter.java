/*
 * Each row binds in three steps: convert fills the purchase header, the next-threshold or reminder
 * area, the progress bar and the optional price strip; then initBottonInfo fills the reward title
 * and goods preview; then takeStatusInfo fills the claim button and countdown. Each step resets
 * the views it owns, because rows are recycled. Taps go out through rebateTakeView's listener,
 * which may be null. Helper classes receive this adapter to reach the context and that listener.
 */
package com.bellavan.pinpianyi.widget.rebate;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean.RuleDetailListBean;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.CategoryDetailBean.RuleDetailListBean.RuleGoodsDetailListBean;
import com.bellavan.pinpianyi.widget.AnimDownloadProgressButton;
import com.bellavan.pinpianyi.widget.HideMsgInfoPop;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.TakeGoodsPop;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.alromex.burying.utils.PageEventUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This adapter renders one reward tier per row of a rebate category. It reads shared category
 * fields, such as award type, threshold unit and status, from the bean passed in at construction.
 */
class RebateTierAdapter extends BaseQuickAdapter<RuleDetailListBean,BaseViewHolder> {

    /**
     * Shared by all rows; it is also handed to the permission popup listener and read again for
     * analytics.
     */
    final CategoryDetailBean categoryDetailBean;
    /**
     * The owning view. It supplies mOnTakeViewListener, the inflater for the single-goods layout
     * and the anchor for the permission popup.
     */
    final RebateTakeView rebateTakeView;

    /**
     * The category bean is held for the life of the adapter. A new adapter is needed when the
     * category changes.
     */
    RebateTierAdapter(RebateTakeView rebateTakeView, int layoutResId, List data, CategoryDetailBean categoryDetailBean) {
        super(layoutResId, data);
        this.rebateTakeView = rebateTakeView;
        this.categoryDetailBean = categoryDetailBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, final RuleDetailListBean ruleDetail) {
        TextView tvRebateBuyAmount = (TextView)holder.getView(R.id.tv_rebate_buy_amount);
        TextView tvNextRebate = (TextView)holder.getView(R.id.tv_next_rebate);
        ImageView ivRemind = (ImageView)holder.getView(R.id.iv_remind);
        AnimDownloadProgressButton progress = (AnimDownloadProgressButton) holder.getView(R.id.progress);
        RecyclerView rvPriceList = (RecyclerView)holder.getView(R.id.rv_price_list);
        View line = holder.getView(R.id.v_line);//两个中间的线
        // The divider is hidden for the first row. Later rows show it only for cash rewards
        // (awardType 1), so goods rewards never show a divider.
        if(holder.getAdapterPosition()==0){//第一个位置时线不显示
            line.setVisibility(View.GONE);
        }else{
            if(categoryDetailBean.awardType == 1){//现金奖励显示
                line.setVisibility(View.VISIBLE);
            }else{//实物奖励不显示
                line.setVisibility(View.GONE);
            }
        }
        // rewardThreshold 1 means the amounts are in fen and are shown converted to yuan. Any
        // other value is treated as a piece count and shown as is.
        if(categoryDetailBean.rewardThreshold == 1){//阈值,1金额;2商品件数
            // Example: rebateBuyAmount 12345 fen is 123.45 yuan, formatted by PriceUtil.changeF2Y;
            // Html.fromHtml turns the b tags into bold text.
            tvRebateBuyAmount.setText(Html.fromHtml("已购买 <b>"+PriceUtil.changeF2Y(categoryDetailBean.rebateBuyAmount)+"元</b>"));
        }else{
            // In the count case the raw rebateBuyCount is shown, so 8 reads as 8件 in bold.
            tvRebateBuyAmount.setText(Html.fromHtml("已购买 <b>"+ categoryDetailBean.rebateBuyCount+"件</b>"));
        }
        // The next-tier text is made visible and the reminder icon hidden before anything else is
        // decided. This resets a recycled row that last showed the reminder.
        tvNextRebate.setVisibility(View.VISIBLE);
        ivRemind.setVisibility(View.GONE);
        // Same unit rule as the header: gmvMin is converted from fen for amounts, or shown as a
        // piece count otherwise.
        if(categoryDetailBean.rewardThreshold == 1){
            tvNextRebate.setText(PriceUtil.changeF2Y(ruleDetail.gmvMin)+"元");
        }else{
            tvNextRebate.setText(ruleDetail.gmvMin+"件");
        }
        // When counting uses method 2 and there is no next rule ID, the threshold text set above
        // is replaced. A null or empty ID both count as having no next tier.
        if(categoryDetailBean.statisticalMethod == 2 && TextUtils.isEmpty(categoryDetailBean.nextRebateRuleId)){//没有下一档时显示已达到最高等级
            tvNextRebate.setText("已达到最高等级");
        }
        // When the campaign has not started, only the first row may offer the start reminder. It
        // is offered when notifications are off or the reminder has not been set.
        if(categoryDetailBean.rebateCategoryStatus == 0){//活动未开始
            if(holder.getAdapterPosition()==0){
                // When notifications are on and the reminder is already set, the defaults set
                // above stay: next-tier text visible, icon hidden, and the header keeps the
                // purchase text.
                if(NotificationUtils.isNotifyEnabled(getContext())&& categoryDetailBean.rebateStartRemind){
                    tvNextRebate.setVisibility(View.VISIBLE);
                    ivRemind.setVisibility(View.GONE);
                }else{
                    // Both the header and the next-tier text are replaced, so this row shows the
                    // reminder prompt instead of progress.
                    tvRebateBuyAmount.setText("活动进度");
                    tvNextRebate.setVisibility(View.VISIBLE);
                    ivRemind.setVisibility(View.VISIBLE);
                    tvNextRebate.setText("活动开始提醒我");
                    ivRemind.setImageResource(R.drawable.ic_setting_close);
                    // The text acts as a second tap target for the icon, so both go through the
                    // same permission check.
                    tvNextRebate.setOnClickListener(v -> ivRemind.performClick());
                    ivRemind.setOnClickListener(v -> {
                        // Permission is checked again at tap time, because the user may have
                        // changed it since the row was bound.
                        if (NotificationUtils.isNotifyEnabled(getContext())) {
                            if(rebateTakeView.mOnTakeViewListener!=null){
                                // The category's rebateId is sent, and the call is skipped when no
                                // listener is set.
                                rebateTakeView.mOnTakeViewListener.remindCommon(categoryDetailBean.rebateId);
                            }
                        }else{
                            // A new popup is built on every tap, carrying the permission prompt
                            // and the two button labels.
                            HideMsgInfoPop agreePortocal = new HideMsgInfoPop(getContext());
                            agreePortocal.setContent("检测到您还未打开通知权限\n" +
                                    "打开通知，便于及时获取活动通知");
                            agreePortocal.setDisagreeStyle("稍后再说",0);
                            agreePortocal.setAgreeStyle("去打开",0);
                            // The popup listener gets this adapter and the category, so it can
                            // open settings and then send the same remindCommon request.
                            agreePortocal.setOnPopClickListener(new RebateRemindPermissionPopListener(this, categoryDetailBean));
                            // rebateTakeView serves as the popup's anchor.
                            agreePortocal.show(rebateTakeView);
                        }
                    });
                }
            }else{
                // Other rows of a campaign that has not started never show the icon; this matches
                // the reset made above.
                ivRemind.setVisibility(View.GONE);
            }

        }
        // The progress button is restyled with the same radius, colours and state on every bind
        // before its value is started.
        progress.setButtonRadius(1);
        progress.setBackgroundColor(0xfffe4c34);
        progress.setBackgroundSecondColor(0xffebedf0);
        progress.setState(1);
        // The rate is parsed as a double and truncated toward zero, so "66.7" shows as 66. A value
        // that is not numeric throws NumberFormatException.
        progress.setProgressAndStart(Double.valueOf(ruleDetail.rebateProgressRate).intValue());//进度条显示
        // Method 1 hides the tier price strip. Any other method shows every rule in the category,
        // not just this row's rule.
        if(categoryDetailBean.statisticalMethod != 1){
            rvPriceList.setVisibility(View.VISIBLE);
            rvPriceList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            // The price adapter receives the row holder and the whole ruleDetailList, so every row
            // lists all tiers. A new layout manager and adapter are created on each bind.
            rvPriceList.setAdapter(new RebateTierPriceAdapter(this, R.layout.item_full_rebate_price_info, categoryDetailBean.ruleDetailList, holder));
        }else{
            rvPriceList.setVisibility(View.GONE);
        }
        // Fills the title, goods and claim state for the same tier.
        initBottonInfo(holder,ruleDetail);
    }

    /*
     * Description: 领取价值信息
     */
    final void initBottonInfo(BaseViewHolder holder, RuleDetailListBean ruleDetail){
        // Reads the reward fields of one tier; the goods container and timer are reused views, so
        // each branch resets them.
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TimeTextView tvTime = (TimeTextView)holder.getView(R.id.tv_time);
        TextView tvTake=(TextView) holder.getView(R.id.tv_take);
        LinearLayout llTakeKnow = (LinearLayout)holder.getView(R.id.ll_take_know);
        LinearLayout ll_rebate_goods = (LinearLayout)holder.getView(R.id.ll_rebate_goods);
        // A new step listener is attached on every bind and replaces the one from the view's
        // previous row.
        tvTime.setOnTimeStepListener(new RebateCountdownStepListener(this));
        // awardType 1 takes the cash branch; every other value takes the goods branch.
        if(categoryDetailBean.awardType == 1){//现金返点，#FE4C34
            if(categoryDetailBean.rewardThreshold == 1){//阈值,1金额;
                // The reward sum is always converted from fen, even when the threshold is counted
                // in pieces.
                tvTitle.setText(Html.fromHtml("累计满"+PriceUtil.changeF2Y(ruleDetail.gmvMin)+"元返 <b><font color='#FE4C34'>"+PriceUtil.changeF2Y(ruleDetail.gmvRebates)+"元</font></b>"));
            }else{
                tvTitle.setText(Html.fromHtml("累计满"+ruleDetail.gmvMin+"件返 <b><font color='#FE4C34'>"+PriceUtil.changeF2Y(ruleDetail.gmvRebates)+"元</font></b>"));
            }
            // Cash rewards only hide the goods container; its old child views are removed on the
            // next goods binding.
            ll_rebate_goods.setVisibility(View.GONE);
        }else{//实物
            if(categoryDetailBean.rewardThreshold == 1){//阈值,1金额;2商品件数
                // Example: gmvMin 50000 and ruleGoodsWorthMoney 8800, both in fen, read as 500
                // yuan spent for goods worth 88 yuan, with the worth in bold highlight colour.
                tvTitle.setText(Html.fromHtml("累计"+PriceUtil.changeF2Y(ruleDetail.gmvMin)+"元返价值<b><font color='#FE4C34'>"+PriceUtil.changeF2Y(ruleDetail.ruleGoodsWorthMoney)+"元</font></b>商品"));
            }else{
                tvTitle.setText(Html.fromHtml("累计"+ruleDetail.gmvMin+"件返价值<b><font color='#FE4C34'>"+PriceUtil.changeF2Y(ruleDetail.ruleGoodsWorthMoney)+"元</font></b>商品"));
            }
            ll_rebate_goods.setVisibility(View.VISIBLE);
            // Old goods views are removed first, because this container is reused across bindings
            // and would otherwise collect duplicates.
            ll_rebate_goods.removeAllViews();
            // One goods item uses a fixed child layout, and more than one use a horizontal list.
            // An empty list leaves the container visible but empty. A null list throws.
            if(ruleDetail.ruleGoodsDetailList.size() == 1){
                final RuleGoodsDetailListBean goodsDetailListBean = ruleDetail.ruleGoodsDetailList.get(0);
                // Inflating with attachToRoot false gives a detached child, so the addView below
                // attaches it exactly once.
                View childView = rebateTakeView.mInflater.inflate(R.layout.layout_full_rebate_take_child1,ll_rebate_goods,false);
                ImageView ivImg = (ImageView) childView.findViewById(R.id.iv_image);
                TextView tvGoodsName = (TextView) childView.findViewById(R.id.tv_goods_name);
                TextView tvGoodsNum = (TextView) childView.findViewById(R.id.tv_goods_num);
                ImageLoadUtils.loadNetImageGlide(goodsDetailListBean.mainImageUrl,ivImg);
                tvGoodsName.setText(goodsDetailListBean.goodsName);
                tvGoodsNum.setText("数量:"+goodsDetailListBean.goodsNum+"件");
                ll_rebate_goods.addView(childView);
            }else if(ruleDetail.ruleGoodsDetailList.size()>1){
                // A fresh RecyclerView is built on each bind; the removeAllViews call above drops
                // the previous one.
                RecyclerView rvGoodsList = new RecyclerView(getContext());
                rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                // The goods list goes to RebateGiftGoodsAdapter, which draws a plus icon between
                // items.
                rvGoodsList.setAdapter(new RebateGiftGoodsAdapter(this, R.layout.layout_full_rebate_take_child2, ruleDetail.ruleGoodsDetailList));
                ll_rebate_goods.addView(rvGoodsList);

            }
        }
        // Status handling runs last, so its timer and button state apply after the title and goods
        // are in place.
        takeStatusInfo(categoryDetailBean,ruleDetail,tvTake,tvTime,llTakeKnow);
    }

    /**
     * 状态处理
     */
    private void takeStatusInfo(final CategoryDetailBean categoryDetail, final RuleDetailListBean ruleDetail, TextView tvTake, TimeTextView tvTime, LinearLayout llTakeKnow) {
        // The hint row is hidden by default and shown again only by statuses 30 and 20, since rows
        // are reused.
        llTakeKnow.setVisibility(View.GONE);
        // Stops any countdown left running from a recycled row before a new status is applied.
        // Without this, an old timer could keep updating text meant for another rule.
        tvTime.stop();
        // Each status sets the visibility of both the timer and the button, so a recycled row
        // never keeps the previous row's state. An unlisted status leaves both as the previous
        // binding left them, with only the hint row reset.
        switch (ruleDetail.rewardRebateStatus){
            // Status 0 hides both the timer and the button, leaving only the title and progress.
            case 0:
                tvTime.setVisibility(View.GONE);
                tvTake.setVisibility(View.GONE);
                break;
            case 10:
                //领取--待领取
                tvTime.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
                // The suffix follows the countdown text, so the row reads as the remaining time
                // followed by the expiry phrase.
                tvTime.setAppendFoot("后未领取将失效");
                // The countdown runs until the expiry time, and it is computed from the current
                // time when the row is bound.
                tvTime.setTimes(TimeUtil.getTimeInterval(ruleDetail.rewardExpiredTime));
                // White text on the highlighted background marks status 10, the only status whose
                // tap reaches takeGift.
                tvTake.setText("领取");
                tvTake.setTextColor(0xffffffff);
                tvTake.setBackgroundResource(R.drawable.shape_change_ff8364_ff4c34);
                break;
            case 11:
                //领取--缓存中
                tvTime.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
                tvTime.setAppendFoot("后可领取");
                // Status 11 is a holding period, so the countdown runs until the claim time and
                // the button is greyed out.
                tvTime.setTimes(TimeUtil.getTimeInterval(ruleDetail.rewardRebateTime));
                tvTake.setText("领取");
                tvTake.setTextColor(0xff969799);
                tvTake.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            case 30:
                //已提货
                tvTime.setVisibility(View.GONE);
                tvTake.setVisibility(View.VISIBLE);
                tvTake.setText("已提货");
                tvTake.setTextColor(0xff969799);
                tvTake.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                // The hint row's first child gets the pickup time and its second the link label;
                // both are cast to TextView. new Date takes orderCreateTime as milliseconds since
                // the epoch, formatted as yyyy/MM/dd HH:mm.
                llTakeKnow.setVisibility(View.VISIBLE);
                ((TextView)llTakeKnow.getChildAt(0)).setText("已于"+ TimeUtil.formatDate(new Date(ruleDetail.orderCreateTime),"yyyy/MM/dd HH:mm")+"提货");
                ((TextView)llTakeKnow.getChildAt(1)).setText("订单详情");
                // The click listener is replaced on every binding that reaches status 30 or 20, so
                // the hint always opens the order or notice for the current row.
                llTakeKnow.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), OrderDetailActivityV1.class);
                    // orderNo comes from this tier's bean.
                    intent.putExtra("orderNo",ruleDetail.orderNo);
                    // An empty status extra is passed together with the order number.
                    intent.putExtra("status","");
                    getContext().startActivity(intent);
                });
                break;
            case 15:
                //已领取
                tvTime.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
                tvTake.setText("已领取");
                tvTake.setTextColor(0xff969799);
                tvTake.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                // Only cash rewards point to the wallet. For goods the text is cleared so no
                // earlier text remains.
                if(categoryDetail.awardType == 1){//现金返点
                    tvTime.setText("已领余额可在钱包中查看");
                }else{//实物
                    tvTime.setText("");
                }
                break;
            case 20:
                //待提货
                tvTime.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
                tvTime.setAppendFoot("后未提取将失效");
                // Uses the same expiry time as status 10, with the pickup expiry suffix.
                tvTime.setTimes(TimeUtil.getTimeInterval(ruleDetail.rewardExpiredTime));

                tvTake.setText("待提货");
                tvTake.setTextColor(0xff969799);
                tvTake.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                // The first child tells the user that another order is needed; the second child's
                // tap opens the pickup notice.
                llTakeKnow.setVisibility(View.VISIBLE);
                ((TextView)llTakeKnow.getChildAt(0)).setText("您需再下一单才可提货");
                ((TextView)llTakeKnow.getChildAt(1)).setText("提货须知");
                llTakeKnow.setOnClickListener(v -> {
                    TakeGoodsPop takeGoodsPop = new TakeGoodsPop(getContext());
                    takeGoodsPop.setTitle("温馨提示");
                    takeGoodsPop.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送");
                    takeGoodsPop.isShowTitle(true);
                    takeGoodsPop.setAgree("知道了");
                    takeGoodsPop.setAgreeBg(R.drawable.shape_circle_main2);
                    // tvTake anchors the notice popup.
                    takeGoodsPop.show(tvTake);
                });
                break;
            case 40:
                //已领取又超时了
                tvTime.setVisibility(View.GONE);
                tvTake.setVisibility(View.GONE);
                break;
            case 41:
                //领取--已超时
                tvTime.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
                tvTime.setText("很遗憾，由于超期未领取，奖励已失效");
                tvTake.setText("超期未领");
                tvTake.setTextColor(0xff969799);
                tvTake.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            case 42:
                //提货--已超时
                tvTime.setVisibility(View.VISIBLE);
                tvTake.setVisibility(View.VISIBLE);
                tvTime.setText("很遗憾，由于超期未提货，奖励已失效");
                tvTake.setText("超期未提");
                tvTake.setTextColor(0xff969799);
                tvTake.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
        }
        // The click listener is set for every status, but it acts only while the status is 10
        // (ready to claim). The greyed-out states therefore ignore taps, and no separate listener
        // has to be cleared.
        tvTake.setOnClickListener(v -> {
            // The status is read at tap time from the captured bean, so a change made to that bean
            // after binding is followed.
            if(ruleDetail.rewardRebateStatus == 10){
                if(rebateTakeView.mOnTakeViewListener!=null){
                    // Passes the category's awardType, so the listener can tell a cash claim from
                    // a goods claim.
                    rebateTakeView.mOnTakeViewListener.takeGift(categoryDetail.awardType,ruleDetail);
                }
                // Analytics are recorded after the listener call, and are recorded even when no
                // listener is set.
                buryData(categoryDetail,ruleDetail);
            }
        });

    }

    /**
     * 点击领取时添加埋点
     */
    private void buryData(CategoryDetailBean categoryDetail, RuleDetailListBean ruleDetail) {
        // Collects category fields and tier fields in one map. The values go in unconverted, so
        // amounts stay in the units the beans carry.
        HashMap<String, Object> map = new HashMap<>();
        //活动ID
        map.put("rebateId",categoryDetail.rebateId);
        //活动名
        map.put("rebateName",categoryDetail.rebateName);
        //活动状态
        map.put("rebateStatus",categoryDetail.rebateStatus);
        //累计购买数量
        map.put("rebateBuyCount",categoryDetail.rebateBuyCount);
        //累计购买金额(分)
        map.put("rebateBuyAmount",categoryDetail.rebateBuyAmount);
        //档期ID
        map.put("rebateCategoryId",categoryDetail.rebateCategoryId);
        //档期名
        map.put("rebateCategoryName",categoryDetail.rebateCategoryName);
        //档期状态
        map.put("rebateCategoryStatus",categoryDetail.rebateCategoryStatus);
        //档位ID
        map.put("rebateRuleId",ruleDetail.rebateRuleId);
        //累计进度百分比
        map.put("rebateProgressRate",ruleDetail.rebateProgressRate);
        //领奖/提货状态
        map.put("rewardRebateStatus",ruleDetail.rewardRebateStatus);
        // The event is sent with fixed event and page codes, and the map keys name the fields as
        // labelled above.
        PageEventUtils.clickEvent(36004,36001,map);
    }
}
