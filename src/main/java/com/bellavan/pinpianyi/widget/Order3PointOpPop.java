/*
 * Shows a small drop-down under an anchor view with two rows that forward taps to an
 * OnPopClickListener as preSell or afterSell. It neither dims the screen nor closes itself on a
 * row tap. The listener decides what happens, for example by calling dismiss.
 */
package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellavan.pinpianyi.R;

public class Order3PointOpPop {
    private View mView;
    private PopupWindow mPopupWindow;
    OnPopClickListener mOnPopClickListener;

    public interface OnPopClickListener {
        void preSell();

        void afterSell();
    }

    public Order3PointOpPop(Context context) {
        initPop(context);
        initView();
    }

    private void initView() {
        // The listener is called without a null check, so setOnPopClickListener must be called
        // before the popup is shown.
        mView.findViewById(R.id.tv_pre_sell).setOnClickListener((View view) -> {
            mOnPopClickListener.preSell();
        });
        mView.findViewById(R.id.tv_after_sell).setOnClickListener((View view) -> {
            mOnPopClickListener.afterSell();
        });
    }

    private void initPop(Context context) {

        mView = LayoutInflater.from(context).inflate(R.layout.item_order_3pointop_pop, null);
        // Wrap-content in both directions sizes the popup to its layout. The background drawable
        // is set together with the outside-touch flag so that a tap outside closes it.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setOnDismissListener((PopupWindow.OnDismissListener) () -> {

        });
    }

    public void show(View view) {
        // Both show and dismiss check isShowing, so repeated calls have no effect.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(view, 0, 0, 5);

        }
    }

    public void showAndGetData(View view) {

    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }
}
