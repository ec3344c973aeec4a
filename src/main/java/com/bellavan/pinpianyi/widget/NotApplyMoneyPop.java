/*
 * Shows a centered notice popup whose single button closes it, and dims the host Activity while it
 * is visible. show sets the background alpha to 0.5 and the dismiss listener sets it back to 1.0.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellavan.baseutillib.tools.system.DensityUtil;
import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class NotApplyMoneyPop {
    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;

    public NotApplyMoneyPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        // Dismissing the PopupWindow directly still runs the dismiss listener, so the screen is
        // undimmed just as with dismiss().
        mView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }


    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_no_apply_money, null);
        // The width is the screen width minus 50 dp converted to pixels by DensityUtil.dip2px.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext) - DensityUtil.dip2px(mContext, 50), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, so a tap outside or the back key also closes it and
        // still triggers the alpha restore.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext,1.0f);
            }
        });
    }

    /**
     * The anchor view only supplies the window token; the popup sits at the screen center.
     */
    public void show(View view) {
        if (mPopupWindow != null ) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext,0.5f);
        }
    }
    public void dismiss(){
        mPopupWindow.dismiss();
    }

}
