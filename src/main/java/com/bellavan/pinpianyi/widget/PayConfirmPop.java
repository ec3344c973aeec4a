/*
 * Asks the user to confirm a payment in a centered popup and reports the choice together with the
 * payment type the caller set. Both buttons pass payType to the listener, with true for OK or
 * false for cancel, and then dismiss. The dismiss listener restores the background alpha that show
 * lowered. show and dismiss both check isShowing, so repeated calls do nothing.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class PayConfirmPop {

    private PopupWindow mPopupWindow;
    OnPopClickListener mOnPopClickListener;
    private View mView;
    public interface OnPopClickListener{
        //支付方式
        void onPayTpyeClick(int position,boolean payResult);
    }

    public PayConfirmPop(Context context) {
        initPop(context);
        initView();
    }


    private void initView() {
        // The listener runs before dismiss, so it sees the popup still showing. Without a listener
        // the popup still closes.
        mView.findViewById(R.id.tv_ok).setOnClickListener((View view)-> {
            if(mOnPopClickListener!=null)
                mOnPopClickListener.onPayTpyeClick(payType,true);
            dismiss();
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener((View view)-> {
            if(mOnPopClickListener!=null)
                mOnPopClickListener.onPayTpyeClick(payType,false);
            dismiss();
        });
    }


    /**
     * Defaults to 0 until setPayType is called. It is read at tap time, so a change made while the
     * popup is open applies to the next tap.
     */
    int payType = 0;
    private void initPop(Context context) {

        mView = LayoutInflater.from(context).inflate(R.layout.item_pay_confirm_pop, null);
        mPopupWindow = new PopupWindow(mView,ScreenUtils.getScreenWidth()/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        // Not focusable or touchable outside, so only the OK and cancel buttons, or a direct
        // dismiss(), close it. A choice is therefore reported on every close except a direct
        // dismiss().
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);


        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the inflating context, while show uses the anchor's context; both must be
                // Activities for the casts.
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1.0f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) view.getContext(), 0.5f);
        }
    }

    public void dismiss(){
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener){
        this.mOnPopClickListener = onPopClickListener;
    }

    public void setPayType(int payType){
        this.payType =  payType;
    }
}
