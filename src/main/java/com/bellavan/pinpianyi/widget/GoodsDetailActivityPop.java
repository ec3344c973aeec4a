/*
 * Builds a bottom popup that lists a product's promotions: a member-growth entry, a
 * specified-price limit entry, a full-gift topic with its gift goods, and a rebate offer with its
 * goods. The constructor inflates the layout, creates the PopupWindow, and then wires every view
 * and click handler once. setData then decides which sections are visible and fills the two
 * horizontal lists. The click handlers read mNewGoodsList, mPreferentialBean and mTopicListBean,
 * which only setData assigns, so setData has to run before the user can tap. show dims the host to
 * half alpha and the dismiss listener restores it, so the Context must be an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.bellavan.baseutillib.tools.string.StringUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.TopicGiftGoods;
import com.bellavan.pinpianyi.tools.AppH5IntentUtil;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2Activity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.alromex.burying.utils.PageEventUtils;

import java.util.HashMap;

public class GoodsDetailActivityPop {
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;
    ImageView iv_close;
    LinearLayout ll_member;
    LinearLayout ll_specified_price;
    TextView tv_specified_price;
    LinearLayout ll_full_give;
    TextView tv_full_give_hide;
    RecyclerView rv_full_goods;
    BaseQuickAdapter mBaseQuickAdapter;
    LinearLayout ll_rebate_give;
    TextView tv_rebate_give_hide;
    RecyclerView rv_rebate_goods;
    BaseQuickAdapter rebateAdapter;
    PreferentialBean mPreferentialBean;
    PreferentialBean.TopicListBean mTopicListBean;
    NewGoodsList mNewGoodsList;
    /**
     * initPop must run before initPopView, because initPopView looks up its views inside mView,
     * which initPop inflates.
     */
    public GoodsDetailActivityPop(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        initPop();
        initPopView();
    }

    /**
     * newGoodsList is dereferenced directly, so it must not be null. A null preferentialBean just
     * hides the full-gift and rebate sections. Only the first entry of topicList and of rebateList
     * is shown: with three topics, only index 0's remark and gift goods appear.
     */
    public void setData(NewGoodsList newGoodsList,PreferentialBean preferentialBean){
        mPreferentialBean = preferentialBean;
        mNewGoodsList = newGoodsList;
        if (mNewGoodsList.increaseGrowth){
            ll_member.setVisibility(View.VISIBLE);
        }else {
            ll_member.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(mNewGoodsList.specifiedPriceSkuLimitText)){
            ll_specified_price.setVisibility(View.VISIBLE);
            tv_specified_price.setText(mNewGoodsList.specifiedPriceSkuLimitText);
        }else {
            ll_specified_price.setVisibility(View.GONE);
        }
        if (preferentialBean !=null && preferentialBean.topicList !=null && preferentialBean.topicList.size()>0){
            // The first topic is kept in a field so the remark click handler can later read its
            // topicId and topicName.
            mTopicListBean = preferentialBean.topicList.get(0);
            if (mTopicListBean !=null ) {
                ll_full_give.setVisibility(View.VISIBLE);
                tv_full_give_hide.setText(mTopicListBean.remark);
                mBaseQuickAdapter.setList(mTopicListBean.topicGiftGoods);
            }else {
                ll_full_give.setVisibility(View.GONE);
            }
        }else {
            ll_full_give.setVisibility(View.GONE);
        }
        if (mPreferentialBean != null && mPreferentialBean.rebateList != null && mPreferentialBean.rebateList.size()>0){
            ll_rebate_give.setVisibility(View.VISIBLE);
            PreferentialBean.RebateList rebateList = mPreferentialBean.rebateList.get(0);
            tv_rebate_give_hide.setText(rebateList.rebatePromptText);
            rebateAdapter.setList(rebateList.rebateRuleGoodsList);
        }else {
            ll_rebate_give.setVisibility(View.GONE);
        }
    }
    private void initPopView() {
        iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v->dismiss());
        ll_member = mView.findViewById(R.id.ll_member);
        // Opens the VIP upgrade URL supplied by HttpConsManager in WebLoadActivity, then closes
        // the popup.
        ll_member.setOnClickListener(v -> {
            WebLoadActivity.startThisAc(mContext, "", HttpConsManager.getInstance().getVipUpUrl(), false);
            dismiss();
        });
        ll_specified_price = mView.findViewById(R.id.ll_specified_price);
        tv_specified_price = mView.findViewById(R.id.tv_specified_price);
        ll_specified_price.setOnClickListener(v->{
            // A promotionsType of "05" maps to type "0". Any other value, including null, maps to
            // "1". The result is passed to the H5 activity page together with promotionsId.
            String type = "05".equals(mNewGoodsList.promotionsType)?"0":"1";
            AppH5IntentUtil.intentActivitiesH5(mContext, type, String.valueOf(mNewGoodsList.promotionsId));
            dismiss();
        });

        ll_full_give = mView.findViewById(R.id.ll_full_give);
        tv_full_give_hide = mView.findViewById(R.id.tv_full_give_hide);
        // Opens the topic goods page for the first topic and closes the popup. It then records a
        // click event under code 15012, with the topic's name and id sent as couponName and
        // couponId.
        tv_full_give_hide.setOnClickListener(v -> {
            Intent intentLogin = new Intent(mContext, TopicGoods2Activity.class);
            intentLogin.putExtra("topicId", mTopicListBean.topicId);
            mContext.startActivity(intentLogin);
            dismiss();
            HashMap<String, Object> map = new HashMap<>();
            map.put("couponName", mTopicListBean.topicName);
            map.put("couponId", mTopicListBean.topicId);
            PageEventUtils.clickJumpPageEvent(null, 15012, 0, map);
        });
        rv_full_goods = mView.findViewById(R.id.rv_full_goods);
        // The gift goods scroll horizontally in a single row.
        rv_full_goods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Binds each gift item's image, with a default picture used while loading or on failure.
        // The finish overlay is shown only when giftGoodsStatus is 0. The else branch is needed
        // because holders are recycled: without it, a reused row would keep the overlay from an
        // earlier item.
        mBaseQuickAdapter = new BaseQuickAdapter<TopicGiftGoods, BaseViewHolder>(R.layout.layout_full_give_child) {
            @Override
            protected void convert(BaseViewHolder holder, TopicGiftGoods topicGiftGoods) {
                ImageView img_goods = holder.getView(R.id.iv_give_pic);
                ImageView iv_give_finish = holder.getView(R.id.iv_give_finish);
                ImageView iv_notice_not_finish = holder.getView(R.id.iv_give_ok);
                ImageLoadUtils.loadNetImageGlide(topicGiftGoods.imageUrl, img_goods, R.drawable.ic_default_goods_pic);
                if (topicGiftGoods.giftGoodsStatus == 0) {
                    iv_give_finish.setVisibility(View.VISIBLE);
                } else {
                    iv_give_finish.setVisibility(View.GONE);
                }
                // Tapping a gift opens its detail page with giftGoodsId and an empty intentSource,
                // then closes the popup.
                holder.itemView.setOnClickListener(v -> {
                    Intent intentLogin = new Intent(mContext, GoodsDetailActivity.class);
                    intentLogin.putExtra("goodsId", topicGiftGoods.giftGoodsId);
                    intentLogin.putExtra("intentSource", "");
                    mContext.startActivity(intentLogin);
                    dismiss();
                });
            }
        };
        rv_full_goods.setAdapter(mBaseQuickAdapter);

        ll_rebate_give = mView.findViewById(R.id.ll_rebate_give);
        tv_rebate_give_hide = mView.findViewById(R.id.tv_rebate_give_hide);
        // The first rebate is read again from mPreferentialBean at click time, and its rebateId is
        // used to open the full-rebate page.
        tv_rebate_give_hide.setOnClickListener(v -> {
            PreferentialBean.RebateList rebateList = mPreferentialBean.rebateList.get(0);
            FullRebateActivity.startAc(mContext, rebateList.rebateId);
        });
        rv_rebate_goods = mView.findViewById(R.id.rv_rebate_goods);
        rv_rebate_goods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Reuses the gift item layout for rebate goods. Here the finish overlay is always hidden,
        // since rebate goods carry no status. Images come from mainImageUrl.
        rebateAdapter = new BaseQuickAdapter<PreferentialBean.RebateList.RebateRuleGoodsListBean, BaseViewHolder>(R.layout.layout_full_give_child) {
            @Override
            protected void convert(BaseViewHolder holder, PreferentialBean.RebateList.RebateRuleGoodsListBean topicGiftGoods) {
                ImageView img_goods = holder.getView(R.id.iv_give_pic);
                ImageView iv_give_finish = holder.getView(R.id.iv_give_finish);
                ImageView iv_notice_not_finish = holder.getView(R.id.iv_give_ok);
                ImageLoadUtils.loadNetImageGlide(topicGiftGoods.mainImageUrl, img_goods, R.drawable.ic_default_goods_pic);
                iv_give_finish.setVisibility(View.GONE);
                // Opens the rebate item's detail page by goodsId, then closes the popup.
                holder.itemView.setOnClickListener(v -> {
                    Intent intentLogin = new Intent(mContext, GoodsDetailActivity.class);
                    intentLogin.putExtra("goodsId", topicGiftGoods.goodsId);
                    intentLogin.putExtra("intentSource", "");
                    mContext.startActivity(intentLogin);
                    dismiss();
                });
            }
        };
        rv_rebate_goods.setAdapter(rebateAdapter);
    }

    private void initPop() {
        // The layout is inflated with no parent; the PopupWindow supplies the window it is
        // attached to.
        mView = mInflater.inflate(R.layout.pop_goods_detail_activity_info, null);
        //设置高度固定
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext) * 2 / 3);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // Together with focusable and outside-touchable, the background lets a tap outside the
        // popup or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // This runs on every dismissal, whether from the close icon, an item tap or an outside
        // tap, and returns the Activity's background alpha to 1.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha(((Activity) mContext), 1);
            }
        });
    }


    /**
     * Anchors the popup to the bottom of the window that contains view, then dims the Activity to
     * 0.5. The dismiss listener undoes the dimming.
     */
    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha(((Activity) mContext), 0.5f);
        }
    }

    /**
     * Dismissing fires the OnDismissListener set in initPop, so the background alpha is restored
     * here as well.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
