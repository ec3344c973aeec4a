/*
 * Shows the purchase cart as a list of goods groups, each typed as full-reduction, promotion,
 * simple, rebate or clearance. Binding a group builds a new nested RecyclerView adapter for that
 * group's goods and hands it the group's item type and the ModifyInner callback. It keeps the
 * latest nested adapter of each type so notifyAdapter can refresh it. Full-reduction groups add a
 * link that iconIntent opens by action type, and clearance groups add a button that clears the
 * group by its goods' groupNo. setInnerListener must run before groups are bound so the nested
 * adapters and the clear button get the callback.
 */
package com.bellavan.pinpianyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.pay.weixin.WeiXinPay;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.CarGroupBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.ActivityRouter;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.List;

public class PurchaseCarAdapter extends BaseMultiItemQuickAdapter<CarGroupBean, BaseViewHolder> {

    /**
     * Passed into every nested adapter at bind time and called by the clearance button.
     */
    private ModifyInner inner;
    private Context context;
    /**
     * Promotion, simple and rebate groups share item_recycle_view; full-reduction and clearance
     * have their own layouts.
     */
    public static final int FULL_REDUCE = 1001; //满减商品
    public static final int PROMOTION = 1002;   //促销商品
    public static final int ABATE = 1003; //清仓
    public static final int SIMPLE_GOODS = 1004;    //普通商品
    public static final int REBATE_GOODS = 1005;    //返利商品

    public PurchaseCarAdapter(List<CarGroupBean> data) {
        super(data);
        addItemType(FULL_REDUCE, R.layout.item_car_reduce);
        addItemType(PROMOTION, R.layout.item_recycle_view);
        addItemType(SIMPLE_GOODS, R.layout.item_recycle_view);
        addItemType(REBATE_GOODS, R.layout.item_recycle_view);
        addItemType(ABATE, R.layout.item_car_abate);
    }

    /**
     * These fields hold only the nested adapter from the most recent bind of each type, so
     * notifyAdapter refreshes just that latest group of the type.
     */
    private CarFullReduceGoodsAdapter reduceAdapter;

    private CarPromotionAdapter promotionAdapter;

    private CarSimpleGoodsAdapter rebateAdapter;

    private CarSimpleGoodsAdapter simpleGoodsAdapter;

    private CarSimpleGoodsAdapter abateAdapter;

    @Override
    protected void convert(BaseViewHolder holder, CarGroupBean item) {

        // Dispatches on view type; a type with no case binds nothing beyond the base holder.
        switch (holder.getItemViewType()) {
            case FULL_REDUCE:
                fullReduceGoodsView(holder, item);
                break;
            case PROMOTION:
                promotionGoodsSortView(holder, item);
                break;
            case SIMPLE_GOODS:
                goodsItemView(holder, item);
                break;
            case REBATE_GOODS:
                rebateItemView(holder, item);
                break;
            case ABATE:
                abateGoodsView(holder, item);
                break;
        }

    }

    private void fullReduceGoodsView(BaseViewHolder holder, final CarGroupBean item) {
        //可以使用红包时隐藏促销标记
        if (item.useRedPacket) {
            // With setGone, true hides the view, so the flag shows only when no red packet can be
            // used.
            holder.setGone(R.id.tv_promote_flag, true);
        } else {
            holder.setGone(R.id.tv_promote_flag, false);
        }
        holder.setText(R.id.tv_reduce_detail, item.promText);
        holder.setText(R.id.tv_again_buy, item.linkText);
        RecyclerView recycleReduce = holder.getView(R.id.recycle_reduce);
        // A fresh nested adapter and layout manager are created on each bind. The group's item
        // type is passed with the callback so nested events can be tied to this group kind.
        reduceAdapter = new CarFullReduceGoodsAdapter(item.goodsList);
        recycleReduce.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleReduce.setAdapter(reduceAdapter);
        reduceAdapter.setInnerListener(item.getItemType(), inner);
        reduceAdapter.notifyDataSetChanged();
        LinearLayout llCarAgainBuy = holder.getView(R.id.ll_car_again_buy);
        llCarAgainBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link opens whatever the group's actionType, actionContent, topicName and
                // actionParam describe.
                iconIntent(item.actionType, item.actionContent, item.topicName, item.actionParam);
            }
        });
    }

    private void promotionGoodsSortView(BaseViewHolder holder, CarGroupBean item) {
        RecyclerView recycleView = holder.getView(R.id.recycle_view);
        promotionAdapter = new CarPromotionAdapter(R.layout.item_car_promotion, item.goodsList);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(promotionAdapter);
        promotionAdapter.setInnerListener(item.getItemType(), inner);
        promotionAdapter.notifyDataSetChanged();
    }

    private void goodsItemView(BaseViewHolder helper, CarGroupBean item) {
        RecyclerView recycleView = helper.getView(R.id.recycle_view);
        simpleGoodsAdapter = new CarSimpleGoodsAdapter(R.layout.item_purchase_order, item.goodsList);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(simpleGoodsAdapter);
        simpleGoodsAdapter.setInnerListener(item.getItemType(), inner);
        simpleGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Rebate and simple groups use the same adapter class and layout; they differ only in the
     * field that stores the adapter and in the item type passed on.
     */
    private void rebateItemView(BaseViewHolder holder, CarGroupBean item) {
        RecyclerView recycleView = holder.getView(R.id.recycle_view);
        rebateAdapter = new CarSimpleGoodsAdapter(R.layout.item_purchase_order, item.goodsList);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(rebateAdapter);
        rebateAdapter.setInnerListener(item.getItemType(), inner);
        rebateAdapter.notifyDataSetChanged();
    }

    private void abateGoodsView(BaseViewHolder holder, final CarGroupBean item) {
        TextView tvClearAbateGoods = holder.getView(R.id.tv_clear_abate_goods);
        RecyclerView recycleAbate = holder.getView(R.id.recycle_abate);
        abateAdapter = new CarSimpleGoodsAdapter(R.layout.item_purchase_order, item.goodsList);
        recycleAbate.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleAbate.setAdapter(abateAdapter);
        abateAdapter.setInnerListener(item.getItemType(), inner);
        abateAdapter.notifyDataSetChanged();
        tvClearAbateGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing needs at least one goods entry, since the group number is read from the
                // first one.
                if (item.goodsList != null && item.goodsList.size() > 0) {
                    inner.clearAbateGoods(item.goodsList.get(0).groupNo);
                }
            }
        });
    }

    /**
     * Unknown types refresh the whole outer list. The null checks cover types whose group has not
     * been bound yet.
     */
    public void notifyAdapter(int itemType) {
        switch (itemType) {
            case FULL_REDUCE:
                if (reduceAdapter != null) {
                    reduceAdapter.notifyDataSetChanged();
                }
                break;
            case PROMOTION:
                if (promotionAdapter != null) {
                    promotionAdapter.notifyDataSetChanged();
                }
                break;
            case REBATE_GOODS:
                if (rebateAdapter != null) {
                    rebateAdapter.notifyDataSetChanged();
                }
                break;
            case SIMPLE_GOODS:
                if (simpleGoodsAdapter != null) {
                    simpleGoodsAdapter.notifyDataSetChanged();
                }
                break;
            case ABATE:
                if (abateAdapter != null) {
                    abateAdapter.notifyDataSetChanged();
                }
                break;
            default:
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Callbacks the nested adapters and the clearance button use to change cart contents or open
     * goods details.
     */
    public interface ModifyInner {
        void doPlusGoods(int item, NewGoodsList bean);

        void doMinesGoods(int item, NewGoodsList bean, int num);

        void doToDetail(NewGoodsList bean);

        void doDel(int item, NewGoodsList bean);
        //清仓商品

        void clearAbateGoods(String groupNo);
    }

    /**
     * context is stored here, but the methods shown use getContext() instead.
     */
    public void setInnerListener(Context context, ModifyInner inner) {
        this.inner = inner;
        this.context = context;
    }

    private void iconIntent(String type, String content, String topicName, String actionParam) {
        String sessionId = PreferencesUtils.getString(getContext(), "token");
        // type must be non-null, because switching on a null String throws NullPointerException;
        // unmatched types do nothing.
        switch (type) {
            // "href" and "h5" both open WebLoadActivity with url and title extras, and differ only
            // in the analytics event they log.
            case "href":
                Intent bundle = new Intent();
                bundle.putExtra("url", content);
                bundle.putExtra("title", topicName);
                bundle.setClass(getContext(), WebLoadActivity.class);
                getContext().startActivity(bundle);
                UMengClickEvent.onClickEvent("ball_month_rebate");
                break;
            case "mini":
                // The mini-program path carries the stored phone and the session token read above,
                // which only this case uses. The context must be an Activity for the cast.
                String userPhone = PreferencesUtils.getString(getContext(), "userPhone");
                WeiXinPay.getInstance((Activity) getContext()).intentToSmallRoutine
                        ("gh_000000000000", "pages/goods/list/list?appPhone=" + userPhone + "&appSessionId=" + sessionId);
                break;
            case "h5":
                Intent bundle1 = new Intent();
                bundle1.setClass(getContext(), WebLoadActivity.class);
                bundle1.putExtra("url", content);
                bundle1.putExtra("title", topicName);
                getContext().startActivity(bundle1);
                UMengClickEvent.onClickEvent("ball_security");
                break;
            case "app":
                // "app" routes by content and actionParam through ActivityRouter, which also needs
                // the context to be an Activity.
                ActivityRouter.intentActivity((Activity) getContext(), "", content, actionParam, "");
                break;
        }
    }
}
