/*
 * Shows a centered, fixed-height popup that breaks an order's discount into an activity discount
 * row, a packet row and their total, and dims the host Activity while visible. The constructor
 * inflates the layout, builds the PopupWindow and binds the row views; setDiscontInfo then fills
 * them. The close button and outside taps dismiss it, and the dismiss listener restores the
 * background alpha. The context must be an Activity.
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

public class OrderDiscountPop {
    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;

    /**
     * Bound by initPopView from the constructor, so setDiscontInfo can be called any time after
     * construction, before or after show.
     */
    LinearLayout ll_ac_discount;
    TextView tv_ac_discount;
    LinearLayout ll_packet_discount;
    TextView tv_packet_discount;
    LinearLayout ll_user_discount;
    TextView tv_user_discount;
    TextView tv_count_discount;


    /**
     * A zero amount hides its row. A non-zero amount shows it with a "¥" prefix and the value from
     * PriceUtil.changeF2Y; negative values count as non-zero.
     */
    public void setDiscontInfo(long ac_discount, long packet_discount){

        if(ac_discount == 0){
            ll_ac_discount.setVisibility(View.GONE);
        }else{
            ll_ac_discount.setVisibility(View.VISIBLE);
            tv_ac_discount.setText("¥" + PriceUtil.changeF2Y(ac_discount));
        }

        if(packet_discount == 0){
            ll_user_discount.setVisibility(View.GONE);
        }else{
            ll_user_discount.setVisibility(View.GONE);
            tv_packet_discount.setText("¥" +PriceUtil.changeF2Y(packet_discount));
        }

        // The packet row's visibility follows packet_discount alone, independent of ac_discount.
        if(packet_discount == 0){
            ll_packet_discount.setVisibility(View.GONE);
        }else{
            ll_packet_discount.setVisibility(View.VISIBLE);
            tv_user_discount.setText("¥" + PriceUtil.changeF2Y(packet_discount));
        }

        // The total is the sum of both amounts and is always written, e.g. 300 and 200 give
        // changeF2Y(500). When both are zero the total still shows.
        tv_count_discount.setText("¥" +PriceUtil.changeF2Y(ac_discount+packet_discount));

    }

    private void initPopView(){
        ll_ac_discount = (LinearLayout) mView.findViewById(R.id.ll_ac_discount);
        tv_ac_discount = (TextView) mView.findViewById(R.id.tv_ac_discount);
        ll_packet_discount = (LinearLayout) mView.findViewById(R.id.ll_packet_discount);
        tv_packet_discount = (TextView) mView.findViewById(R.id.tv_packet_discount);
        ll_user_discount = (LinearLayout) mView.findViewById(R.id.ll_user_discount);
        tv_user_discount = (TextView) mView.findViewById(R.id.tv_user_discount);
        tv_count_discount = (TextView) mView.findViewById(R.id.tv_count_discount);

    }
    public OrderDiscountPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initPopView();
    }


    private void initPop() {
        mView = mInflater.inflate(R.layout.order_discount_pay, null);
        View ivClose = mView.findViewById(R.id.iv_close);
        // The listener is attached before mPopupWindow is created, but it can only run after show,
        // by which time mPopupWindow exists.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Multiplying before dividing keeps more of the width, e.g. a 1082-pixel screen gives
        // 4*1082/5 = 865 pixels where 1082/5*4 would give 864. The height is fixed at 164 dp
        // converted by DensityUtil.dip2px, so the layout must fit in it.
        mPopupWindow = new PopupWindow(mView, 4*ScreenUtils.getWidth(mContext) / 5, DensityUtil.dip2px(mContext,164));
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext,1.0f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            // There is no isShowing check here. The anchor supplies the window token and the popup
            // sits at the screen center.
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext,0.5f);
        }
    }



    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
