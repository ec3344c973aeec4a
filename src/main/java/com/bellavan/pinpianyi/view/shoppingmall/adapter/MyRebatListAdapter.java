/*
 * Binds one row of a rebate list per MyCenterRebateBean, showing purchase progress, an optional
 * strip of tier chips and a bottom section with the reward title and claim or pickup status.
 * convert chooses the active tier, the rule whose rebateRuleId equals nextRebateRuleId or else the
 * last rule, and passes it to bindBottomData, which then calls takeStatusInfo. The isSel flags on
 * the rule beans are shared by this adapter and the inner chip adapter: convert resets them, and a
 * chip tap moves them and rebinds the bottom section of the same row. Claim taps and countdown
 * ends go to the AdapterListener registered through setAdapterListener.
 */
package com.bellavan.pinpianyi.view.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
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
import java.util.Map;

public class MyRebatListAdapter extends BaseQuickAdapter<MyCenterRebateBean, BaseViewHolder> {
    LayoutInflater mInflater;
    /**
     * Stays null until setAdapterListener is called, so every callback site checks it for null
     * first.
     */
    private AdapterListener mAdapterListener;

    /**
     * takeGift fires only when the claim button is tapped while the tier's rewardRebateStatus is
     * 10; onTimeFinish fires when a countdown step reports zero or less.
     */
    public interface AdapterListener {
        void takeGift(MyCenterRebateBean myCenterRebateBean, MyCenterRebateBean.CategoryRuleListBean categoryRuleListBean);

        void onTimeFinish();
    }

    int pageStatus;//页面状态

    public MyRebatListAdapter(Context context, int pageStatus) {
        super(R.layout.item_my_rebate);
        mInflater = LayoutInflater.from(context);
        this.pageStatus = pageStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCenterRebateBean rebateBean) {
        MyCenterRebateBean.CategoryRuleListBean selectListBean = null;

        TextView tv_rebate_name = helper.getView(R.id.tv_rebate_name);
        TextView tv_statistics = helper.getView(R.id.tv_buy_now);
        TextView tvToColl = helper.getView(R.id.tv_to_coll);
        AnimDownloadProgressButton adp_progress = helper.getView(R.id.progress);
        RecyclerView rv_price_list = helper.getView(R.id.rv_price_list);
        tvToColl.setText("查看");
        // Every rule's isSel is rewritten here, so a chip selection made in an earlier bind is
        // dropped whenever the row is bound again.
        for (MyCenterRebateBean.CategoryRuleListBean categoryRuleListBean : rebateBean.categoryRuleList) {
            if (categoryRuleListBean.rebateRuleId == rebateBean.nextRebateRuleId) {
                categoryRuleListBean.isSel = true;
                selectListBean = categoryRuleListBean;
            } else {
                categoryRuleListBean.isSel = false;
            }
        }
        //这里可能会为空
        if (selectListBean == null) {
            // Falls back to the last rule when none matches nextRebateRuleId; this needs a
            // non-empty categoryRuleList, because an empty one makes the index -1 and get throws.
            rebateBean.categoryRuleList.get(rebateBean.categoryRuleList.size() - 1).isSel = true;
            selectListBean = rebateBean.categoryRuleList.get(rebateBean.categoryRuleList.size() - 1);
            selectListBean.isSel = true;
        }
        adp_progress.setVisibility(View.VISIBLE);
        adp_progress.setButtonRadius(1f);

        // ARGB colours for the filled part and the track of the progress bar.
        adp_progress.setBackgroundColor(0xfffe4c34);
        adp_progress.setBackgroundSecondColor(0xffebeef0);
        adp_progress.setState(1);
        // The rate is converted through Double.valueOf and truncated by intValue, so a rate of
        // 66.7 draws as 66 percent.
        adp_progress.setProgressAndStart(Double.valueOf(selectListBean.rebateProgressRate).intValue());
        tv_rebate_name.setVisibility(View.GONE);
        tv_rebate_name.setText(rebateBean.rebateCategoryName);

        // rewardThreshold 1 means the rebate counts spent money, shown through
        // PriceUtil.changeF2Y; any other value counts items, shown as a raw count followed by 件.
        if (rebateBean.rewardThreshold == 1) {
            tv_statistics.setText("已购买" + PriceUtil.changeF2Y(rebateBean.rebateBuyAmount) + "元");
        } else {
            tv_statistics.setText("已购买" + rebateBean.rebateBuyCount + "件");
        }

        // A final copy is needed because the lambda below cannot capture selectListBean, which is
        // reassigned above.
        MyCenterRebateBean.CategoryRuleListBean finalSelectListBean = selectListBean;
        // Logs a page-jump event, with ids 36016 and 36014 and the tier's details, before opening
        // FullRebateActivity for this rebateId.
        tvToColl.setOnClickListener(v -> {
            HashMap<String, Object> jumpParam = new HashMap<>();
            jumpParam.put("rebateCategoryName", rebateBean.rebateCategoryName);
            jumpParam.put("rebateRuleId", finalSelectListBean.rebateRuleId);
            jumpParam.put("rebateBuyAmount", rebateBean.rebateBuyAmount);
            jumpParam.put("rebateStatus", rebateBean.rebateStatus);//返利状态
            jumpParam.put("rebateCategoryStatus", rebateBean.rebateCategoryStatus);//品类状态
            jumpParam.put("rewardRebateStatus", finalSelectListBean.rewardRebateStatus);//奖励状态
            jumpParam.put("rebateCategoryId", finalSelectListBean.rebateRecordGoodsIdList);
            jumpParam.put("rebateId", rebateBean.rebateId);
            jumpParam.put("rebateName", rebateBean.rebateName);
            jumpParam.put("rebateBuyCount", rebateBean.rebateBuyCount);
            jumpParam.put("rebateProgressRate", finalSelectListBean.rebateProgressRate);
            PageEventUtils.clickJumpPageEvent(null, 36016, 36014, jumpParam);
            FullRebateActivity.startAc(getContext(), rebateBean.rebateId);
        });
        // statisticalMethod 1 hides the tier chips; any other value shows them and binds the inner
        // adapter.
        if (rebateBean.statisticalMethod == 1) {
            rv_price_list.setVisibility(View.GONE);
        } else {
            rv_price_list.setVisibility(View.VISIBLE);
            bindPrice(helper, rv_price_list, rebateBean);
        }
        // Shows the default tier at first; bindPrice's chip taps later call the same method with
        // another tier.
        bindBottomData(helper, rebateBean, finalSelectListBean);
    }

    /**
     * 绑定其他数据
     *
     * @param helper
     * @param rebateBean
     */
    private void bindBottomData(BaseViewHolder helper, MyCenterRebateBean rebateBean, MyCenterRebateBean.CategoryRuleListBean listBean) {
        // Views come from the outer row holder, so a chip tap can redraw this section in place
        // without rebinding the whole row.
        TextView tv_title = helper.getView(R.id.tv_title);
        TimeTextView tv_time = helper.getView(R.id.tv_time);

        TextView tv_take = helper.getView(R.id.tv_take);
        LinearLayout ll_take_know = helper.getView(R.id.ll_take_know);
        LinearLayout ll_rebate_goods = helper.getView(R.id.ll_rebate_goods);
        // The listener is replaced on every bind, so a recycled TimeTextView reports only to this
        // adapter's current listener.
        tv_time.setOnTimeStepListener(new TimeTextView.OnTimeStepListener() {
            @Override
            public void onTimeStep(long l) {
                if (l <= 0 && mAdapterListener != null) {
                    mAdapterListener.onTimeFinish();
                }
            }
        });
        // awardType 1 is a cash reward, titled with the rebate amount gmvRebates; any other type
        // is a goods reward, titled with ruleGoodsWorthMoney. In item mode gmvMin is printed raw,
        // so gmvMin 5 gives 累计满5件返 followed by the red amount.
        if (rebateBean.awardType == 1) {//现金红利
            if (rebateBean.rewardThreshold == 1) {
                tv_title.setText(Html.fromHtml("累计满" + PriceUtil.changeF2Y(listBean.gmvMin) + "元返 <font color='#FE4C34'>" + PriceUtil.changeF2Y(listBean.gmvRebates) + "元</font>"));
            } else {
                tv_title.setText(Html.fromHtml("累计满" + listBean.gmvMin + "件返 <font color='#FE4C34'>" + PriceUtil.changeF2Y(listBean.gmvRebates) + "元</font>"));
            }
            ll_rebate_goods.setVisibility(View.GONE);
        } else {
            if (rebateBean.rewardThreshold == 1) {
                tv_title.setText(Html.fromHtml("累计" + PriceUtil.changeF2Y(listBean.gmvMin) + "元返价值<font color='#FE4C34'>" + PriceUtil.changeF2Y(listBean.ruleGoodsWorthMoney) + "元</font>商品"));
            } else {
                tv_title.setText(Html.fromHtml("累计" + listBean.gmvMin + "件返价值<font color='#FE4C34'>" + PriceUtil.changeF2Y(listBean.ruleGoodsWorthMoney) + "元</font>商品"));
            }
            // Both branches leave the goods layout hidden; the goods branch also clears any child
            // views it still holds.
            ll_rebate_goods.setVisibility(View.GONE);
            ll_rebate_goods.removeAllViews();
        }
        takeStatusInfo(rebateBean, listBean, tv_take, tv_time, ll_take_know);
    }

    /**
     * 提货状态与逻辑
     *
     * @param rebateBean
     * @param listBean
     * @param takeView
     * @param timeView
     * @param knowLayout
     */
    private void takeStatusInfo(MyCenterRebateBean rebateBean, MyCenterRebateBean.CategoryRuleListBean listBean, TextView takeView, TimeTextView timeView, LinearLayout knowLayout) {
        // Hidden by default; only statuses 30 and 20 show it again, so a recycled row does not
        // keep a stale notice.
        knowLayout.setVisibility(View.GONE);
        TextView knowFirst = (TextView) knowLayout.getChildAt(0);
        // The first child's layout text is saved in its tag on the first bind, because status 30
        // overwrites that text with the pickup time and status 20 has to restore it on a reused
        // row.
        if (knowFirst.getTag() == null) {
            knowFirst.setTag(knowFirst.getText());
        }
        // Stops any countdown still running from an earlier bind of this recycled view before a
        // new interval may be set.
        timeView.stop();
        // Statuses 0 and 40 hide both the timer and the button. Any value without a case leaves
        // the visibility and text from the row's previous bind unchanged.
        switch (listBean.rewardRebateStatus) {
            case 0: {
                timeView.setVisibility(View.GONE);
                takeView.setVisibility(View.GONE);
                break;
            }
            case 10: {//待领取    领取失效倒计时
                timeView.setVisibility(View.VISIBLE);
                takeView.setVisibility(View.VISIBLE);
                timeView.setAppendFoot("后未领取将失效");
                // Counts down to the reward's expiry time; the suffix set just above is appended
                // after the remaining time.
                timeView.setTimes(TimeUtil.getTimeInterval(listBean.rewardExpiredTime));
                takeView.setText("领取");
                takeView.setTextColor(0xffffffff);
                takeView.setBackgroundResource(R.drawable.shape_change_ff8364_ff4c34);

                break;
            }
            case 11: {//待领取

                timeView.setVisibility(View.VISIBLE);

                takeView.setVisibility(View.VISIBLE);
                timeView.setAppendFoot("后可领取");
                // Counts down to rewardRebateTime, when claiming opens; the button is drawn greyed
                // out until then.
                timeView.setTimes(TimeUtil.getTimeInterval(listBean.rewardRebateTime));   //领取时间
                takeView.setText("领取");
                takeView.setTextColor(0xff969799);
                takeView.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            }
            case 15: {//已领取

                timeView.setVisibility(View.VISIBLE);

                takeView.setVisibility(View.VISIBLE);
                timeView.setText("已领余额可在钱包中查看");
                takeView.setText("已领取");
                takeView.setTextColor(0xff969799);
                takeView.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                // Only cash rewards keep the wallet note; for goods rewards the timer text is
                // cleared.
                if (rebateBean.awardType != 1) {
                    timeView.setText("");
                }
                break;
            }
            case 30: {//已提货
                timeView.setVisibility(View.GONE);

                takeView.setVisibility(View.VISIBLE);
                takeView.setText("已提货");
                takeView.setTextColor(0xff969799);
                takeView.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                knowLayout.setVisibility(View.VISIBLE);
                ((TextView) knowLayout.getChildAt(0)).setText("已于" + TimeUtil.formatDate(new Date(listBean.orderCreateTime), "yyyy/MM/dd HH:mm") + "提货");
                ((TextView) knowLayout.getChildAt(1)).setText("订单详情");
                // Opens the order detail screen for this tier's orderNo, with an empty status
                // extra.
                knowLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), OrderDetailActivityV1.class);
                    intent.putExtra("orderNo", listBean.orderNo);
                    intent.putExtra("status", "");
                    getContext().startActivity(intent);
                });
                break;
            }
            case 20: {//待提货    提货失效倒计时

                timeView.setVisibility(View.VISIBLE);
                takeView.setVisibility(View.VISIBLE);
                timeView.setAppendFoot("后未提取将失效");
                timeView.setTimes(TimeUtil.getTimeInterval(listBean.rewardExpiredTime));       // 提货失效时间
                takeView.setText("待提货");
                takeView.setTextColor(0xff969799);
                takeView.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                knowLayout.setVisibility(View.VISIBLE);
                // Puts back the layout text saved in the tag, undoing any pickup-time text left by
                // status 30.
                knowFirst.setText((CharSequence) knowFirst.getTag());
                ((TextView) knowLayout.getChildAt(1)).setText("提货须知");
                // Shows the pickup notice popup anchored at the status button.
                knowLayout.setOnClickListener(v -> {
                    TakeGoodsPop takeGoodsPop = new TakeGoodsPop(getContext());
                    takeGoodsPop.setTitle("恭喜您赠品领取成功");
                    takeGoodsPop.setContent("赠品暂只支持随订单配送，提货需再次下单，赠品随订单同步配送");
                    takeGoodsPop.isShowTitle(true);
                    takeGoodsPop.setAgree("知道了");
                    takeGoodsPop.show(takeView);
                });
                break;
            }
            case 41: {//超期未领
                timeView.setVisibility(View.VISIBLE);

                takeView.setVisibility(View.VISIBLE);
                timeView.setText("很遗憾，由于超期未领取，奖励已失效");
                takeView.setText("超期未领");
                takeView.setTextColor(0xff969799);
                takeView.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            }
            case 42: {//超期未提货
                timeView.setVisibility(View.VISIBLE);

                takeView.setVisibility(View.VISIBLE);
                timeView.setText("很遗憾，由于超期未提货，奖励已失效");
                takeView.setText("超期未提");
                takeView.setTextColor(0xff969799);
                takeView.setBackgroundResource(R.drawable.shape_circle_f7f8fa);
                break;
            }
            case 40: {
                timeView.setVisibility(View.GONE);
                takeView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
        // The listener is set for every status, but a tap does anything only while the status is
        // 10; takeGift is called first, and the click event (ids 36015 and 36014) is logged even
        // when no listener is registered.
        takeView.setOnClickListener(v -> {
            if (listBean.rewardRebateStatus == 10) {
                if (mAdapterListener != null) {
                    mAdapterListener.takeGift(rebateBean, listBean);
                }
                Map<String, Object> jumpParam = new HashMap<>();
                jumpParam.put("rebateCategoryName", rebateBean.rebateCategoryName);
                jumpParam.put("rebateRuleId", listBean.rebateRuleId);
                jumpParam.put("rebateBuyAmount", rebateBean.rebateBuyAmount);
                jumpParam.put("rebateStatus", rebateBean.rebateStatus);//返利状态
                jumpParam.put("rebateCategoryStatus", rebateBean.rebateCategoryStatus);//品类状态
                jumpParam.put("rewardRebateStatus", listBean.rewardRebateStatus);//奖励状态
                jumpParam.put("rebateCategoryId", rebateBean.rebateCategoryId);
                jumpParam.put("rebateId", rebateBean.rebateId);
                jumpParam.put("rebateName", rebateBean.rebateName);
                jumpParam.put("rebateBuyCount", rebateBean.rebateBuyCount);
                jumpParam.put("rebateProgressRate", listBean.rebateProgressRate);
                // The logger receives a new HashMap built from jumpParam, not the map filled here.
                PageEventUtils.clickEvent(null, 36015, 36014, new HashMap<String, Object>(jumpParam));
            }
        });
    }

    /**
     * 绑定价格信息
     *
     * @param helper
     * @param rv_price_list
     * @param data
     */
    private void bindPrice(BaseViewHolder helper, RecyclerView rv_price_list, MyCenterRebateBean data) {
        // A new layout manager and adapter are created on every bind of the row. The inner adapter
        // is given the bean's own categoryRuleList, so isSel changes made on either side show up
        // on the other.
        rv_price_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rv_price_list.setAdapter(new BaseQuickAdapter<MyCenterRebateBean.CategoryRuleListBean, BaseViewHolder>(R.layout.item_full_rebate_price_info, data.categoryRuleList) {
            @Override
            protected void convert(BaseViewHolder holder, MyCenterRebateBean.CategoryRuleListBean categoryRuleListBean) {
                TextView tvPriceInfo = holder.getView(R.id.tv_price_info);
                // The selected tier gets a filled red chip with white text; the others get a light
                // chip with dark text.
                if (categoryRuleListBean.isSel) {
                    tvPriceInfo.setBackgroundResource(R.drawable.shape_circle_fe4c34_3);
                    tvPriceInfo.setTextColor(0xffffffff);

                } else {
                    tvPriceInfo.setBackgroundResource(R.drawable.shape_circle_f7f8fa_3);
                    tvPriceInfo.setTextColor(0xff323233);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvPriceInfo.getLayoutParams();
                // Only the last chip loses its right margin; with three chips, positions 0 and 1
                // get 10dp and position 2 gets 0.
                if (holder.getAdapterPosition() == getData().size() - 1) {
                    layoutParams.rightMargin = SizeConvertUtil.dpTopx(getContext(), 0);
                } else {
                    layoutParams.rightMargin = SizeConvertUtil.dpTopx(getContext(), 10);
                }
                tvPriceInfo.setLayoutParams(layoutParams);

                // Chip labels follow the same rule as the purchase total: money tiers go through
                // changeF2Y, item tiers show the raw gmvMin with 件.
                if (data.rewardThreshold == 1) {
                    tvPriceInfo.setText("累计" + PriceUtil.changeF2Y(categoryRuleListBean.gmvMin) + "元");

                } else {
                    tvPriceInfo.setText("累计" + categoryRuleListBean.gmvMin + "件");
                }
                // The bottom section is redrawn with the tapped tier before the flags move.
                // Selection matches on orderNum, so any rules sharing that value are highlighted
                // together. Only the inner adapter is refreshed, and the next outer convert resets
                // the choice to nextRebateRuleId.
                tvPriceInfo.setOnClickListener(v -> {
                    bindBottomData(helper, data, categoryRuleListBean);
                    for (MyCenterRebateBean.CategoryRuleListBean categoryRuleListBean2 : getData()) {
                        if (categoryRuleListBean2.orderNum == categoryRuleListBean.orderNum) {
                            categoryRuleListBean2.isSel = true;
                        } else {
                            categoryRuleListBean2.isSel = false;
                        }
                    }
                    notifyDataSetChanged();
                });

            }
        });
    }

    /**
     * Call this before rows are tapped or countdowns end; until then, claim taps only log their
     * event and a finished countdown is ignored.
     */
    public void setAdapterListener(AdapterListener adapterListener) {
        mAdapterListener = adapterListener;
    }
}
