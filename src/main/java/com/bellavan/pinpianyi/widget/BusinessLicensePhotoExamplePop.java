/*
 * Shows an example photo in a popup centred on the screen, and dims the hosting activity while the
 * popup is open. The constructor inflates the layout and sets up the PopupWindow once. show places
 * the popup and lowers the background alpha to 0.5. The dismiss listener restores alpha 1.0
 * however the popup closes. The Context passed in must be an Activity, because both alpha changes
 * cast it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

/**
 * Describe:营业执照示例
 */
public class BusinessLicensePhotoExamplePop {
    private Context mContext;
    private View mView;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;

    public BusinessLicensePhotoExamplePop(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        initPop();
        initView();
    }
    private void initView() {



    }


    /**
     * 创建pop
     */
    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_business_example, null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg_self));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, including taps outside and the back key, so the dimming set in
        // show is always undone.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // pop消失
                PopUtils.changeBgAlpha((Activity) mContext, 1.0f);
            }
        });

    }

    /**
     * Centres the popup on the window that holds the given view; the view is used only to find
     * that window.
     */
    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }
    public void dismiss(){
        mPopupWindow.dismiss();
    }
}
