/*
 * Binds similar-goods rows shown inside the goods detail activity: image, name, specification,
 * price, cart control and promotion flag, plus exposure tracking. The adapter starts without data,
 * and its list is supplied later through the base adapter. The cart callback plays the add
 * animation into the detail activity's cart view. The exposure callbacks pair a start event, whose
 * id is stored on the ExposureLayout, with an end-time update that reads that id back.
 */
package com.bellavan.pinpianyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;

public class SimilarGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {

    private OnSimilarGoodsClickListener mOnSimilarGoodsClickListener;

    /**
     * No initial list is passed, so rows appear only after data is set on the base adapter.
     */
    public SimilarGoodsAdapter() {
        super(R.layout.item_similar_goods_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewGoodsList item) {
        ImageView mPicImageView = helper.getView(R.id.iv_pic);
        TextView mNameTextView = helper.getView(R.id.tv_name);
        TextView mSpecificationTextView = helper.getView(R.id.tv_specification);
        TextView mSalesTextView = helper.getView(R.id.tv_sales);
        CarAddGoodsView carAdd = helper.getView(R.id.car_add);
        ImageView iv_goods_flag = helper.getView(R.id.iv_goods_flag);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, mPicImageView);
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, mNameTextView);
        mSpecificationTextView.setText(item.specification);
        // The price goes into the sales view through setAuditPassTest, prefixed with "¥".
        GlobalUtils.setAuditPassTest(mSalesTextView, "¥" + PriceUtil.changeF2Y(item.sellPrice));
        carAdd.setGoodsInfo(item, null);
        // isSelect is not checked here, unlike the search adapters, so the animation runs whenever
        // the cart view reports an operation; the cast requires the context to be a
        // GoodsDetailActivity.
        carAdd.setOnOpGoodsFinish(isSelect -> {
            GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) getContext();
            CarUtils.startAddAnim(goodsDetailActivity, mPicImageView, goodsDetailActivity.rlGoodsDetailShoppingCar, item.mainImageUrl);
        });
        // "01", "04" and "16" each show their flag drawable; any other type, including null, hides
        // it.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            //爆款
            iv_goods_flag.setVisibility(View.VISIBLE);
            iv_goods_flag.setImageResource(R.drawable.ic_explosive_flog_up);
        } else if (item.promotionsType != null && item.promotionsType.equals("04")) {
            iv_goods_flag.setVisibility(View.VISIBLE);
            iv_goods_flag.setImageResource(R.drawable.ic_goods_member);
        } else if ("16".equals(item.promotionsType)) {
            iv_goods_flag.setVisibility(View.VISIBLE);
            iv_goods_flag.setImageResource(R.drawable.ic_kill_logo);
        } else {

            iv_goods_flag.setVisibility(View.GONE);
        }
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        exposureLayout.setExposureStartCallback(() -> {
            String id_guid = UidUtils.getUid(15008);
            exposureLayout.setExposureId(id_guid);
            HashMap<String, Object> params = new HashMap<>();
            params.put("goodsId", item.goodsId);
            params.put("sellPrice", item.sellPrice);
            // Position is read from the holder when the exposure starts; pageNum assumes ten items
            // per page, e.g. position 23 gives 23 / 10 + 1 = 3, and positions 0 to 9 give page 1.
            params.put("position", helper.getAdapterPosition());
            params.put("pageNum", helper.getAdapterPosition() / 10 + 1);
            PageEventUtils.viewExposure(id_guid, 15008, 15013, params);
        });
        // The end update uses the id stored by the start callback, so a start must have fired
        // first.
        exposureLayout.setExposureCallback((startDate, endDate) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }

    //-----------------------------------------------------------对外接口
    public interface OnSimilarGoodsClickListener {
        void addGoods(NewGoodsList item);
    }

    /**
     * Only stores the listener, replacing any earlier one.
     */
    public void setOnSimilarGoodsClickListener(OnSimilarGoodsClickListener mOnSimilarGoodsClickListener) {
        this.mOnSimilarGoodsClickListener = mOnSimilarGoodsClickListener;
    }

}
