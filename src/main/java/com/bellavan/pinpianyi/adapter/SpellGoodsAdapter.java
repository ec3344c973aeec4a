/*
 * Binds each goods item into a row showing its price, name, promotion labels and an image sized
 * from the screen width, plus either an add-to-cart control or a sold-out overlay chosen by
 * sellOut. onCreateViewHolder recomputes the shared image width and height before each holder is
 * created, and convert reads those fields on every bind. Each row reports exposure tracking with
 * its position and a page number derived from that position. A tap on the content area reports a
 * click linked to the latest exposure id and then hands the item to the listener registered
 * through setOnAddClick. A successful cart add runs a fly-to-cart animation toward a tab button of
 * the hosting activity.
 */
package com.bellavan.pinpianyi.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.CarUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.utils.SellLabelUtils;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.label.Label;
import com.bellavan.pinpianyi.view.label.LabelView;
import com.bellavan.pinpianyi.widget.CarAddGoodsView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpellGoodsAdapter extends BaseQuickAdapter<NewGoodsList, BaseViewHolder> implements LoadMoreModule {
    private List<NewGoodsList> data;
    private String code;
    /**
     * Image size in pixels shared by every row; both stay zero until the first view holder is
     * created.
     */
    private int width,height;
    /**
     * Expected to be set through setOnAddClick before any row is tapped, because the content click
     * handler calls toDetailListener on it directly.
     */
    public onAddGoodsListener listener;

    public SpellGoodsAdapter(List<NewGoodsList> data, String code) {
        super(R.layout.item_spell_goods, data);
        this.data = data;
        this.code = code;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int screenWidth = ScreenUtils.getWidth(parent.getContext());
        // Example: a 1080-pixel-wide screen gives width 1080/3-15 = 345 and height 315, so every
        // image is 30 pixels wider than it is tall.
        width=screenWidth/3-15;
        height=width-30;
        return super.onCreateViewHolder(parent, viewType);

    }

    public void setOnAddClick(onAddGoodsListener listener) {

        this.listener = listener;

    }


    @Override
    protected void convert(BaseViewHolder helper, NewGoodsList item) {
        // A null item returns early, so the recycled view keeps whatever it showed before.
        if (item == null) {

            return;
        }
        LinearLayout ll_goods_content=helper.getView(R.id.ll_goods_content);

        // Both branches set the sold-out overlay and the cart control, so a recycled row never
        // keeps the other item's state.
        if (item.sellOut) {

            // 不能购买商品
            isSellOut(helper, item);
        } else {

            // 能购买商品
            noSellOut(helper, item);
        }
        TextView tv_cash=helper.getView(R.id.tv_cash);
        GlobalUtils.setAuditPassTest(tv_cash, PriceUtil.changeF2YFormat(item.sellPrice));

        tv_cash.setTextColor(getContext().getResources().getColor(R.color.color_main_price));

        ImageView ivGoodsExplosiveFlag = helper.getView(R.id.iv_goods_explosive_flag);
        GlobalUtils.goodsType(ivGoodsExplosiveFlag,item);
        ImageView ivGoodImg = helper.getView(R.id.iv_goods_img);
        //设置图片的宽高
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) ivGoodImg.getLayoutParams();
        // Uses the size computed in onCreateViewHolder rather than measuring the view.
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;
        ivGoodImg.setLayoutParams(imageLayoutParams);
        ImageLoadUtils.loadNetImageGlide(item.mainImageUrl, ivGoodImg, R.drawable.ic_default_goods_pic);

        ExposureLayout exposureLayout = helper.getView(R.id.exposureLayout);
        // Each exposure start creates a fresh id and stores it on the layout, so the end-time
        // update and a later click event refer to the same exposure.
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(4002);
            exposureLayout.setExposureId(exposureId);
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsId", item.goodsId);
            map.put("sellPrice", item.sellPrice);
            map.put("position", helper.getAdapterPosition());
            // Page number assumes pages of ten items: positions 0 to 9 give page 1, and position
            // 23 gives page 3.
            map.put("pageNum", helper.getAdapterPosition()/10 + 1);
            PageEventUtils.viewExposure(exposureId, 4002,
                    4001, map);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
        ll_goods_content.setOnClickListener(view -> {
            // Position and page are written onto the item itself before it is handed to the
            // listener, so the detail handler can read them.
            item.pageNum = helper.getAdapterPosition() / 10 + 1;
            item.position = helper.getAdapterPosition();
            HashMap<String, Object> goodsInfoMap = new HashMap<>();
            goodsInfoMap.put("goodsId", item.goodsId);
            goodsInfoMap.put("sellPrice", item.sellPrice);
            goodsInfoMap.put("position", helper.getAdapterPosition());
            goodsInfoMap.put("pageNum", helper.getAdapterPosition() / 10 + 1);
            PageEventUtils.clickJumpWithExposure(4003, exposureLayout.getExposureId(), goodsInfoMap);
            listener.toDetailListener(item);
        });

        // Sets the name text together with its sell label.
        SellLabelUtils.setSellLabe(item.sellLabel, item.goodsName,  ((TextView)helper.getView(R.id.tv_name)));

        LabelView labelView=helper.getView(R.id.labelView);
        List<Label> labelList = new ArrayList<>();
        // Type 1 labels come first (ladder activity, then money-off topic), followed by one type 2
        // label for each service label, in list order.
        if (!TextUtils.isEmpty(item.ladderActivityLabel)) {
            labelList.add(new Label(1, item.ladderActivityLabel));
        }
        if (!TextUtils.isEmpty(item.moneyOffFirstTopic)) {
            labelList.add(new Label(1, item.moneyOffFirstTopic));
        }
        if (item.serviceLabelList != null) {
            for (String label : item.serviceLabelList) {
                labelList.add(new Label(2, label));
            }
        }
        if (labelList.size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(labelList);
        } else {
            // INVISIBLE rather than GONE keeps the label area's space in the layout when the item
            // has no labels.
            labelView.setVisibility(View.INVISIBLE);
        }

    }



    /**
     * 售罄
     * @param helper
     * @param item
     */
    private void isSellOut(BaseViewHolder helper, NewGoodsList item) {

        // setGone with false shows the sold-out overlay, and the cart control is hidden but keeps
        // its space.
        helper.setGone(R.id.ll_sale_out,false);
        CarAddGoodsView  carAddGoodsView=helper.getView(R.id.car_add);
        carAddGoodsView.setVisibility(View.INVISIBLE);


    }

    /**
     * 可以加车的
     * @param helper
     * @param item
     */
    private void noSellOut(BaseViewHolder helper, NewGoodsList item) {

        helper.setGone(R.id.ll_sale_out,true);
        CarAddGoodsView  carAddGoodsView=helper.getView(R.id.car_add);
        carAddGoodsView.setVisibility(View.VISIBLE);
        carAddGoodsView.setGoodsInfo(item,null);

        // The animation runs only when the cart operation reports true.
        carAddGoodsView.setOnOpGoodsFinish(isTrue -> {
            if (isTrue) {
                // The adapter's context must be a MainActivity, or this cast fails; the animation
                // flies the goods image toward the third tab button.
                MainActivity mainActivity = (MainActivity) getContext();
                CarUtils.startAddAnim(mainActivity, helper.getView(R.id.iv_goods_img),
                        mainActivity.mTabFragmentManager.mTabButtons[2], item.mainImageUrl);
            }
        });
    }

    /**
     * Host callbacks; toDetailListener receives the item after its position and pageNum fields
     * have been set.
     */
    public interface onAddGoodsListener {
        void clickListener(NewGoodsList item, int position);

        void toDetailListener(NewGoodsList item);
    }

}
