/*
 * Shows two kinds of coupon rows in one list. Type 1 is a claimable coupon with up to three
 * preview products and a claim-or-use button. Type 2 is a task coupon that shows how many of its
 * tasks are done. The type-1 card and each preview product are wrapped in ExposureLayout views. On
 * exposure start, a callback generates an id, stores it on the layout and logs a view event
 * through PageEventUtils. On exposure end, a second callback reads that id back to close the
 * event. Task progress counts a notification task as done while notifications are enabled, even if
 * the task itself is not marked finished.
 */
package com.bellavan.pinpianyi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.CouponBean;
import com.bellavan.pinpianyi.bean.home.ProductBean;
import com.bellavan.pinpianyi.tools.NotificationUtils;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.bellavan.pinpianyi.view.purchase.MoneyTextView;
import com.bellavan.pinpianyi.widget.PriceUtil;
import com.alromex.burying.utils.PageEventUtils;
import com.alromex.burying.utils.UidUtils;
import com.alromex.burying.utils.viewExposure.ExposureLayout;

import java.util.HashMap;
import java.util.List;

public class VoucherCenterAdapter extends BaseMultiItemQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Task codes compared against CouponBean task entries; progress() uses Notification.
     */
    public interface TaskCode {
        /**
         * 任务编码
         * 1 营业执照
         * 2 绑定微信
         * 3 开启推送
         */
        String BussinessLicense = "1";
        String BindWechat = "2";
        String Notification = "3";
    }

    /**
     * Used for colors, drawables and the notification check; the task branch reads resources
     * through getContext() instead.
     */
    private Context mContext;


    /**
     * Registers a layout for item type 1 (coupon card) and type 2 (task coupon), chosen per
     * CouponBean by the base multi-item adapter.
     */
    public VoucherCenterAdapter(Context mContext) {
        this.mContext = mContext;
        addItemType(1, R.layout.item_voucher_center);
        addItemType(2, R.layout.item_voucher_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Type 1 is the coupon card; every other type goes to the task-coupon branch.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.vCouponName, item.getPacketName());

                List<ProductBean> productData = item.getCouponGoods();
                // Product slots are filled in order, one to three, from the start of
                // getCouponGoods; with no products, none are bound.
                if (productData != null && productData.size() > 0) {
                    ProductBean productBean = productData.get(0);
                    ImageLoadUtils.loadNetImageGlide(productBean.getMainImageUrl(), (ImageView) helper.getView(R.id.vFirstProductIcon));
                    TextView tvSellPrice = helper.getView(R.id.vFirstProductPrice);
                    String priceText = "￥" + PriceUtil.changeF2Y(productBean.getSellPrice());
                    GlobalUtils.setAuditPassTest(tvSellPrice, priceText);

                    // Exposure tracking for a product gets the card's layout position and the
                    // product's index in the coupon's list.
                    buryProduct(helper, item, helper.getLayoutPosition(), 0);

                    if (productData.size() > 1) {
                        ProductBean productBean2 = productData.get(1);
                        ImageLoadUtils.loadNetImageGlide(productBean2.getMainImageUrl(), (ImageView) helper.getView(R.id.vSecondProductIcon));
                        TextView tvSellPrice2 = helper.getView(R.id.vSecondProductPrice);
                        String priceText2 = "￥" + PriceUtil.changeF2Y(productBean2.getSellPrice());
                        GlobalUtils.setAuditPassTest(tvSellPrice2, priceText2);

                        buryProduct(helper, item, helper.getLayoutPosition(), 1);
                    }

                    if (productData.size() > 2) {
                        ProductBean productBean3 = productData.get(2);
                        ImageLoadUtils.loadNetImageGlide(productBean3.getMainImageUrl(), (ImageView) helper.getView(R.id.vThirdProductIcon));
                        TextView tvSellPrice3 = helper.getView(R.id.vThirdProductPrice);
                        String priceText3 = "￥" + PriceUtil.changeF2Y(productBean3.getSellPrice());
                        GlobalUtils.setAuditPassTest(tvSellPrice3, priceText3);
                        buryProduct(helper, item, helper.getLayoutPosition(), 2);
                    }
                }
                // The coupon amount is shown through PriceUtil.changeF2Y, without a currency sign.
                helper.setText(R.id.vCouponNumber, PriceUtil.changeF2Y(item.getPacketAmount()));
                helper.setText(R.id.vCouponLevel, item.getAvailableOrderAmountText());

                TextView tvCouponGet = helper.getView(R.id.vCouponGet);
                // Status "0" gets the white filled "立即领取" button; any other status gets the
                // red-text "去使用" style.
                if (item.getStatus().equals("0")) {
                    tvCouponGet.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvCouponGet.setText("立即领取");
                    tvCouponGet.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_voucher));
                } else {
                    tvCouponGet.setTextColor(mContext.getResources().getColor(R.color.cl_E74141));
                    tvCouponGet.setText("去使用");
                    tvCouponGet.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_voucher_get));
                }

                ExposureLayout exposureLayout = (ExposureLayout) helper.getView(R.id.exposureLayout);
                // The id must be set on the layout here, because the end callback below reads it
                // back to update the same event.
                exposureLayout.setExposureStartCallback(() -> {
                    String exposureId = UidUtils.getUid(27002);
                    exposureLayout.setExposureId(exposureId);
                    HashMap<String, Object> valueMap = new HashMap<>();
                    valueMap.put("couponId", item.getCouponId());
                    valueMap.put("couponName", item.getAvailableOrderAmountText());
                    PageEventUtils.viewExposure(exposureId, 27002, 31003, valueMap);
                });
                // The start and end times passed in are unused; the end is recorded by the stored
                // exposure id.
                exposureLayout.setExposureCallback((startTime, endTime) -> {
                    PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
                });
                break;
            default:
                helper.setText(R.id.lb1, item.getCouponName());
                helper.setText(R.id.lb2, item.getCouponTaskDesc());
                helper.setText(R.id.tv_limit, item.getAvailableOrderAmountText());
                MoneyTextView moneyTextView = helper.getView(R.id.tv_cash);
                moneyTextView.setMoney(PriceUtil.changeF2Y(item.getPacketAmount()));
                // Shows "进度 done/total" and switches to the filled "立即领取" button once every task
                // counts as done. For example, 2 of 3 gives "进度2/3" with "去完成". An empty list
                // gives 0 == 0, so the claim style appears.
                if (item.getCouponTaskList() != null) {
                    helper.setText(R.id.lb3, "进度" + progress(item.getCouponTaskList()) + "/" + item.getCouponTaskList().size());
                    if (progress(item.getCouponTaskList()) == item.getCouponTaskList().size()) {
                        helper.setText(R.id.tv_get_coupon, "立即领取");
                        helper.setTextColor(R.id.tv_get_coupon, getContext().getResources().getColor(R.color.white));
                        helper.setBackgroundResource(R.id.tv_get_coupon, R.drawable.solid_red);
                    } else {
                        helper.setText(R.id.tv_get_coupon, "去完成");
                        helper.setTextColor(R.id.tv_get_coupon, getContext().getResources().getColor(R.color.cl_E74141));
                        helper.setBackgroundResource(R.id.tv_get_coupon, R.drawable.stroke_red);
                    }
                } else {
                    // Without a task list, progress is 0 and the label reads "进度0/0"; the button
                    // is not restyled in this case.
                    helper.setText(R.id.lb3, "进度" + progress(item.getCouponTaskList()) + "/" + 0);
                }
                break;
        }
    }

    /**
     * Counts tasks that are finished, or that are the Notification task while notifications are
     * enabled (&& binds before ||). For example, tasks {1 finished, 3 unfinished} with
     * notifications on count 2. A null or empty list gives 0.
     */
    private int progress(List<CouponBean.CouponTaskListBean> couponTaskListBeanList) {
        int q = 0;
        if (couponTaskListBeanList != null) {
            for (int i = 0; i < couponTaskListBeanList.size(); i++) {
                if (couponTaskListBeanList.get(i).isFinished() ||
                        couponTaskListBeanList.get(i).getTaskCode().equals(TaskCode.Notification) && NotificationUtils.isNotifyEnabled(mContext)) {
                    q++;
                }
            }
            return q;
        } else {
            return q;
        }
    }

    /**
     * Attaches exposure callbacks for one preview product. The product is looked up by
     * currentPosition when exposure starts, so the values logged come from the coupon's list at
     * that moment. parentPosition is the layout position captured when the row was bound.
     */
    private void buryProduct(BaseViewHolder helper, CouponBean item, int parentPosition, int currentPosition) {
        ExposureLayout exposureLayout = (ExposureLayout) helper.getView(R.id.exposure_goods);
        exposureLayout.setExposureStartCallback(() -> {
            String exposureId = UidUtils.getUid(27005);
            exposureLayout.setExposureId(exposureId);
            ProductBean productData = item.getCouponGoods().get(currentPosition);
            HashMap<String, Object> valueMap = new HashMap<>();
            valueMap.put("goodsId", productData.getGoodsId());
            valueMap.put("sellPrice", productData.getSellPrice());
            valueMap.put("position", parentPosition);
            valueMap.put("couponId", item.getCouponId());
            valueMap.put("couponName", item.getAvailableOrderAmountText());
            PageEventUtils.viewExposure(exposureId, 27005, 27002, valueMap);
        });
        exposureLayout.setExposureCallback((startTime, endTime) -> {
            PageEventUtils.updateEndTimeById(exposureLayout.getExposureId());
        });
    }
}
