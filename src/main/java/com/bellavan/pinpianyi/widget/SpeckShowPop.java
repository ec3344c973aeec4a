package com.bellavan.pinpianyi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup of the voice search: shows what is heard (state 0 listening, 1 text recognised, 2 nothing
 * heard, in grey, black and red). Tapping "说完了" tells the host that the user has finished speaking.
 */
public class SpeckShowPop {
    /**
     * Indexed by the state passed to setData: 0, 1 or 2.
     */
    private static final int[] STATE_COLORS = {0xFF969799, 0xFF323233, 0xFFE74141};
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final TextView tvTxt;
    private OnPopListener mOnPopListener;

    public SpeckShowPop(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(16), dp(24), dp(16), dp(24));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Radii go in pairs clockwise from top-left, so only the top corners are rounded, for a
        // panel sitting on the bottom edge.
        bg.setCornerRadii(new float[]{dp(12), dp(12), dp(12), dp(12), 0, 0, 0, 0});
        root.setBackground(bg);

        tvTxt = new TextView(context);
        tvTxt.setTextSize(16);
        tvTxt.setGravity(Gravity.CENTER);
        root.addView(tvTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView finish = new TextView(context);
        finish.setText("说完了");
        finish.setTextSize(15);
        finish.setTextColor(Color.WHITE);
        finish.setGravity(Gravity.CENTER);
        GradientDrawable btn = new GradientDrawable();
        btn.setColor(0xFF4C8DFF);
        btn.setCornerRadius(dp(20));
        finish.setBackground(btn);
        // The button does not dismiss the popup; closing it is left to the host.
        finish.setOnClickListener(v -> {
            if (mOnPopListener != null) {
                mOnPopListener.onFinish();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(160), dp(40));
        lp.topMargin = dp(20);
        root.addView(finish, lp);

        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither focusable nor outside-touchable, so the page below keeps its touches and keys.
        // The popup stays until dismiss() is called.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    public void setData(String txt, int state) {
        tvTxt.setText(txt);
        // A state outside 0..2 falls back to the grey of state 0; for example, 5 shows grey.
        tvTxt.setTextColor(STATE_COLORS[state >= 0 && state < STATE_COLORS.length ? state : 0]);
    }

    /**
     * Returns whatever text is shown. In states 0 and 2 that is whatever prompt the host set, not
     * recognised speech.
     */
    public String getTxt() {
        return tvTxt.getText().toString();
    }

    public boolean isShow() {
        return mPopupWindow.isShowing();
    }

    public void setOnPopListener(OnPopListener onPopListener) {
        mOnPopListener = onPopListener;
    }

    public void show(View view) {
        // Repeated calls while showing are ignored, so the host may call this on every update.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private int dp(float v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPopListener {
        void onFinish();
    }
}
