/*
 * Builds the popup once in the constructor from code: a title, the content line filled by setText
 * and a rounded button, all in a white rounded column. show centres it over the given view's
 * window and dims the activity to half alpha; any dismissal, by the button, an outside touch or
 * dismiss(), sets it back. The button closes the popup before calling onSure, so the host can open
 * another screen without the popup left on top.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Centred popup telling the shop that its display contract has ended, with the reason; its button
 * hands on to the host (which opens the contract's next step) and closes the popup.
 */
public class ShopConsigmentFinishPop {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final TextView tvContent;
    private OnPopListener mOnPopListener;

    public ShopConsigmentFinishPop(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Twenty dp of padding on three sides and 16 at the bottom, under the button.
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("合作已结束");
        title.setTextSize(17);
        title.setTextColor(0xFF323233);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvContent = new TextView(context);
        tvContent.setTextSize(14);
        tvContent.setTextColor(0xFF646566);
        tvContent.setPadding(0, dp(12), 0, dp(16));
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView sure = new TextView(context);
        sure.setText("查看详情");
        sure.setTextSize(15);
        sure.setTextColor(Color.WHITE);
        sure.setGravity(Gravity.CENTER);
        GradientDrawable btn = new GradientDrawable();
        btn.setColor(0xFF4C8DFF);
        btn.setCornerRadius(dp(20));
        sure.setBackground(btn);
        sure.setOnClickListener(v -> {
            dismiss();
            if (mOnPopListener != null) {
                mOnPopListener.onSure();
            }
        });
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        // Four fifths of the screen width, divided first: 1080 gives 216 * 4 = 864, and 1082 also
        // gives 864 because the remainder is dropped.
        mPopupWindow = new PopupWindow(root, context.getResources().getDisplayMetrics().widthPixels / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * May be called before or after show, since the text view lasts as long as the popup.
     */
    public void setText(String text) {
        tvContent.setText(text);
    }

    public void setOnPopListener(OnPopListener onPopListener) {
        mOnPopListener = onPopListener;
    }

    public void show(View view) {
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * With a context that is not an Activity there is no window to dim, and the popup shows
     * without dimming.
     */
    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    /**
     * Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, which becomes 53.
     */
    private int dp(float v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPopListener {
        void onSure();
    }
}
