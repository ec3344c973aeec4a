/*
 * Binds the common goods card: image, name with a sell label, sold-out overlay, corner label,
 * goods-type flag, price and an add-to-cart view. Reporting is driven by ids set through
 * setExpIds. Exposure events fire only when expId is not zero, and click events fire only when
 * clickId is not zero. A row tap opens the goods detail page whether or not it is reported.
 */
package com.bellavan.pinpianyi.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用普通商品布局
 */
public class CommonGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    /**
     * 曝光、点击事件id
     */
    int expId, expRefId, clickId, clickRefId;

    public CommonGoodsAdapter() {
        super(R.layout.layout_common_goods_item);
    }

    /**
     * 设置上报参数
     *
     * @param expId      曝光事件id
     * @param expRefId   曝光页面id
     * @param clickId    点击事件id
     * @param clickRefId 点击页面id
     */
    public void setExpIds(int expId, int expRefId, int clickId, int clickRefId) {
        // All four ids start at 0, which turns reporting off. Call this before rows appear,
        // because the callbacks read the fields when they run, not when the row is bound.
        this.expId = expId;
        this.expRefId = expRefId;
        this.clickId = clickId;
        this.clickRefId = clickRefId;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        ExposureLayout exposureLayout = helper.getView(R.id.exposure);
        ImageView iv_image = helper.getView(R.id.iv_image);
        ImageView iv_sell_out = helper.getView(R.id.iv_sell_out);
        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        //角标
        LabelView labelView = helper.getView(R.id.labelView);
        //销售价
        TextView tv_sell_price = helper.getView(R.id.tv_sell_price);
        //是否爆品
        ImageView iv_goods_explosive_flag = helper.getView(R.id.iv_goods_explosive_flag);
        //如果设有曝光，需添加曝光id

        exposureLayout.setExposureStartCallback(() -> {
            // Each new exposure gets a fresh id that is stored on the layout, so the end-time
            // update and the click event reuse it.
            if (expId != 0) {
                String id = UidUtils.getUid(expId);
                exposureLayout.setExposureId(id);
                Map<String, Object> map = new HashMap<>();
                map.put("sellPrice", item.sellPrice);//售卖价格
                map.put("goodsName", item.goodsName);//商品名称
                map.put("goodsId", item.goodsId);//商家商品id，可用于拉详情
                map.put("position", helper.getAdapterPosition());//商品具体位置
                // Assumes 15 goods per page, starting at page 1: positions 0–14 give page 1, 15
                // gives page 2, and 31 gives page 3.
                map.put("pageNum", (helper.getAdapterPosition() / 15 + 1));//商品所在页数（从1开始：可根据位置跟页数换算得出）
                PageEventUtils.viewExposure(id, expId, expRefId, map);
            }
        });
        //更新曝光时长
        exposureLayout.setExposureCallback((expTime, deitTime) -> {
            if (expId != 0) {
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
            }
        });
        CarAddGoodsView iv_car = helper.getView(R.id.iv_car);
        //商品图片
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_image);
        //商品名称
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, tv_goods_name);
        // The sold-out overlay is set in both branches because recycled holders may still show the
        // previous item's state.
        if (item.sellOut) {
            iv_sell_out.setVisibility(View.VISIBLE);
        } else {
            iv_sell_out.setVisibility(View.GONE);
        }
        //设置角标
        GlobalUtils.labviewCreate(labelView, item);
        //商品类型
        GlobalUtils.goodsType(iv_goods_explosive_flag, item);
        //售价
        tv_sell_price.setText(PriceUtil.changeF2YFormat(item.sellPrice));
        //购物车
        iv_car.setGoodsInfo(item, null);
        // The callback is left empty, so finishing a cart operation does not rebind or refresh
        // this row.
        iv_car.setOnOpGoodsFinish((status) -> {

        });
        //点击事件
        helper.itemView.setOnClickListener(v -> {
            // The report map repeats the exposure fields so the click can be matched to that
            // exposure.
            if (clickId != 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("sellPrice", item.sellPrice);//售卖价格
                map.put("goodsName", item.goodsName);//商品名称
                map.put("goodsId", item.goodsId);//商家商品id，可用于拉详情
                map.put("position", helper.getAdapterPosition());//商品具体位置
                map.put("pageNum", (helper.getAdapterPosition() / 15 + 1));//商品所在页数（从1开始：可根据位置跟页数换算得出）
                HashMap<String, Object> clickMap = new HashMap<>(map);
                PageEventUtils.clickJumpWithExposure(clickId, exposureLayout.getExposureId(), clickMap);
            }
            // Navigation runs after any reporting and does not depend on clickId.
            GoodsDetailActivity.startAc(getContext(), item.goodsId);
        });
    }
}
