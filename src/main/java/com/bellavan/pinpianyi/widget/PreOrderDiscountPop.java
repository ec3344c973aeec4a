/*
 * Shows a centred popup that breaks a pre-order discount into two amounts, each in fen, and their
 * sum. The constructor inflates the layout and sizes the window to four fifths of the screen width
 * by 164dp. It then looks up the row and text views that setDiscontInfo fills. setDiscontInfo
 * hides any row whose amount is zero but always writes the total. show dims the host screen to
 * half alpha and the dismiss listener restores it, so the context must be an Activity for both
 * casts to succeed.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class PreOrderDiscountPop {
    TextView tv_ac_discount;
    TextView tv_packet_discount;
    LinearLayout ll_packet_discount;
    LinearLayout ll_ac_discount;
    TextView tv_count_discount;
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;
    private void initPopView(){
        ll_ac_discount=mView.findViewById(R.id.ll_ac_discount);
        tv_ac_discount=mView.findViewById(R.id.tv_ac_discount);
        ll_packet_discount=mView.findViewById(R.id.ll_packet_discount);
        tv_packet_discount=mView.findViewById(R.id.tv_packet_discount);
        tv_count_discount=mView.findViewById(R.id.tv_count_discount);
    }
    /**
     * Both arguments are fen. With 300 and 0, the first row shows "¥3", the second row is hidden
     * and the total reads "¥3". Each row's visibility is set on every call, so a row hidden
     * earlier reappears when its amount becomes non-zero.
     */
    public void setDiscontInfo(long ac_discount,long packet_discount){
        if(ac_discount==0){
            ll_ac_discount.setVisibility(View.GONE);
        }else{
            ll_ac_discount.setVisibility(View.VISIBLE);
            tv_ac_discount.setText("¥"+ PriceUtil.changeF2Y(ac_discount));
        }
        if(packet_discount==0){
            ll_packet_discount.setVisibility(View.GONE);
        }else{
            ll_packet_discount.setVisibility(View.VISIBLE);
            tv_packet_discount.setText("¥"+ PriceUtil.changeF2Y(packet_discount));
        }
        // The total is the plain sum of both arguments and is shown even when both are zero, as
        // "¥0".
        tv_count_discount.setText("¥"+ PriceUtil.changeF2Y(ac_discount+packet_discount));
    }
    public PreOrderDiscountPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // initPop must come before initPopView, which searches mView for its views.
        initPop();
        initPopView();
    }
    /**
     * 初始化pop
     */
    private void initPop() {
        mView = mInflater.inflate(R.layout.pre_order_discount_pay, null);
        mView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Width is screen width times 4, then divided by 5, so a 1080-pixel screen gives 864
        // pixels; the height is fixed at 164dp, converted to pixels.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext) * 4 / 5, DensityUtil.dip2px(mContext, 164));
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            // Centred on the window that holds the given view, with the host screen then dimmed to
            // half alpha.
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
