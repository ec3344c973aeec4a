/*
 * Binds each rebate-category card in the personal-center rebate list. convert sizes the card by
 * how many cards are in the data and picks one rule from the item's categoryRuleList as the rule
 * to show. It then fills the name, purchased amount, progress bar and title from that rule and
 * hands off to takeStatusInfo, which sets the claim button and countdown from the rule's
 * rewardRebateStatus. The chosen rule's isSel flag is written back into the bean list. Claim taps
 * (status 10 only) and countdown expiry are reported through the optional RebateAdapterListener,
 * while the rebate page and order details are opened here directly.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.bean.MyCenterRebateBean;
import com.bellavan.pinpianyi.widget.AnimDownloadProgressButton;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.widget.TakeGoodsPop;
import com.bellavan.pinpianyi.widget.TimeTextView;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;
import com.alromex.burying.utils.PageEventUtils;

import java.util.Date;
import java.util.HashMap;

public class PersonalCenterRebateAdapter extends BaseQuickAdapter<MyCenterRebateBean, BaseViewHolder> {

    public PersonalCenterRebateAdapter() {
        super(R.layout.item_centern_rebate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCenterRebateBean item) {
        LinearLayout root = helper.getView(R.id.li_root);
        TextView tv_rebate_name = helper.getView(R.id.tv_rebate_name);
        TextView tv_buy_now = helper.getView(R.id.tv_buy_now);
        TextView tv_to_coll = helper.getView(R.id.tv_to_coll);
        AnimDownloadProgressButton progress = helper.getView(R.id.progress);
        TextView tv_title = helper.getView(R.id.tv_title);
        TimeTextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_take = helper.getView(R.id.tv_take);
        LinearLayout ll_take_know = helper.getView(R.id.ll_take_know);
        LinearLayout ll_rebate_goods = helper.getView(R.id.ll_rebate_goods);
        // The cast assumes li_root is the item root inside a RecyclerView, so its params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        // With two or more cards, each card takes six sevenths of the screen width plus a 10dp
        // right gap. A single card spans the screen minus 20dp. Example: a 1080px screen gives
        // 1080 / 7 = 154 (integer division), times 6 = 924px.
        if (getData().size() > 1) {
            layoutParams.width = ScreenUtils.getWidth(getContext()) / 7 * 6;
            layoutParams.rightMargin = SizeConvertUtil.dpTopx(getContext(), 10);
        } else {
            layoutParams.width = ScreenUtils.getWidth(getContext()) - SizeConvertUtil.dpTopx(getContext(), 20);
            layoutParams.rightMargin = 0;
        }
        root.setLayoutParams(layoutParams);
        MyCenterRebateBean.CategoryRuleListBean joinRuleBean = null;
        // Method 2 stops at the first rule whose truncated progress is not 100. The first rule
        // itself is chosen when it is that incomplete rule: rates 30, 100 pick index 0, while 100,
        // 100, 40 pick index 1. isSel flags are not touched on this path.
        if (item.statisticalMethod == 2) {
            // 取最后一个已完成的规则；全部完成时取最后一个
            for (int i = 0; i < item.categoryRuleList.size(); i++) {
                MyCenterRebateBean.CategoryRuleListBean dataBean = item.categoryRuleList.get(i);
                // intValue truncates, so a rate of 99.9 does not count as complete.
                if (Double.valueOf(dataBean.rebateProgressRate).intValue() == 100) {
                    if ((i + 1) == item.categoryRuleList.size()) {
                        joinRuleBean = dataBean;
                    }
                    continue;
                } else {
                    if (i > 0) {
                        joinRuleBean = item.categoryRuleList.get(i - 1);
                    } else {
                        joinRuleBean = dataBean;
                    }
                    break;
                }
            }
        } else {
            // Other methods select the rule whose id equals nextRebateRuleId and clear isSel on
            // the rest. If none matches, joinRuleBean stays null and the fallback below applies.
            for (int i = 0; i < item.categoryRuleList.size(); i++) {
                MyCenterRebateBean.CategoryRuleListBean dataBean = item.categoryRuleList.get(i);
                if (dataBean.rebateRuleId == item.nextRebateRuleId) {
                    dataBean.isSel = true;
                    joinRuleBean = dataBean;
                } else {
                    dataBean.isSel = false;
                }
            }
        }
        // Names longer than six characters are cut to their first six plus "...", so an
        // eight-character name loses its last two characters.
        tv_rebate_name.setText(item.rebateCategoryName.length() > 6 ? item.rebateCategoryName.substring(0, 6) + "..." : item.rebateCategoryName);
        // rewardThreshold 1 shows the purchased amount through PriceUtil.changeF2Y with 元. Any
        // other value shows the item count with 件.
        if (item.rewardThreshold == 1) {
            tv_buy_now.setText("已购买" + PriceUtil.changeF2Y(item.rebateBuyAmount) + "元");
        } else {
            tv_buy_now.setText("已购买" + item.rebateBuyCount + "件");
        }
        // The lambda needs an effectively final copy. The copy is taken before the fallback below
        // reassigns joinRuleBean, so when that fallback runs, the click event omits the three rule
        // fields.
        MyCenterRebateBean.CategoryRuleListBean finalJoinRuleBean = joinRuleBean;
        // Logs a click event with the card and rule fields, then opens FullRebateActivity for this
        // rebateId, whichever label the button shows.
        tv_to_coll.setOnClickListener(v -> {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            if (finalJoinRuleBean != null) {
                stringObjectHashMap.put("rebateRuleId", finalJoinRuleBean.rebateRuleId);
                stringObjectHashMap.put("rewardRebateStatus", finalJoinRuleBean.rewardRebateStatus);
                stringObjectHashMap.put("rebateProgressRate", finalJoinRuleBean.rebateProgressRate);
            }
            stringObjectHashMap.put("rebateCategoryName", item.rebateCategoryName);
            stringObjectHashMap.put("rebateBuyAmount", item.rebateBuyAmount);
            stringObjectHashMap.put("rebateStatus", item.rebateStatus);
            stringObjectHashMap.put("rebateCategoryStatus", item.rebateCategoryStatus);
            stringObjectHashMap.put("rebateCategoryId", item.rebateCategoryId);
            stringObjectHashMap.put("rebateId", item.rebateId);
            stringObjectHashMap.put("rebateName", item.rebateName);
            stringObjectHashMap.put("rebateBuyCount", item.rebateBuyCount);
            PageEventUtils.clickEvent(36007, 21008, stringObjectHashMap);
            FullRebateActivity.startAc(getContext(), item.rebateId);
        });
        // A fresh listener is set on each bind. When the countdown reaches zero or below, the
        // adapter's listener is told through onTimeFinish.
        tv_time.setOnTimeStepListener(new TimeTextView.OnTimeStepListener() {
            @Override
            public void onTimeStep(long times) {
                if (times <= 0) {
                    if (mRebateAdapterListener != null) {
                        mRebateAdapterListener.onTimeFinish();
                    }
                }
            }
        });
        // Fallback when no rule was chosen: the last rule is used and marked selected. The list
        // must be non-empty here, since index size() - 1 is read directly.
        if (joinRuleBean == null) {
            item.categoryRuleList.get(item.categoryRuleList.size() - 1).isSel = true;
            joinRuleBean = item.categoryRuleList.get(item.categoryRuleList.size() - 1);
            joinRuleBean.isSel = true;
        }
        // In category status 1, an incomplete rule shows 去凑单. A complete rule, or any other
        // category status, shows 详情. Both labels use the same click handler above.
        if (item.rebateCategoryStatus == 1) {
            if (Double.valueOf(joinRuleBean.rebateProgressRate).intValue() == 100) {
                tv_to_coll.setText("详情");
            } else {
                tv_to_coll.setText("去凑单");
            }
        } else {
            tv_to_coll.setText("详情");
        }
        // The progress bar is fully reconfigured on each bind and driven by the chosen rule's
        // truncated rate, so 66.7 shows 66.
        progress.setVisibility(View.VISIBLE);
        progress.setButtonRadius(1);
        progress.setBackgroundColor(0xFFFE4C34);
        progress.setBackgroundSecondColor(0xFFEBEDF0);
        progress.setState(1);
        progress.setProgressAndStart(Double.valueOf(joinRuleBean.rebateProgressRate).intValue());

        // awardType 1 titles the card with the cash rebate gmvRebates, and any other type with the
        // goods value ruleGoodsWorthMoney. In both, a money threshold shows gmvMin through
        // changeF2Y with 元 and a count threshold shows raw gmvMin with 件. The reward amount is
        // wrapped in bold coloured HTML that Html.fromHtml renders.
        if (item.awardType == 1) {
            tv_title.setText(Html.fromHtml(item.rewardThreshold == 1 ? ("累计满" + PriceUtil.changeF2Y(joinRuleBean.gmvMin) + (item.rewardThreshold == 1 ? "元" : "件") + "返 <strong><font color='#FE4C34'>" + PriceUtil.changeF2Y(joinRuleBean.gmvRebates) + "元</font></strong>") : ("累计满" + joinRuleBean.gmvMin + (item.rewardThreshold == 1 ? "元" : "件") + "返 <strong><font color='#FE4C34'>" + PriceUtil.changeF2Y(joinRuleBean.gmvRebates) + "元</font></strong>")));
            ll_rebate_goods.setVisibility(View.GONE);
        } else {
            tv_title.setText(Html.fromHtml(item.rewardThreshold == 1 ? ("累计" + PriceUtil.changeF2Y(joinRuleBean.gmvMin) + (item.rewardThreshold == 1 ? "元" : "件") + "返价值<strong><font color='#FE4C34'>" + PriceUtil.changeF2Y(joinRuleBean.ruleGoodsWorthMoney) + "元</font></strong>商品") : ("累计" + joinRuleBean.gmvMin + (item.rewardThreshold == 1 ? "元" : "件") + "返价值<strong><font color='#FE4C34'>" + PriceUtil.changeF2Y(joinRuleBean.ruleGoodsWorthMoney) + "元</font></strong>商品")));
            ll_rebate_goods.setVisibility(View.GONE);
        }
        takeStatusInfo(item, joinRuleBean, tv_take, tv_time, ll_take_know);
    }

    /**
     * Resets the shared views first because bound views are reused: the notice row is hidden and
     * any running countdown is stopped before the status branch configures them. A status missing
     * from the switch leaves visibility and text as the previous binding left them.
     */
    private void takeStatusInfo(MyCenterRebateBean item, MyCenterRebateBean.CategoryRuleListBean joinRuleBean, TextView tv_take, TimeTextView tv_time, LinearLayout ll_take_know) {
        ll_take_know.setVisibility(View.GONE);
        tv_time.stop();
//        领取状态  0 未达门槛 10 待领取 11预领取（未到时间可领取） 15 已领取 20 待提货 30 已提货 40 未达门槛 41超期未领 42超期未提
        switch (joinRuleBean.rewardRebateStatus) {
            // Statuses 0 and 40 show only the threshold message and hide the claim button.
            case 0:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.GONE);
                tv_time.setText("暂未达到最低领奖门槛");
                break;
            // Claimable: the button is styled active and the countdown runs to rewardExpiredTime,
            // with a suffix saying the reward lapses if not claimed.
            case 10:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                tv_time.setAppendFoot("后未领取将失效");
                tv_time.setTimes(TimeUtil.getTimeInterval(joinRuleBean.rewardExpiredTime));
                tv_take.setText("领取");
                tv_take.setTextColor(0xFFFFFFFF);
                tv_take.setBackgroundResource(R.drawable.shape_change_ff8364_ff4c34);
                break;
            // Pre-claim: the countdown runs to rewardRebateTime and the button is styled inactive.
            // Its click does nothing, because only status 10 is acted on below.
            case 11:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                tv_time.setAppendFoot("后可领取");
                tv_time.setTimes(TimeUtil.getTimeInterval(joinRuleBean.rewardRebateTime));
                tv_take.setText("领取");
                tv_take.setTextColor(0xff969799);
                tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            case 15:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                // Only cash rewards (awardType 1) point to the wallet. Other award types clear the
                // line.
                if (item.awardType == 1) {
                    tv_time.setText("已领余额可在钱包中查看");
                } else {
                    tv_time.setText("");
                }
                tv_take.setText("已领取");
                tv_take.setTextColor(0xff969799);
                tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            case 20:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                tv_time.setAppendFoot("后未提取将失效");
                tv_time.setTimes(TimeUtil.getTimeInterval(joinRuleBean.rewardExpiredTime));
                tv_take.setText("待提货");
                tv_take.setTextColor(0xff969799);
                tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                // The notice row stays hidden, but its label and popup listener are still set.
                ll_take_know.setVisibility(View.GONE);
                ((TextView) ll_take_know.getChildAt(1)).setText("提货须知");
                ll_take_know.setOnClickListener(v -> {
                    TakeGoodsPop takeGoodsPop = new TakeGoodsPop(getContext());
                    takeGoodsPop.setTitle("恭喜您赠品领取成功");
                    takeGoodsPop.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送");
                    takeGoodsPop.isShowTitle(true);
                    takeGoodsPop.setAgree("知道了");
                    takeGoodsPop.show(tv_take);
                });
                break;
            case 30:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                tv_take.setText("已提货");
                tv_take.setTextColor(0xff969799);
                tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                // orderCreateTime is read as epoch milliseconds through new Date(long) and
                // formatted as year/month/day hour:minute.
                tv_time.setText("已于" + TimeUtil.formatDate(new Date(joinRuleBean.orderCreateTime), "yyyy/MM/dd HH:mm") + "提货");
                ll_take_know.setVisibility(View.GONE);
                ((TextView) ll_take_know.getChildAt(0)).setText("已于" + TimeUtil.formatDate(new Date(joinRuleBean.orderCreateTime), "yyyy/MM/dd HH:mm") + "提货");
                ((TextView) ll_take_know.getChildAt(1)).setText("订单详情");
                // Opens order details for the rule's orderNo with an empty status extra.
                ll_take_know.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), OrderDetailActivityV1.class);
                    intent.putExtra("orderNo", joinRuleBean.orderNo);
                    intent.putExtra("status", "");
                    getContext().startActivity(intent);
                });
                break;
            case 40:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.GONE);
                tv_time.setText("暂未达到最低领奖门槛");
                break;
            case 41:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                tv_time.setText("很遗憾，由于超期未领取，奖励已失效");
                tv_take.setText("超期未领");
                tv_take.setTextColor(0xff969799);
                tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            case 42:
                tv_time.setVisibility(View.VISIBLE);
                tv_take.setVisibility(View.VISIBLE);
                tv_time.setText("很遗憾，由于超期未提货，奖励已失效");
                tv_take.setText("超期未提");
                tv_take.setTextColor(0xff969799);
                tv_take.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
        }
        // Set for every status but acts only while the status is 10: it asks the listener to
        // claim, then logs the claim click with the card and rule fields.
        tv_take.setOnClickListener(v -> {
            if (joinRuleBean.rewardRebateStatus == 10) {
                if (mRebateAdapterListener != null) {
                    mRebateAdapterListener.takeGift(item, joinRuleBean);
                }
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put("rebateCategoryName", item.rebateCategoryName);
                stringObjectHashMap.put("rebateRuleId", joinRuleBean.rebateRuleId);
                stringObjectHashMap.put("rebateBuyAmount", item.rebateBuyAmount);
                stringObjectHashMap.put("rebateStatus", item.rebateStatus);
                stringObjectHashMap.put("rebateCategoryStatus", item.rebateCategoryStatus);
                stringObjectHashMap.put("rewardRebateStatus", joinRuleBean.rewardRebateStatus);
                stringObjectHashMap.put("rebateCategoryId", item.rebateCategoryId);
                stringObjectHashMap.put("rebateId", item.rebateId);
                stringObjectHashMap.put("rebateName", item.rebateName);
                stringObjectHashMap.put("rebateBuyCount", item.rebateBuyCount);
                stringObjectHashMap.put("rebateProgressRate", joinRuleBean.rebateProgressRate);
                PageEventUtils.clickEvent(36006, 21008, stringObjectHashMap);
            }
        });
    }

    /**
     * Optional. Every callback is null-checked, so the adapter works without one.
     */
    RebateAdapterListener mRebateAdapterListener;

    public void setRebateAdapterListener(RebateAdapterListener rebateAdapterListener) {
        this.mRebateAdapterListener = rebateAdapterListener;
    }

    /**
     * takeGift fires when the user taps claim on a status-10 rule. onTimeFinish fires when any
     * card's countdown reaches zero.
     */
    public interface RebateAdapterListener {
        void takeGift(MyCenterRebateBean item, MyCenterRebateBean.CategoryRuleListBean joinRuleBean);

        void onTimeFinish();
    }

}
