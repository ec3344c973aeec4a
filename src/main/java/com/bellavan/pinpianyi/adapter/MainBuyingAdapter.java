/*
 * Binds a horizontal list of flash-sale goods cards showing the picture, the name with its sell
 * label, the specification, the sale price, the struck-through original price, the purchase limit,
 * a sold-out overlay, a member badge and an add button. Taps leave through two listeners.
 * onBuyingClickListener handles the picture, and onAddGoodsListener handles the add button and the
 * "more" image shown on the card flagged isLast. Before the add callback runs, the tap writes the
 * card position, a source value of 1 and an event id into static BuryingConfig fields.
 */
package com.bellavan.pinpianyi.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.ShapeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.widget.PriceUtil;

import java.util.List;

//抢购
public class MainBuyingAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> {
    public onAddGoodsListener listener;
    public onBuyingClickListener clickListener;

    public interface onAddGoodsListener {
        void clickListener(NewGoodsList bean);

        void onMoreClick();
    }

    public void setOnAddClick(onAddGoodsListener listener) {
        this.listener = listener;
    }

    public interface onBuyingClickListener {
        void onClick(NewGoodsList bean, int pos);
    }

    public void setOnImgClick(onBuyingClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public MainBuyingAdapter(List<NewGoodsList> data) {
        super(R.layout.item_main_horizontal_buying, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewGoodsList item) {
        ImageView iv_buying_img = helper.getView(R.id.iv_buying_img);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_buying_img, R.drawable.ic_default_goods_pic);
        iv_buying_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is read at tap time and must have been set through setOnImgClick
                // before the picture is tapped.
                clickListener.onClick(item, helper.getLayoutPosition());
            }
        });


        // A limit of 0 hides the tag. Any other value shows it as 限购 followed by the number (3
        // gives "限购3"), shaped with the main red and white colours.
        if (item.promotionsUserLimitCount != 0) {//0表示不限购
            // BaseViewHolder.setGone with false shows the view and with true hides it. The same
            // convention applies to the sold-out floor and the member badge below.
            helper.setGone(R.id.tv_num, false);
            helper.setText(R.id.tv_num, "限购"+item.promotionsUserLimitCount);
            ShapeUtil.setShape(getContext(), helper.getView(R.id.tv_num), 2, 1,
                    getContext().getResources().getColor(R.color.color_main_red),
                    getContext().getResources().getColor(R.color.white));
        } else {
            helper.setGone(R.id.tv_num, true);

        }

        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName, (TextView) helper.getView(R.id.tv_name));
        helper.setText(R.id.tv_limit, item.specification);


        GlobalUtils.setAuditPassTest((TextView) helper.getView(R.id.tv_cash), PriceUtil.changeF2Y(item.sellPrice));
        TextView tv_before_price = helper.getView(R.id.tv_before_price);
        // The strike-through flag is OR-ed into the existing paint flags so that other flags
        // survive. Repeating it on every bind has no further effect.
        tv_before_price.setPaintFlags(tv_before_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlobalUtils.setAuditPassTest(tv_before_price, "¥ "+PriceUtil.changeF2Y(item.crossOutPrice));
        if (item.sellOut) {
            helper.setGone(R.id.view_goods_floor, false);
        } else {
            helper.setGone(R.id.view_goods_floor, true);
        }
        //加号
        final ImageView tv_view = helper.getView(R.id.tv_add);
        // Sold-out goods get no add button. The click listener is attached only when the button is
        // shown.
        if (item.sellOut) {
            tv_view.setVisibility(View.GONE);
            tv_view.setBackgroundResource(R.drawable.ic_add_car);
        } else {
            tv_view.setVisibility(View.VISIBLE);
            tv_view.setBackgroundResource(R.drawable.ic_add_car);
            tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryingConfig.SCAREBUYINGPOSITION = helper.getLayoutPosition();
                    BuryingConfig.ADDGOODSPOSITION=1;
                    // The event id joins the current time in milliseconds, the literal
                    // "-2004-goods:" and the goods id, so goods 88 gives "<millis>-2004-goods:88".
                    BuryingConfig.MAINEVENTID = System.currentTimeMillis()+"-2004-goods:"+item.goodsId;

                    // listener must have been set through setOnAddClick before an add tap.
                    listener.clickListener(item);
                }
            });
        }
        GlobalUtils.showOrHide(tv_view);
        //是否是会员商品
        if (item.memberGoods) {
            helper.setGone(R.id.iv_goods_member, false);
        } else {
            helper.setGone(R.id.iv_goods_member, true);
        }

        LinearLayout llBottom = helper.getView(R.id.ll_bottom);
        ImageView ivBottom = helper.getView(R.id.iv_bottom);
        // Only the card flagged isLast shows the more image, inside a 50dp-wide bottom area. Other
        // cards shrink that area to 0dp width so it takes no room.
        if (item.isLast) {
            ivBottom.setVisibility(View.VISIBLE);
            llBottom.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 50), LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            ivBottom.setVisibility(View.GONE);
            llBottom.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 0), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The listener is attached on every card but can only be reached where the image is
        // visible. It is null-checked, so with no listener set the tap is ignored.
        ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onMoreClick();
                }
            }
        });
    }
}
