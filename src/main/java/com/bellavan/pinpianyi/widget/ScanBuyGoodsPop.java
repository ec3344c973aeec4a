/*
 * Shows a full-height bottom sheet that lists the goods matched by a scanned bar code, one row per
 * NewGoodsList, each with an add-to-cart control. The constructor inflates the layout and the
 * PopupWindow, then wires the close targets and a RecyclerView adapter. The adapter binds each
 * row, opens the goods detail screen on tap, and reports clicks and view exposures. Callers set
 * the listener, pass rows and the bar code through setData, then call show, which dims the
 * Activity; a close restores the alpha and notifies the listener.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

public class ScanBuyGoodsPop {
    private LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    private PopupWindow mPopupWindow;
    private OnScanBuyPopListener mOnScanBuyPopListener;
    LinearLayout ll_root;
    ImageView iv_close;
    RecyclerView rv_goods_list;

    /**
     * Public so callers can reach the rows; setData replaces its whole list.
     */
    public BaseQuickAdapter mAdapter;

    /**
     * Read when a row's exposure starts, not when the row binds, so each exposure reports the code
     * from the latest setData.
     */
    String barCode="";

    public ScanBuyGoodsPop(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // initPop inflates mView before initPopView looks up views inside it.
        initPop();
        initPopView();
    }

    private void initPopView() {
        // Three targets close the sheet: iv_close, ll_root and ll_close. Each goes through dismiss
        // and therefore through the dismiss listener.
        mView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        ll_root=mView.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(view -> dismiss());
        mView.findViewById(R.id.ll_close).setOnClickListener(view -> dismiss());

        rv_goods_list=mView.findViewById(R.id.rv_goods_list);
        rv_goods_list.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter=new BaseQuickAdapter<NewGoodsList, BaseViewHolder>(
                R.layout.item_pop_new_dutch_info_origin_list) {
            @Override
            protected void convert(BaseViewHolder helper, NewGoodsList item) {

                ImageView iv_goods_img = helper.getView(R.id.iv_goods_img);
                ImageView iv_goods_explosive_flag = helper.getView(R.id.iv_goods_explosive_flag);

                TextView view_goods_black_float = helper.getView(R.id.view_goods_black_float);

                TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
                TextView tv_specification = helper.getView(R.id.tv_specification);
                TextView tv_goods_notice = helper.getView(R.id.tv_goods_notice);
                LabelView labelView = helper.getView(R.id.labelView);
                TextView tv_goods_discount_price = helper.getView(R.id.tv_goods_discount_price);
                TextView tv_goods_price_before = helper.getView(R.id.tv_goods_price_before);
                CarAddGoodsView car_add = helper.getView(R.id.car_add);


                car_add.setGoodsInfo(item,null);

                ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, iv_goods_img, R.drawable.ic_default_goods_pic);
                //设置秒杀标志
                GlobalUtils.goodsType(iv_goods_explosive_flag, item);

                tv_goods_name.setText(item.goodsName);
                //商品规格
                tv_specification.setText(item.specification);
                //设置通知的文字说明

                String monthSallNum;
                // Commas in the limit text become separators so it reads as one line with the
                // monthly sales. For example, "A,B" with sales "S" gives "A | B | S", and "A"
                // without a comma gives "A | S". buyCountLimitText must be non-null, or contains
                // throws.
                if (item.buyCountLimitText.contains(",")) {
                    String slogan = item.buyCountLimitText.replace(",", " | ");
                    monthSallNum = slogan + " | " + item.salesMonthCountText;
                } else {
                    monthSallNum = item.buyCountLimitText + " | " + item.salesMonthCountText;

                }
                tv_goods_notice.setText(monthSallNum);
                //标签的数据
                GlobalUtils.labviewCreate(labelView,item);

                //设置折后价(得到的是分)
                GlobalUtils.setAuditPassTest(tv_goods_discount_price,
                        PriceUtil.changeF2Y(item.sellPrice));
                // Only the crossed-out price gets the ¥ prefix.
                GlobalUtils.setAuditPassTest(tv_goods_price_before, "¥"+ PriceUtil.changeF2Y(item.crossOutPrice));

                // OR-ing keeps the view's existing paint flags and adds the strike-through.
                tv_goods_price_before.setPaintFlags(tv_goods_price_before.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                //商品信息的点击事件
                helper.itemView.setOnClickListener(view -> {
                    // goodsId is put as a String extra converted from the item's id, and
                    // intentSource is sent as an empty string.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("intentSource", "");
                    intent.putExtra("goodsId", String.valueOf(item.goodsId));
                    mContext.startActivity(intent);

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", item.goodsId);
                    map.put("sellPrice", item.sellPrice);
                    // getAdapterPosition is read at click time, so it reflects the row's current
                    // position rather than the one it had when bound.
                    map.put("position", helper.getAdapterPosition());
                    PageEventUtils.clickJumpPageEvent(null, 30004, 0, map);
                });

                ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
                // Each exposure start makes a fresh id and stores it on the layout, so the end
                // callback can update the end time of the same record.
                exposureLayout.setExposureStartCallback(() -> {
                    String exposureId = UidUtils.getUid(30002);
                    exposureLayout.setExposureId(exposureId);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("goodsId", item.goodsId);
                    map.put("sellPrice", item.sellPrice);
                    map.put("position", helper.getAdapterPosition());
                    map.put("barCode", barCode);
                    PageEventUtils.viewExposure(exposureId, 30002, 31003, map);
                });
                exposureLayout.setExposureCallback((startTime, endTime) -> PageEventUtils.updateEndTimeById(exposureLayout.getExposureId()));
            }
        };

        rv_goods_list.setAdapter(mAdapter);
    }

    public void setData(List<NewGoodsList> list,String barCode){
        // barCode is stored before the list is set, so rows exposed after the refresh report the
        // new code.
        this.barCode=barCode;
        mAdapter.setList(list);
    }

    private void initPop() {
        mView=mInflater.inflate(R.layout.item_scan_buy_goods_info,null);
        mPopupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext));
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // Focusable with outside touch on, so a tap outside the window dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext,1f);
                // Called without a null check, so setOnScanBuyPopListener must be called before
                // the sheet can close. The Context must also be an Activity for the alpha reset.
                mOnScanBuyPopListener.dismiss();
            }
        });
    }

    public void show(View parent) {
        if (mPopupWindow!=null){
            // Anchored to the bottom of the parent's window; the background is dimmed to half only
            // after showing.
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext,0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }


    /**
     * dismiss runs after every close of the sheet, once the background alpha has been restored.
     */
    public interface OnScanBuyPopListener{
        void reduceClick(NewGoodsList item);
        void addClick(View view, int position, NewGoodsList item);
        void dismiss();
    }

    public void setOnScanBuyPopListener(OnScanBuyPopListener onScanBuyPopListener) {
        mOnScanBuyPopListener = onScanBuyPopListener;
    }

}
