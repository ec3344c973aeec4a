/*
 * Builds goods rows for the regular-purchase list inside a vlayout delegate adapter. Each row
 * shows the image, a sold-out mark, the name with its sell label, a line that depends on the type
 * mode, the price, a goods-type icon and a cart control. Binding goes through ViewHolder.bindData,
 * which runs the base binding and then fills the row from a NewGoodsList. A row click writes the
 * page number and position into the item before passing it to the listener. The cart animation
 * cast requires the host context to be a RegularPurchaseActivity.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.bellavan.baseutillib.adapter.BaseOfDelegateAdapter;
import com.bellavan.baseutillib.adapter.BaseOfViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.purchase.RegularPurchaseActivity;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 定期购买adapter
 */

public class RegularPurchaseAdapter extends BaseOfDelegateAdapter {
    private Context mContext;
    /**
     * Pixel size of R.dimen.num_100_dp, read once in the constructor.
     */
    private int imageWH;
    public OnIClickListener onIClickListener;
    /**
     * Mode chosen by the caller: 0 shows the purchase count in the sales line, and any other value
     * shows the specification. The mode is also reported as "type" in exposure events.
     */
    private int mType;

    /**
     * The layout helper and viewCount are forwarded to the base delegate adapter.
     */
    public RegularPurchaseAdapter(Context context, BaseLayoutHelper helper, int type, int viewCount) {
        super(context, helper, viewCount);
        mContext = context;
        mType = type;
        imageWH = context.getResources().getDimensionPixelSize(R.dimen.num_100_dp);
    }

    @Override
    protected BaseOfViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves it to the RecyclerView to add the view to the
        // parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_regular_purchase, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建一个泛型，用于ViewHolder管理数据
     */
    class ViewHolder extends BaseOfViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object object, int position) {
            // The base binding runs first, then the row is filled from the item.
            super.bindData(object, position);
            onBindViewHolder(object);
        }

        public void onBindViewHolder(Object object) {
            // The cast requires every item handed to this adapter to be a NewGoodsList.
            NewGoodsList goodsList = (NewGoodsList) object;
            //图片加载
            ImageView vProductIcon = getView(R.id.vProductIcon);
            ImageLoadUtils.loadNetImageGlide(goodsList.mainImageUrl, vProductIcon, R.drawable.ic_default_goods_pic);
            ImageView iv_sell_out = getView(R.id.iv_sell_out);
            // Visibility is set in both directions because holders are recycled between sold-out
            // and in-stock items.
            if (goodsList.sellOut) {
                iv_sell_out.setVisibility(View.VISIBLE);
            } else {
                iv_sell_out.setVisibility(View.GONE);
            }
            //标题
            TextView vProductName = getView(R.id.vProductName);
            SellLabelUtils.setSellLabe(goodsList.sellLabel, goodsList.goodsName, vProductName);
            //采购数量
            if (mType == 0) {
                // The count is wrapped in the purchase-count wording, so purchaseNumber 3 gives
                // "已购3次".
                setText(R.id.vProductSaleNumber, "已购" + goodsList.purchaseNumber + "次");
            } else {
                setText(R.id.vProductSaleNumber, goodsList.specification);
            }
            //金额
            TextView vPrice = getView(R.id.vProductPrice);
            String sellPrice = "￥" + PriceUtil.changeF2Y(goodsList.sellPrice);
            // The "￥"-prefixed price is handed to GlobalUtils.setAuditPassTest together with the
            // price view.
            GlobalUtils.setAuditPassTest(vPrice, sellPrice);
            //审核测试

            //商品类型
            ImageView vHot = getView(R.id.vHot);
            GlobalUtils.goodsType(vHot, goodsList);

            //店铺列表点击商品进详情
            setOnClickListener(R.id.vItemContent, view -> {
                // The listener is checked at click time, so one set after binding still receives
                // clicks. pageNum assumes ten items per page: position 15 gives 2.
                if (onIClickListener != null) {
                    goodsList.pageNum = getAdapterPosition() / 10 + 1;
                    goodsList.position = getAdapterPosition();
                    onIClickListener.onAddClick(view, goodsList);
                }
            });
            //购物车操作
            CarAddGoodsView carAdd = getView(R.id.car_add);
            carAdd.setGoodsInfo(goodsList, null);
            carAdd.setOnOpGoodsFinish(isOk -> {
                // On success the image flies from vProductIcon to the activity's car_num view; the
                // cast requires mContext to be a RegularPurchaseActivity.
                if (isOk) {
                    RegularPurchaseActivity activity = (RegularPurchaseActivity) mContext;
                    CarUtils.startAddAnim(activity, vProductIcon, activity.car_num, goodsList.mainImageUrl);
                }
            });
            ExposureLayout exposureLayout = (ExposureLayout) getView(R.id.exposureLayout);
            // Same exposure pairing as the cart rows elsewhere: the start callback stores the id
            // on the layout for the end callback. The event also carries mType.
            exposureLayout.setExposureStartCallback(() -> {
                String exposureId = UidUtils.getUid(25001);
                exposureLayout.setExposureId(exposureId);
                Map<String, Object> map = new HashMap<>();
                map.put("goodsId", goodsList.goodsId);
                map.put("sellPrice", goodsList.sellPrice);
                map.put("pageNum", getAdapterPosition() / 10 + 1);
                map.put("position", getAdapterPosition());
                map.put("type", mType);
                PageEventUtils.viewExposure(exposureId, 25001, 26005, map);
            });
            exposureLayout.setExposureCallback((startDate, endDate) -> {
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
            });
        }
    }


    public void setOnItemClickListener(OnIClickListener onIClickListener) {
        this.onIClickListener = onIClickListener;
    }

    public interface OnIClickListener {
        void onAddClick(View view, NewGoodsList goodsList);
    }
}
