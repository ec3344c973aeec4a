/*
 * Binds order packets into a list with two row layouts. View type 1 shows a single goods item with
 * its name and image, and view type 2 shows a horizontal strip of goods images. For each row,
 * convert fills the goods content first and then applies status styling, choosing the delivery
 * number, status text color, arrival line and evaluate button from deliveryOrderStatus. The
 * isDelayPayOrders flag replaces that status switch with one fixed style and hides the evaluate
 * button. Taps on the goods area go to a HorizonClickListener, and the evaluate button opens
 * EvaluationActivity for the order.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.common.TimeUtil;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.order.OrderPacketBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.order.EvaluationActivity;

import java.util.List;

public class AllOrderAdapter extends BaseMultiItemQuickAdapter<OrderPacketBean, BaseViewHolder> {
    /**
     * The flag is read only while a row is being bound, so rows already on screen keep their old
     * styling until the adapter binds them again.
     */
    public void setDelayPayOrders(boolean delayPayOrders) {
        isDelayPayOrders = delayPayOrders;
    }

    /**
     * When true, the status switch is skipped entirely: the delivery number shows if present, the
     * status text gets one fixed color, the arrival line is hidden and the evaluate button is
     * always hidden.
     */
    private boolean isDelayPayOrders;//延迟支付的订单

    private Context mContex;

    private int localWidth;//本地图片的宽

    /**
     * The click handlers call this listener without checking for null, so it has to be set before
     * any goods row can be tapped.
     */
    private HorizonClickListener horizonClickListener;

    /**
     * Status codes are compared to deliveryOrderStatus as exact strings, e.g. "10" selects
     * WAITTAKEUP while "010" or " 10" falls to the default branch.
     */
    private static final String WAITPAY = "1";

    private static final String CLOSE = "2";

    private static final String WAITDELIVER = "3";

    private static final String WAITTAKEUP = "10";

    private static final String FINISH = "20";

    private static final String REFUSE = "30";

    private static final String TIMENOPAY = "40";

    public void setHorizonClickListener(HorizonClickListener horizonClickListener) {
        this.horizonClickListener = horizonClickListener;
    }

    public AllOrderAdapter(Context mContex, List<OrderPacketBean> data) {
        super(data);
        this.mContex = mContex;
        // The numbers registered here must equal the item type that each OrderPacketBean reports:
        // 1 picks the single-goods layout and 2 the multi-image layout.
        addItemType(1, R.layout.item_all_order_single_img);
        addItemType(2, R.layout.item_all_order_much_img);
        localWidth = mContex.getResources().getDimensionPixelSize(R.dimen.num_80_dp);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderPacketBean item) {
        // Both branches fill content before styling status; any other view type reaches default
        // and nothing is written into the row.
        switch (helper.getItemViewType()) {
            case 1:
                singleImgHandle(helper, item);
                orderStatusSingleItem(helper, item);
                break;
            case 2:
                muchImgHandle(helper, item);
                orderStatusMuchItem(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * 单个商品
     * @param helper
     * @param item
     */
    private void singleImgHandle(BaseViewHolder helper, final OrderPacketBean item) {
        if (item == null) return;
        // The summary joins the kind and piece counts, e.g. skuCount 3 and goodsCount 10 give
        // "共3种10件".
        helper.setText(R.id.tv_all_order_single_kinds, "共"+item.skuCount+"种"+item.goodsCount+"件");
        helper.setText(R.id.tv_car_bottom_state, item.deliveryOrderStatusDesc);

        // Only the first goods entry appears in this layout; with a null or empty list the
        // quantity, image and name views keep whatever an earlier binding of the reused row left
        // there.
        if (item.goodsList != null && item.goodsList.size() > 0) {
            // Count and packing unit are joined with no space, e.g. countTotal 2 and unit 箱 give
            // "x2箱".
            helper.setText(R.id.tv_num, "x" + item.goodsList.get(0).countTotal + item.goodsList.get(0).goodsPacketUnit);
            ImageLoadUtils.loadNetImageGlide(item.goodsList.get(0).mainImageUrl,
                    (ImageView) helper.getView(R.id.iv_all_order_single_img),
                    R.drawable.ic_default_goods_pic);
            helper.setText(R.id.tv_all_order_single_goods_name, item.goodsList.get(0).goodsName);
        }

        RelativeLayout rlSingleGoods = helper.getView(R.id.rl_all_order_single_goods);
        rlSingleGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument is always 0, not the row position, so the listener cannot tell rows
                // apart from it.
                horizonClickListener.setHorizonClickListener(0);
            }
        });
    }

    /**
     * 多个商品
     * @param helper
     * @param item
     */
    private void muchImgHandle(BaseViewHolder helper, final OrderPacketBean item) {
        if (item == null) return;
        helper.setText(R.id.tv_all_order_much_kinds,"共"+item.skuCount+"种"+item.goodsCount+"件");
        helper.setText(R.id.tv_car_bottom_state, item.deliveryOrderStatusDesc);

        if (item.goodsList != null && item.goodsList.size() > 0) {
            LinearLayout imgLinear = helper.getView(R.id.ll_all_order_much_imgs);
            // Row views are reused, so without clearing, the images of the previously bound order
            // would stay in front of this order's images.
            imgLinear.removeAllViews();
            for (int i = 0; i < item.goodsList.size(); i++) {
                // Each goods entry gets its own child view, inflated with no parent, so its root
                // layout attributes are dropped and addView gives it the strip's default params.
                View view = LayoutInflater.from(mContex).inflate(R.layout.item_image, null);
                ImageView goodsImgView = (ImageView) view.findViewById(R.id.item_order_images);
                ImageView isSurpriseView = (ImageView) view.findViewById(R.id.iv_is_surprise_flag);
                TextView numView = (TextView) view.findViewById(R.id.tv_num);

                numView.setText("x" + item.goodsList.get(i).countTotal + item.goodsList.get(i).goodsPacketUnit);
                // A fresh NewGoodsList that carries only promotionsType is handed to
                // GlobalUtils.goodsType together with the marker ImageView for this image.
                NewGoodsList newGoodsList = new NewGoodsList();
                newGoodsList.promotionsType = item.goodsList.get(i).promotionsType;
                GlobalUtils.goodsType(isSurpriseView, newGoodsList);
                ImageLoadUtils.loadNetImageGlide(item.goodsList.get(i).mainImageUrl,
                        goodsImgView, R.drawable.ic_default_goods_pic);
                imgLinear.addView(view);
                // The same handler is assigned again on each pass and the last assignment stands,
                // so a tap anywhere on the strip reports 0.
                imgLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        horizonClickListener.setHorizonClickListener(0);
                    }
                });
            }
        }
    }

    public interface HorizonClickListener {
        void setHorizonClickListener(int position);
    }

    /**
     * 商品状态
     * @param helper
     */
    private void orderStatusSingleItem(BaseViewHolder helper, final OrderPacketBean item) {
        // The handler is attached on every binding, whatever the button's visibility, and captures
        // this item, so a reused row opens the order it currently shows.
        TextView evaluate = helper.getView(R.id.tv_evaluate);
        evaluate.setOnClickListener(v -> {
            jumpToEvaluation(item);
        });
        if (item.evaluationFlag && !isDelayPayOrders) {
            evaluate.setVisibility(View.VISIBLE);
        } else {
            evaluate.setVisibility(View.GONE);
        }


        // In delay-pay mode deliveryOrderStatus is ignored, and every order gets the same styling
        // with color_26 status text and no count-down line.
        if (isDelayPayOrders) {
            if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                helper.setGone(R.id.tv_car_num, true);
            } else {
                helper.setGone(R.id.tv_car_num, false);
                helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
            }

            helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.color_26));
            helper.setGone(R.id.tv_all_order_single_count_down, true);

        } else {
            // Each case sets the visibility of both the delivery number and the count-down line,
            // because a reused row would otherwise keep the previous order's state. CLOSE and
            // FINISH use cl_969799, WAITPAY, WAITDELIVER and WAITTAKEUP use color_26, and the rest
            // use cl_323233.
            switch (item.deliveryOrderStatus) {
                case WAITPAY:
                    // WAITPAY is the only status that hides the delivery number even when one is
                    // present.
                    helper.setGone(R.id.tv_car_num, true);
                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.color_26));
                    helper.setGone(R.id.tv_all_order_single_count_down, true);
                    break;
                case CLOSE:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_969799));
                    helper.setGone(R.id.tv_all_order_single_count_down, true);
                    break;
                case WAITDELIVER:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.color_26));
                    helper.setGone(R.id.tv_all_order_single_count_down, false);
                    // Only WAITDELIVER and WAITTAKEUP show this line: planTime is formatted by
                    // TimeUtil.toMD2 and wrapped in font markup that Html.fromHtml turns into a
                    // colored span.
                    helper.setText(R.id.tv_all_order_single_count_down, Html.fromHtml("预计 <font color=\"#ED6B0E\">" + TimeUtil.toMD2(item.planTime) + "</font> 送达"));
                    break;
                case WAITTAKEUP:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.color_26));
                    helper.setGone(R.id.tv_all_order_single_count_down, false);
                    helper.setText(R.id.tv_all_order_single_count_down, Html.fromHtml("预计 <font color=\"#ED6B0E\">" + TimeUtil.toMD2(item.planTime) + "</font> 送达"));
                    break;

                case FINISH:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_969799));
                    helper.setGone(R.id.tv_all_order_single_count_down, true);
                    break;
                case REFUSE:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_all_order_single_count_down, true);
                    break;
                case TIMENOPAY:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_all_order_single_count_down, true);
                    break;
                default:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_all_order_single_count_down, true);
                    break;
            }
        }
    }

    /**
     * 进入评价页面
     */
    private void jumpToEvaluation(OrderPacketBean item) {
        // The screen receives only the delivery order number, under the key deliveryOrderNo, and
        // is started from the context the adapter was built with.
        Intent intent = new Intent(mContex, EvaluationActivity.class);
        intent.putExtra("deliveryOrderNo", item.deliveryOrderNo);
        mContex.startActivity(intent);
    }

    /**
     * 商品状态
     * @param helper
     */
    private void orderStatusMuchItem(BaseViewHolder helper,final OrderPacketBean item) {
        // Mirrors orderStatusSingleItem for the multi-image layout, but it targets
        // tv_order_send_time for the arrival line and uses cl_323233 where the single layout uses
        // color_26.
        TextView evaluate = helper.getView(R.id.tv_evaluate);
        evaluate.setOnClickListener(v -> {
            jumpToEvaluation(item);
        });
        if (item.evaluationFlag && !isDelayPayOrders) {
            evaluate.setVisibility(View.VISIBLE);
        } else {
            evaluate.setVisibility(View.GONE);
        }

        if (isDelayPayOrders) {
            if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                helper.setGone(R.id.tv_car_num, true);
            } else {
                helper.setGone(R.id.tv_car_num, false);
                helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
            }

            helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
            helper.setGone(R.id.tv_order_send_time, true);

        } else {
            // CLOSE and FINISH get cl_969799 and every other code gets cl_323233; the arrival line
            // appears only for WAITDELIVER and WAITTAKEUP.
            switch (item.deliveryOrderStatus) {
                case WAITPAY:
                    // As in the single layout, WAITPAY is the only case that hides the delivery
                    // number without checking viewDeliveryNo.
                    helper.setGone(R.id.tv_car_num, true);
                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_order_send_time, true);
                    helper.setGone(R.id.tv_order_send_time, true);
                    break;
                case CLOSE:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_969799));
                    helper.setGone(R.id.tv_order_send_time, true);
                    break;
                case WAITDELIVER:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_order_send_time, false);
                    helper.setText(R.id.tv_order_send_time, Html.fromHtml("预计 <font color=\"#ED6B0E\">" + TimeUtil.toMD2(item.planTime) + "</font> 送达"));
                    break;
                case WAITTAKEUP:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_order_send_time, false);
                    helper.setText(R.id.tv_order_send_time, Html.fromHtml("预计 <font color=\"#ED6B0E\">" + TimeUtil.toMD2(item.planTime) + "</font> 送达"));
                    break;
                case FINISH:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_969799));
                    helper.setGone(R.id.tv_order_send_time, true);
                    break;
                case REFUSE:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_order_send_time, true);
                    break;
                case TIMENOPAY:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }
                    helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_order_send_time, true);
                    break;
                default:
                    if (TextUtils.isEmpty(item.viewDeliveryNo)) {
                        helper.setGone(R.id.tv_car_num, true);
                    } else {
                        helper.setGone(R.id.tv_car_num, false);
                        helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    }

                    helper.setText(R.id.tv_car_num, item.viewDeliveryNo);
                    helper.setTextColor(R.id.tv_car_bottom_state, mContex.getResources().getColor(R.color.cl_323233));
                    helper.setGone(R.id.tv_order_send_time, true);
                    break;
            }
        }
    }


    /**
     * 时间处理
     * @param time
     * @return
     */
    private String deliverTime(String time) {
        // The first eight characters are read as the day, so time must be at least eight
        // characters long or substring throws StringIndexOutOfBoundsException.
        int createTime = TimeUtil.YMDToSecond(time.substring(0, 8));
        // Adding 24 * 60 * 60 = 86400 seconds moves the value forward by exactly one day before it
        // is formatted.
        return TimeUtil.toYMD(createTime + 24 * 60 * 60);
    }

    public interface TimeFinishRefresh {
        void setTimeFinishRefreshPage();
    }


}
