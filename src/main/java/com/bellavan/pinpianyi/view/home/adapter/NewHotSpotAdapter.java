/*
 * Binds recommended goods into a three-column grid with load-more support. Each cell gets
 * column-specific margins, a square image sized from the screen width, a name, labels, a price,
 * rebate text, a promotion badge, a sold-out overlay and an add-to-cart view. A click reports an
 * event and hands the item to an outside listener. Adding to cart plays an animation toward a tab
 * button of the hosting MainActivity. Each cell also holds a tracking bean in its root view's tag
 * and reports exposure; the exposure id is set at exposure start and read again by the exposure
 * end and click events. Page numbers assume ten items per page.
 */
package com.bellavan.pinpianyi.view.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewHotSpotAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> implements LoadMoreModule {
    private onIntentDetailListener mOnIntentDetailListener;
    private onAddGoodsListener mOnAddGoodsListener;
    private int margin;
    /**
     * width and height are shared by all cells. They are computed in onCreateViewHolder, so
     * convert can use them only after at least one holder has been created.
     */
    private int marginL, width, height;

    public void setOnIntentDetailListener(onIntentDetailListener onIntentDetailListener) {
        mOnIntentDetailListener = onIntentDetailListener;
    }

    public void setOnAddGoodsListener(onAddGoodsListener onAddGoodsListener) {
        mOnAddGoodsListener = onAddGoodsListener;
    }

    public NewHotSpotAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = DensityUtil.dip2px(parent.getContext(), 24);
        // One third of the screen minus 24dp: on a 1080 px screen at density 3, the padding is 72
        // px and the width is 360 - 72 = 288 px.
        width = ScreenUtils.getWidth(parent.getContext()) / 3 - padding;
        // The height equals the width, so the product image is square.
        height = Double.valueOf(width).intValue();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        LinearLayout llRootContent = helper.getView(R.id.ll_root_content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llRootContent.getLayoutParams();
        int lr = DensityUtil.dip2px(getContext(), 12);
        int tb = DensityUtil.dip2px(getContext(), 3);

        // The column is found from the adapter position minus one. Position 1 gives 0, the left
        // column with a wide left margin; position 2 gives 1, the middle column; position 3 gives
        // 2, the right column. Position 0 gives -1 in Java and takes the right-column branch.
        int position = (helper.getAdapterPosition() - 1) % 3;
        if (position == 0) {
            //第一个
            params.setMargins(lr, 0, 0, tb);
        } else if (position == 1) {
            //第二个
            params.setMargins(tb, 0, tb, tb);
        } else {
            //第三个
            params.setMargins(0, 0, lr, tb);

        }
        // Every branch sets all four margins, so a recycled cell never keeps margins from its
        // previous column.
        llRootContent.setLayoutParams(params);
        ImageView iv_recomm_img = helper.getView(R.id.iv_recomm_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_recomm_img.getLayoutParams();
        // Applies the shared square size so image cells line up across the row.
        layoutParams.width = width;
        layoutParams.height = height;
        iv_recomm_img.setLayoutParams(layoutParams);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_recomm_img, R.drawable.ic_default_goods_pic);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnIntentDetailListener != null) {
                    // Position and page are written onto the item at click time: position 25 gives
                    // page 25 / 10 + 1 = 3, and positions 0 to 9 give page 1.
                    item.pageNum = (helper.getAdapterPosition()) / 10 + 1;
                    item.position = helper.getAdapterPosition();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("position", item.position);
                    params.put("pageNum", item.pageNum);
                    params.put("goodsName", item.goodsName);
                    params.put("sellPrice", item.sellPrice);
                    params.put("goodsId", item.goodsId);
                    PageEventUtils.clickJumpWithExposure(9003, exposureLayout.getExposureId(),params);
                    // With no listener set, the click does nothing and sends no event.
                    mOnIntentDetailListener.onClickListener(item);

                }
            }
        });


        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName,
                (TextView) helper.getView(R.id.tv_name));
        LabelView view_label = (LabelView) helper.getView(R.id.labelView);

        // Labels keep a fixed order: the ladder activity label, then the money-off label (both
        // type 1), then each service label (type 2). A null service list is skipped.
        List<Label> lables = new ArrayList<Label>();
        if (!TextUtils.isEmpty(item.ladderActivityLabel)) {
            lables.add(new Label(1, item.ladderActivityLabel));
        }
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {
            lables.add(new Label(1, item.moneyOffFirstTopic));
        }
        if (item.serviceLabelList != null) {
            for (String s : item.serviceLabelList) {
                lables.add(new Label(2, s));
            }
        }
        if (lables.size() > 0) {
            view_label.setVisibility(View.VISIBLE);
            view_label.setLabel(lables);
        } else {
            // INVISIBLE rather than GONE keeps the label row's space, so cells without labels keep
            // the same height as their neighbours.
            view_label.setVisibility(View.INVISIBLE);
        }

        GlobalUtils.setAuditPassTest((TextView) helper.getView(R.id.tv_cash), PriceUtil.changeF2YFormat(item.sellPrice));


        // setGone with false shows the view. The rebate text appears only when rebateAmount is
        // above zero, and the same check later selects the rebate badge.
        if (item.rebateAmount > 0L) {
            helper.setGone(R.id.tv_start_num, false);
            helper.setText(R.id.tv_start_num, item.rebateAmountText);
        } else {
            helper.setGone(R.id.tv_start_num, true);
        }
        // Badge priority: type "01" wins and shows the rebate or explosive icon, then type "16",
        // then member goods; otherwise the badge is hidden. A null promotionsType falls through
        // both type checks without error.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            if (item.rebateAmount > 0L) {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
            } else {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
            }

        } else if ("16".equals(item.promotionsType)) {
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_kill_logo);
        } else if (item.memberGoods) {
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_goods_member);
        } else {
            helper.setGone(R.id.iv_goods_explosive_flag, true);
        }
        final CarAddGoodsView addGoodsView = helper.getView(R.id.iv_add);
        GlobalUtils.showOrHide(addGoodsView);
        addGoodsView.setGoodsInfo(item, null);
        addGoodsView.setOnOpGoodsFinish((index) -> {
            // The cast requires that the adapter's context is a MainActivity. The animation flies
            // from the product image to the tab button at index 2.
            MainActivity mainActivity = (MainActivity) getContext();
            View v = helper.getView(R.id.iv_recomm_img);
            CarUtils.startAddAnim(mainActivity, v, mainActivity.mTabFragmentManager.mTabButtons[2], item.mainImageUrl);
        });

        if (item.sellOut) {
            helper.setGone(R.id.view_goods_floor, false);
        } else {
            helper.setGone(R.id.view_goods_floor, true);
        }

        BuryingCollectBean collectBean = new BuryingCollectBean();
        collectBean.name = "为您推荐";
        collectBean.modelType = BuryingConfig.RECOMMEND_GOODS_TYPE;
        collectBean.modelId = "9002";
        collectBean.eventType = 9002;
        collectBean.eventObject = "goods:" + item.goodsId;
        collectBean.eventVersion = "1.0";
        // The id joins the current millis, the event type 9002 and "goods:" plus the goodsId, with
        // dashes between them.
        collectBean.id = System.currentTimeMillis() + "-" + collectBean.eventType + "-" + collectBean.eventObject;
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("goodsPrice", item.sellPrice);
        // Page and position are taken at bind time here, while the exposure callback below reads
        // them again when exposure starts.
        params2.put("pageNum", (helper.getAdapterPosition()) / 10 + 1);
        params2.put("position", helper.getAdapterPosition());
        collectBean.extend = params2;
        // The bean replaces the tag on every bind, so a recycled root view always carries the
        // current item's data.
        llRootContent.setTag(collectBean);

        //商品
        exposureLayout.setExposureStartCallback(() -> {
            String uid = UidUtils.getUid(9002);
            exposureLayout.setExposureId(uid);
            HashMap<String, Object> params1 = new HashMap<>();
            // The position is read when exposure starts, so it reflects the holder's adapter
            // position at that moment.
            params1.put("position", helper.getAdapterPosition());
            params1.put("pageNum", (helper.getAdapterPosition()) / 10 + 1);
            params1.put("goodsName", item.goodsName);
            params1.put("sellPrice", item.sellPrice);
            params1.put("goodsId", item.goodsId);
            PageEventUtils.viewExposure(uid, 9002, 9001, params1);
        });
        exposureLayout.setExposureCallback((start, end) ->
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so it follows the row, not the goods item.
        return position;
    }

    public interface onIntentDetailListener {
        void onClickListener(NewGoodsList goodsList);
    }


    public interface onAddGoodsListener {
        void clickListener(NewGoodsList goodsList);
    }
}
