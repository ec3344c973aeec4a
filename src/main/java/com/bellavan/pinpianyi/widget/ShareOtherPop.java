package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Bottom popup for sharing the activity with other customers: it opens WeChat, where the activity is
 * passed on, or says that WeChat is not installed.
 */
public class ShareOtherPop {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Context mContext;
    private final PopupWindow mPopupWindow;

    public ShareOtherPop(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView wechat = item("分享到微信");
        wechat.setOnClickListener(v -> {
            dismiss();
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (intent == null) {
                Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
            } else {
                mContext.startActivity(intent);
            }
        });
        root.addView(wechat);
        TextView cancel = item("取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);

        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private TextView item(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF323233);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * mContext.getResources().getDisplayMetrics().density)));
        return tv;
    }

    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
