/*
 * Shows a bottom sheet for redeeming a scanned coupon and reporting the result. setData fills in
 * the coupon details and a seven-column grid of goods images followed by a type marker and a
 * value, and sets the confirm button to its confirm label. The button's current text decides what
 * a tap does. Confirming shows an in-sheet loading overlay and asks the listener to verify;
 * confirmCouponVerifyOk later hides the overlay and switches to a success or failure panel with a
 * back button. Closing, going back and dismissing all call the listener's scanNext.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellavan.baseutillib.tools.image.ImageLoadUtils;
import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.baseutillib.widget.loading.ProgressWheel;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;
import com.bellavan.pinpianyi.view.brand_distribution.ScanActivityDetailActivity;
import com.bellavan.pinpianyi.view.brand_distribution.bean.ScanBackDataBean;
import com.bellavan.pinpianyi.view.home.coupon.data.AcGoodsBean;
import com.alromex.burying.utils.PageEventUtils;

public class ScanCouponPop {
    private LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    private PopupWindow mPopupWindow;
    /**
     * Must be set before any close, confirm or dismiss, since every use calls it without a null
     * check.
     */
    private OnScanCouponPopListener mOnScanBuyPopListener;


    LinearLayout ll_close;
    ImageView iv_close;

    ImageView iv_open;
    TextView tv_confirm;
    LinearLayout ll_scan_coup;
    LinearLayout ll_error_info;
    TextView tv_error_info;
    TextView tv_look_detail;
    TextView tv_is_ok;
    ImageView iv_is_ok;
    TextView tv_scan_name;
    TextView tv_barnd_send_txt;
    TextView tv_validity_time;
    RecyclerView rv_list;

    /*加载动画*/
    RelativeLayout loading_root;
    RelativeLayout loading_root_sub;
    TextView tv_progress_loading;
    ProgressWheel loading_progress_wheel;
    ImageView iv_load_logo;
    /**
     * Holds the last animation started by showLoadingDialog so hideLoadingDialog can cancel it; it
     * is null until the first show.
     */
    Animation mAnimation = null;

    public ScanCouponPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initPopView();
        // Order matters: initPop inflates mView, which both initPopView and initLoading search.
        initLoading();
    }

    private void initLoading() {
        loading_root = (RelativeLayout) mView.findViewById(R.id.loading_root);
        loading_root_sub = (RelativeLayout) mView.findViewById(R.id.loading_root_sub);
        tv_progress_loading = (TextView) mView.findViewById(R.id.tv_progress_loading);
        loading_progress_wheel = (ProgressWheel) mView.findViewById(R.id.loading_progress_wheel);
        iv_load_logo = (ImageView) mView.findViewById(R.id.iv_load_logo);
        // Setting even a null listener makes the overlay clickable, so while it is visible it
        // consumes taps instead of letting them reach the buttons beneath.
        loading_root.setOnClickListener(null);
    }

    /**
     * Each call sets the wheel speed and a 2 dp bar width again and loads a new logo animation,
     * replacing the reference in mAnimation.
     */
    public void showLoadingDialog() {
        loading_root.setVisibility(View.VISIBLE);
        loading_progress_wheel.setSpinSpeed(0.5f);
        loading_progress_wheel.setBarWidth(DensityUtil.dp2px(mContext, 2));
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_img_anim);
        iv_load_logo.setAnimation(mAnimation);
        mAnimation.start();
    }

    public void hideLoadingDialog() {
        // The checks make each step a no-op for parts not yet created; mAnimation is null until
        // showLoadingDialog first runs.
        if (loading_root != null) {
            loading_root.setVisibility(View.GONE);
        }
        if (mAnimation != null) {
            mAnimation.cancel();
        }
    }

    private void initPopView() {
        ll_close = (LinearLayout) mView.findViewById(R.id.ll_close);
        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        // Closing does not dismiss directly; the listener's scanNext decides what happens next.
        ll_close.setOnClickListener(view -> mOnScanBuyPopListener.scanNext());
        iv_close.setOnClickListener(view -> mOnScanBuyPopListener.scanNext());

        iv_open = (ImageView) mView.findViewById(R.id.iv_open);

        tv_confirm = (TextView) mView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(view -> {
            String trim = tv_confirm.getText().toString();
            // The button text acts as its state: setData sets the confirm label and
            // confirmCouponVerifyOk sets the back label. The already-verified label, or any other
            // text, does nothing.
            switch (trim) {
                case "确认核销":
                    // The overlay stays up until confirmCouponVerifyOk hides it.
                    showLoadingDialog();
                    mOnScanBuyPopListener.confirmCouponVerify();
                    //页面按钮事件
                    PageEventUtils.clickEvent(null, 39003, 39002, null);
                    break;
                case "已核销":
                    break;
                case "返回":
                    mOnScanBuyPopListener.scanNext();
                    break;
            }
        });
        ll_scan_coup = (LinearLayout) mView.findViewById(R.id.ll_scan_coup);

        ll_error_info = (LinearLayout) mView.findViewById(R.id.ll_error_info);
        tv_error_info = (TextView) mView.findViewById(R.id.tv_error_info);

        tv_look_detail = (TextView) mView.findViewById(R.id.tv_look_detail);
        tv_is_ok = (TextView) mView.findViewById(R.id.tv_is_ok);
        iv_is_ok = (ImageView) mView.findViewById(R.id.iv_is_ok);

        tv_scan_name = (TextView) mView.findViewById(R.id.tv_scan_name);
        tv_barnd_send_txt = (TextView) mView.findViewById(R.id.tv_barnd_send_txt);

        tv_validity_time = (TextView) mView.findViewById(R.id.tv_validity_time);
        rv_list = (RecyclerView) mView.findViewById(R.id.rv_list);

    }

    private void loadPageData(AcGoodsBean recommendDataBean) {

    }


    private void initPop() {
        mView = mInflater.inflate(R.layout.item_scan_coupon_info, null);
        mPopupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getHeight(mContext));
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            PopUtils.changeBgAlpha((Activity) mContext, 1f);
            // Every dismiss, whatever its cause, restores the alpha and asks the listener for the
            // next scan; the cast requires an Activity Context.
            mOnScanBuyPopListener.scanNext();
        });
    }

    public void setData(ScanBackDataBean backDataBean) {
        //核销页面曝光
        PageEventUtils.viewExposure(39002, 0, null);

        // Resets to the coupon panel in case a previous result panel was showing.
        ll_scan_coup.setVisibility(View.VISIBLE);
        ll_error_info.setVisibility(View.GONE);
        // When preferentialType is 2, only the first gift entry is read, so giftGoodsList must not
        // be empty. Every other value takes the discount branch.
        if (backDataBean.preferentialType == 2) {
            tv_scan_name.setText("实物兑换券");
            ScanBackDataBean.GiftGoodsListDTO giftGoodsListDTO = backDataBean.giftGoodsList.get(0);
            tv_barnd_send_txt.setText(backDataBean.brandName + "活动商品 " + backDataBean.gradientText + "\n" + backDataBean.giftDesc + " " + giftGoodsListDTO.giftGoodsName);
            // The marker and value are appended to the bean's own list, so calling setData twice
            // with the same bean adds them twice.
            backDataBean.goodsImgUrlList.add("赠");
            backDataBean.goodsImgUrlList.add(giftGoodsListDTO.giftGoodsImageUrl);
        } else {
            tv_barnd_send_txt.setText(backDataBean.brandName + "活动商品 " + backDataBean.gradientText + " " + backDataBean.giftDesc);
            tv_scan_name.setText("现金折扣券");
            backDataBean.goodsImgUrlList.add("减");
            // The amount is turned into a string so it can share the list with image URLs; the
            // adapter tells them apart by content.
            backDataBean.goodsImgUrlList.add(backDataBean.preferentialAmount + "");
        }

        tv_validity_time.setText("有效期至 " + backDataBean.expiredTime);

        // Each setData creates a new layout manager and adapter, with seven cells per row.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 7));
        rv_list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_scan_check_goods_img_item, backDataBean.goodsImgUrlList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                ImageView iv_goods_img = holder.getView(R.id.iv_goods_img);
                TextView tv_type = holder.getView(R.id.tv_type);
                TextView tv_money = holder.getView(R.id.tv_money);
                // Cells are sorted by content: strings starting with "http" load as images, and
                // the two marker characters show as a type label. Anything else is treated as an
                // amount. For example, a preferentialAmount of 500 arrives as "500" and is shown
                // as PriceUtil.changeF2Y("500") followed by 元.
                if (item.startsWith("http")) {
                    iv_goods_img.setVisibility(View.VISIBLE);
                    tv_type.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    ImageLoadUtils.loadNetImageGlide(item, iv_goods_img);
                } else {
                    if ("赠".equals(item) || "减".equals(item)) {
                        iv_goods_img.setVisibility(View.GONE);
                        tv_type.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.GONE);
                        tv_type.setText(item);
                    } else {
                        iv_goods_img.setVisibility(View.GONE);
                        tv_type.setVisibility(View.GONE);
                        tv_money.setVisibility(View.VISIBLE);
                        tv_money.setText(PriceUtil.changeF2Y(item) + "元");
                    }
                }
            }
        });
        // Resets the button so the next tap runs the confirm branch.
        tv_confirm.setText("确认核销");
        tv_confirm.setBackgroundResource(R.drawable.shape_circle_4e8dff);
    }


    public void confirmCouponVerifyOk(AcGoodsBean verifyResult) {
        hideLoadingDialog();

        // If the sheet was closed while verification ran, only the loading overlay is hidden and
        // the result is dropped.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // From here a tap on the button goes to scanNext.
            tv_confirm.setText("返回");
            ll_scan_coup.setVisibility(View.GONE);
            ll_error_info.setVisibility(View.VISIBLE);
            // 核销成功
            if (verifyResult.verifyResult == 1) {
                // Only a verifyResult of 1 counts as success; any other value goes to the failure
                // branch below, which shows verifyFailMessage.
                iv_is_ok.setImageResource(R.drawable.ic_scan_check_ok);
                tv_is_ok.setText("核销成功");
                tv_error_info.setVisibility(View.GONE);
                // The detail link appears only when hasReward is set. Tapping it first asks the
                // listener for the next scan, then opens the activity detail for mainId with the
                // flag true.
                if (verifyResult.hasReward) {
                    tv_look_detail.setVisibility(View.VISIBLE);
                    tv_look_detail.setOnClickListener(view -> {
                        mOnScanBuyPopListener.scanNext();
                        ScanActivityDetailActivity.startAc(mContext,verifyResult.mainId,true);
                        //核销成功且有奖励
                        PageEventUtils.clickJumpPageEvent(null, 39004, 39003, null);
                    });
                } else {
                    tv_look_detail.setVisibility(View.GONE);
                }
            } else {
                iv_is_ok.setImageResource(R.drawable.ic_verify_error);
                tv_is_ok.setText("核销失败");
                tv_error_info.setVisibility(View.VISIBLE);
                tv_error_info.setText(verifyResult.verifyFailMessage);
                tv_look_detail.setVisibility(View.GONE);
            }
        }
    }


    public void show(View parent) {
        if (mPopupWindow != null) {
            // Anchored at the bottom of the parent's window, then the Activity background is
            // dimmed to half.
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }


    /**
     * This class calls scanNext from the close targets, the back label, the detail link and every
     * dismiss, and calls confirmCouponVerify from the confirm label.
     */
    public interface OnScanCouponPopListener {

        void scanNext();

        //返回按钮
        void backPage();

        //确认核销
        void confirmCouponVerify();

        void verifyOk(String isLookDetail);

    }

    public void setOnScanBuyPopListener(OnScanCouponPopListener onScanBuyPopListener) {
        mOnScanBuyPopListener = onScanBuyPopListener;
    }

}
