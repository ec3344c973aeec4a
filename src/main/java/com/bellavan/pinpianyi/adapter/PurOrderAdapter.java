/*
 * Binds a mixed list of PurchaseOrder rows to two layouts: view type 1 is a goods row and type 2
 * is a notice row about returning the price difference. For a goods row, setPurOrderGoodsData
 * first picks the buyable or unavailable look (noSellOut or isSellOut). It then sets the price
 * texts, depending on whether the item is a surprise item and how its quantity compares with its
 * limit, and finally fills in the image, name, count and progress. Clicks on the row's icons and
 * areas are only registered as child click targets here, so the actual handling lives with whoever
 * listens to the adapter.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavan.baseutillib.image.GlideUtil;
import com.bellavan.baseutillib.recycleview.BaseMultiItemQuickAdapter;
import com.bellavan.baseutillib.recycleview.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.string.DoubleUtil;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.PurchaseOrder;

import java.util.List;

public class PurOrderAdapter extends BaseMultiItemQuickAdapter<PurchaseOrder, BaseViewHolder> {
    /**
     * Used for image loading and colour lookups in goods rows; noSellOut reads colours through the
     * inherited mContext instead.
     */
    private Context context;
    private ModifyGoodsInfo modifyGoodsInfo;
    public PurOrderAdapter(Context context, List<PurchaseOrder> listDatas){
        super(listDatas);
        this.context = context;
        // The codes registered here are the only values convert reacts to: 1 maps to the goods
        // layout and 2 to the notice layout.
        addItemType(1, R.layout.item_purchase_order);
        addItemType(2, R.layout.item_purchase_order_notice);
    }
    @Override
    protected void convert(BaseViewHolder holder, PurchaseOrder item) {
        // A view type other than 1 or 2 leaves the row unbound.
        switch (holder.getItemViewType()){
            case 1:
                setPurOrderGoodsData(holder, item);
                break;
            case 2:
                setPurorderNoticeShow(holder, item);
                break;
        }
    }

    private void setPurorderNoticeShow(BaseViewHolder holder, PurchaseOrder purchaseOrder){
        if (purchaseOrder == null){
            return;
        }
        // When TimeUtil.getIsPassCurrentDate reports true for today's date plus 20:00, the notice
        // names tomorrow's 20:00 deadline; otherwise it names today's.
        if (TimeUtil.getIsPassCurrentDate(TimeUtil.getCurrentYMD()+" 20:00")){
            holder.setText(R.id.tv_pur_order_notice, "若明日20:00点前达到拼单价，在确认收货之后系统会自动将差价返还，请放心下单");
        } else {
            holder.setText(R.id.tv_pur_order_notice, "若今日20:00点前达到拼单价，在确认收货之后系统会自动将差价返还，请放心下单");
        }
        holder.addOnClickListener(R.id.iv_pur_order_notice_close);
    }
    /**
     * Buyable state: hides the dark overlay and end label, restores the count colour and shows the
     * plus/minus controls. For surprise items the limit is appended to the spec line, e.g. spec
     * "500g", unit "袋" and zoneLimitNum 3 give "500g/袋  限购3袋".
     */
    public void noSellOut(BaseViewHolder holder, PurchaseOrder shopCar){
        holder.setVisible(R.id.view_goods_black_float, false);
        holder.setVisible(R.id.tv_goods_sale_end, false);
        holder.addOnClickListener(R.id.iv_pur_order_goods_mines);
        holder.addOnClickListener(R.id.iv_pur_order_goods_plus);
        holder.setTextColor(R.id.tv_pur_order_goods_count,mContext.getResources().getColor(R.color.black_text));
        if (shopCar.surprise){
            holder.setText(R.id.tv_pur_order_goods_detail, shopCar.specification + "/" + shopCar.packUnit + "  限购"+shopCar.zoneLimitNum+shopCar.packUnit);
        }else {
            holder.setText(R.id.tv_pur_order_goods_detail, shopCar.specification + "/" + shopCar.packUnit);
        }
        holder.setVisible(R.id.ll_goods_plus_minus, true);
        holder.setVisible(R.id.tv_pur_no_can_buy, false);
    }
    /**
     * Unavailable state: shows the overlay and a label reading delisted when disabled and sold out
     * otherwise, greys the count, drops the limit from the spec line and swaps plus/minus for the
     * can't-buy note. It sets the same views as noSellOut, so a recycled holder switches fully
     * between the two states.
     */
    private void isSellOut(BaseViewHolder holder, PurchaseOrder shopCar){
        holder.setVisible(R.id.view_goods_black_float, true);
        holder.setVisible(R.id.tv_goods_sale_end, true);
        if (shopCar.disabled){
            holder.setText(R.id.tv_goods_sale_end,  "已下架");
        }else {
            holder.setText(R.id.tv_goods_sale_end, "已售罄");
        }
        holder.setTextColor(R.id.tv_pur_order_goods_count,mContext.getResources().getColor(R.color.black_text_e));
        holder.setText(R.id.tv_pur_order_goods_detail, shopCar.specification + "/" + shopCar.packUnit);
        holder.setVisible(R.id.ll_goods_plus_minus, false);
        holder.setVisible(R.id.tv_pur_no_can_buy, true);
    }
    private void setPurOrderGoodsData(BaseViewHolder holder, PurchaseOrder shopCar){
        if(shopCar == null){
            return;
        }
        //设置数据
        if (shopCar.surprise){
          // Surprise items also need positive stock; ordinary items rely only on storeNum and the
          // sellOut flag.
          if(shopCar.stock>0 && shopCar.storeNum>0 && !shopCar.sellOut){
              noSellOut(holder, shopCar);
          }else {
              isSellOut(holder, shopCar);
          }
        }else {
            if (shopCar.storeNum >0 && !shopCar.sellOut ){
                noSellOut(holder, shopCar);
            }else {
                isSellOut(holder, shopCar);
            }
        }
        // Runs after the availability choice, so a disabled item always ends up in the unavailable
        // state even when its stock would allow buying.
        if (shopCar.disabled) {
            isSellOut(holder, shopCar);
        }
        if (shopCar.surprise){
            // A limitNum of 0 hides the surprise badge; any other value, negative included, shows
            // it.
            if ((shopCar.limitNum  == 0)){
                holder.setVisible(R.id.iv_goods_explosive_flag, false);
            }else {
                holder.setVisible(R.id.iv_goods_explosive_flag, true);
            }
            holder.setVisible(R.id.ll_car_return_price, true);
            holder.setVisible(R.id.ll_car_progress_item, false);

            // Example: limitNum 3 and goodsNum 5 take the second branch, which shows the surprise
            // price, the group price as the secondary price and text for 2 pieces over the limit.
            // A limitNum of 0 or below falls to the plain group-price branch.
            if (shopCar.limitNum>0){
                if (shopCar.goodsNum <= shopCar.limitNum){
                    //未超出限购
                    holder.setText(R.id.tv_pur_order_goods_price, "¥ " + DoubleUtil.roundToStr(shopCar.surprisePrice,2));
                    holder.setTextColor(R.id.tv_pur_order_goods_price, context.getResources().getColor(R.color.color_main_yellow_pri));
                    holder.setVisible(R.id.tv_pur_order_goods_price_before, false);
                    holder.setText(R.id.tv_car_yellow_item, "全部按惊爆价购买");
                }else if (shopCar.goodsNum > shopCar.limitNum){
                    //超出限购，超出部分按拼单价
                    holder.setText(R.id.tv_pur_order_goods_price, "¥ " + DoubleUtil.roundToStr(shopCar.surprisePrice,2));
                    holder.setTextColor(R.id.tv_pur_order_goods_price, context.getResources().getColor(R.color.color_main_yellow_pri));
                    holder.setVisible(R.id.tv_pur_order_goods_price_before, true);
                    holder.setText(R.id.tv_pur_order_goods_price_before, "¥ " +DoubleUtil.roundToStr(shopCar.successPrice,2));
                    holder.setText(R.id.tv_car_yellow_item, "超出"+(shopCar.goodsNum-shopCar.limitNum)+"件按拼单价购买");
                }
            }else {
                //纯拼单价
                holder.setText(R.id.tv_pur_order_goods_price, "¥ " + DoubleUtil.roundToStr(shopCar.successPrice,2));
                holder.setTextColor(R.id.tv_pur_order_goods_price, context.getResources().getColor(R.color.color_main_yellow_pri));
                holder.setVisible(R.id.tv_pur_order_goods_price_before, false);
                holder.setText(R.id.tv_car_yellow_item, "全部按拼单价购买");
            }
        } else {
            holder.setVisible(R.id.iv_goods_explosive_flag, false);
            holder.setVisible(R.id.ll_car_return_price, false);
            holder.setVisible(R.id.ll_car_progress_item, true);
            // Rounded to two decimals; the length of this string decides whether the
            // struck-through zero price fits beside it.
            String realPrice=DoubleUtil.roundToStr(shopCar.successPrice,2);
            holder.setText(R.id.tv_pur_order_goods_price, "¥ " + realPrice);
            holder.setTextColor(R.id.tv_pur_order_goods_price, context.getResources().getColor(R.color.color_main_yellow_pri));
            //价格过长时隐藏原价
            if (realPrice.length()>7){
                holder.setVisible(R.id.tv_pur_order_goods_price_before, false);
            }else {
                holder.setVisible(R.id.tv_pur_order_goods_price_before, true);
            }
            String oldPrice=DoubleUtil.roundToStr(shopCar.zeroPrice,2);
            TextView text_orininal=((TextView)holder.getView(R.id.tv_pur_order_goods_price_before));
            // The strike-through flag is OR-ed into the existing paint flags, so flags already set
            // on the view are kept.
            text_orininal.setPaintFlags(text_orininal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            text_orininal.setText("¥ " + oldPrice);
        }
        // Only the first picture is loaded, with the default goods image as placeholder; a null or
        // empty list skips the load.
        if (shopCar.pics!=null && shopCar.pics.size() >0){
            GlideUtil.setImageView(context, shopCar.pics.get(0).url, (ImageView) holder.getView(R.id.iv_pur_order_goods_img), R.drawable.ic_defult_good_img);
        }
        holder.setText(R.id.tv_pur_order_goods_name, shopCar.goodsName);
        holder.setText(R.id.tv_pur_order_goods_count, String.valueOf(shopCar.goodsNum));
        holder.setText(R.id.tv_pur_order_goods_promote_info, "拼单条件已达成");
        holder.setProgress(R.id.progress_pur_order,90,100);
        holder.addOnClickListener(R.id.iv_pur_order_goods_close);
        holder.addOnClickListener(R.id.iv_pur_order_goods_img);
        holder.addOnClickListener(R.id.ll_pur_order_goods_info);

    }
    /**
     * Callback contract for plus and minus actions on a row, given the adapter position and the
     * clicked view.
     */
    public interface  ModifyGoodsInfo{
        void doPlusGoods(int position, View v);
        void doMinesGoods(int position, View v);
    }
    /**
     * Replaces any earlier listener.
     */
    public void setModifyGoodsInfoListener(ModifyGoodsInfo modifyListener){
        this.modifyGoodsInfo = modifyListener;
    }

}
