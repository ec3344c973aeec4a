/*
 * Binds the discount-center goods cards. Each bind installs exposure callbacks: the start callback
 * creates a uid, stores it on the ExposureLayout and logs goodsId, sellPrice, position and page,
 * and the end callback closes that same event by the stored id. The card then shows either a
 * sold-out overlay or the add-to-cart control, the sale price beside a struck-through crossed-out
 * price, a promotion badge, an image sized from half the screen width, a labelled title, the spec,
 * monthly sales and the rebate text. Taps on the card are forwarded to
 * onAddGoodsListener.toDetailListener.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*
 * 折扣中心列表显示适配器
 * */
public class RebateGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    private List<NewGoodsList> data;

    /**
     * before is kept in beforEventId. data goes to the base adapter and is also held in the data
     * field.
     */
    public RebateGoodsAdapter(String before, List<NewGoodsList> data) {
        super(R.layout.item_rebate_goods, data);
        this.data = data;
        beforEventId = before;

    }

    /**
     * toDetailListener is called on every card tap without a null check, so setOnAddClick has to
     * run before cards can be tapped.
     */
    public onAddGoodsListener listener;

    public void setOnAddClick(onAddGoodsListener click) {
        listener = click;
    }

    private String beforEventId;

    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        // A null item leaves the whole row unbound.
        if (item == null) {
            return;
        }
        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        // The callbacks are reinstalled on every bind so they capture the item and holder
        // currently in this row, not those of an earlier row.
        exposureLayout.setExposureStartCallback(new ExposureLayout.ExposureStartListener() {
            @Override
            public void exposureStartCallback() {
                // A new uid is created for each exposure start and stored on the layout. The end
                // callback reads it back so both calls refer to the same logged event.
                String uidTest = UidUtils.getUid(22001);
                exposureLayout.setExposureId(uidTest);
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("goodsId", item.goodsId);
                maps.put("sellPrice", item.sellPrice);
                // Position is read when exposure starts, not at bind time.
                maps.put("position", helper.getAdapterPosition());
                // The page number is position / 10 + 1, so positions 0 to 9 give 1 and position 25
                // gives 3.
                maps.put("pageNum", (helper.getAdapterPosition() / 10) + 1);
                PageEventUtils.viewExposure(uidTest, 22001, 22004, maps);
            }
        });
        exposureLayout.setExposureCallback(new ExposureLayout.ExposureListener() {
            @Override
            public void exposureCallback(Date startDate, Date endDate) {
                // Only the stored exposure id is used to close the event. The start and end dates
                // passed in are not forwarded.
                PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
            }
        });
        // The sold-out flag decides whether the card shows the sold-out overlay or a live
        // add-to-cart control.
        if (item.sellOut) {
            isSellOut(helper, item);
        } else {
            noSellOut(helper, item);
        }
        // Both branches set the same texts and styles, so the price area looks the same for every
        // promotionsType.
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            TextView cash = helper.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(cash, PriceUtil.changeF2Y(item.sellPrice));
            cash.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
            TextView beforePrice = helper.getView(R.id.tv_before_price);
            GlobalUtils.setAuditPassTest(beforePrice, "¥ " + PriceUtil.changeF2Y(item.crossOutPrice));
            // OR-ing keeps any existing paint flags and adds strike-through.
            beforePrice.setPaintFlags(beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        } else {
            TextView cash = helper.getView(R.id.tv_cash);
            GlobalUtils.setAuditPassTest(cash, PriceUtil.changeF2Y(item.sellPrice));
            cash.setTextColor(getContext().getResources().getColor(R.color.color_main_price));
            TextView beforePrice = helper.getView(R.id.tv_before_price);
            GlobalUtils.setAuditPassTest(beforePrice, "¥ " + PriceUtil.changeF2Y(item.crossOutPrice));
            beforePrice.setPaintFlags(beforePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }

        //商品促销类型 promotionsType  01 直降 16 秒杀
        if (item.promotionsType != null && item.promotionsType.equals("01")) {
            // For promotionsType "01" the badge shows the rebate image when rebateAmount is
            // positive and the explosive image otherwise.
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            if (item.rebateAmount > 0) {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_rebate_flog_up);
            } else {
                helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_explosive_flog_up);
            }
        } else if ("16".equals(item.promotionsType)) {//秒杀
            // "16".equals(...) is null-safe, so a null promotionsType falls through to the
            // hidden-badge branch.
            helper.setGone(R.id.iv_goods_explosive_flag, false);
            helper.setImageResource(R.id.iv_goods_explosive_flag, R.drawable.ic_kill_logo);
        } else {
            helper.setGone(R.id.iv_goods_explosive_flag, true);
        }

        ImageView imageView = helper.getView(R.id.iv_rebate_goods_img);
        int iconSize = ScreenUtils.getWidth(getContext()) / 2;
        //按半屏宽度设置图片尺寸
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(iconSize - 3 * 5, iconSize - 6 * 5);
        // iconSize is half the screen width. The image gets width iconSize - 15 and height
        // iconSize - 30, so a width of 1080 gives 540 and a 525 by 510 image.
        // RelativeLayout.LayoutParams replaces whatever params the view had before.
        imageView.setLayoutParams(linearParams);
        //加载 产品图片
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, imageView, R.drawable.ic_default_goods_pic);

        LinearLayout linearLayout = helper.getView(R.id.ll_goods_content);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the goods content area passes the bound item to toDetailListener.
                listener.toDetailListener(item);
            }
        });

        TextView tvTitle = helper.getView(R.id.tv_name);
        // SellLabelUtils builds the title from the sell label together with the goods name.
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, tvTitle);

        helper.setText(R.id.tv_limit, item.specification);
        helper.setText(R.id.tv_mouth_num, item.salesMonthCountText);

        // The rebate text appears only when rebateAmount is positive, the same test that selects
        // the rebate badge image for promotion "01".
        if (item.rebateAmount > 0) {
            helper.setGone(R.id.tv_start_num, false);
            helper.setText(R.id.tv_start_num, item.rebateAmountText);
        } else {
            helper.setGone(R.id.tv_start_num, true);
        }
    }

    /**
     * 售空商品的显示
     */
    private void isSellOut(BaseViewHolder helper, NewGoodsList item) {
        // Sold-out items show the ll_sale_out overlay and remove the cart control from the layout.
        helper.setGone(R.id.ll_sale_out, false);
        CarAddGoodsView carAddGoodsView = helper.getView(R.id.car_add);
        carAddGoodsView.setVisibility(View.GONE);
    }

    private void noSellOut(BaseViewHolder helper, NewGoodsList item) {
        // Both the overlay and the cart control are set on every bind, so a recycled row never
        // keeps the previous item's state.
        helper.setGone(R.id.ll_sale_out, true);
        CarAddGoodsView carAddGoodsView = helper.getView(R.id.car_add);
        carAddGoodsView.setVisibility(View.VISIBLE);
        // The cart control is given the current item, with null as setGoodsInfo's second argument.
        carAddGoodsView.setGoodsInfo(item, null);
    }

    //加入购物车的回调
    public interface onAddGoodsListener {

        void clickListener(NewGoodsList item);

        /**
         * Invoked with the bound item when the goods content area is tapped.
         */
        void toDetailListener(NewGoodsList item);
    }
}
