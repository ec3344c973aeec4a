/*
 * Inflates the share layout into a full-width bottom popup once in the constructor and wires its
 * two buttons: the WeChat one closes the popup and starts WeChat's launch activity when the
 * package manager has one, or else shows a toast; cancel only closes. The activity behind is
 * dimmed through PopUtils while shown, so the context must be an Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

/**
 * Bottom popup for sharing the activity with other customers: it opens WeChat, where the activity is
 * passed on, or says that WeChat is not installed.
 */
public class ShareOtherPop {
    /**
     * WeChat's package name, used to ask the package manager for its launch intent.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;

    public ShareOtherPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        mView.findViewById(R.id.tv_wechat).setOnClickListener(v -> {
            // Closed first, so the dim is undone before the other app starts or the toast appears.
            dismiss();
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            // No launch intent means the package is not installed or has no launcher activity.
            if (intent == null) {
                Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
            } else {
                mContext.startActivity(intent);
            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.pop_share_other, null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> PopUtils.changeBgAlpha((Activity) mContext, 1f));
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
