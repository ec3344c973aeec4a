/*
 * Builds its whole layout in code each time showBottomPopup runs: three text lines from
 * mGoods.comboMeal, a horizontal list of comboMeal.comboGoods through PopupSetMealAdapter, and a
 * full-width confirm button, all placed in a new screen-wide popup at the bottom of the activity.
 * mGoods.comboMeal must be non-null before showing. The activity window is dimmed to half alpha
 * while the popup is shown and set back to full on dismissal; with a context that is not an
 * Activity the popup is built but not shown.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.adapter.PopupSetMealAdapter;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

/**
 * Bottom popup of a set meal (combo): its name, price and rule, the goods in it with their counts,
 * and "确定", which hands the goods on to the listener.
 */
public class BottomSetMealPopup {
    private final Context mContext;
    private final NewGoodsList mGoods;
    private PopupWindow mPopupWindow;
    private onPopupBottomClickListener mListener;

    public BottomSetMealPopup(Context context, NewGoodsList goods) {
        mContext = context;
        mGoods = goods;
    }

    public void setBottomOrderListener(onPopupBottomClickListener listener) {
        mListener = listener;
    }

    public void showBottomPopup() {
        // Sixteen dp of padding on every side, turned into pixels by dp.
        int pad = dp(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView name = text(mGoods.comboMeal.comboName, 16, 0xFF323233);
        root.addView(name);
        TextView price = text(mGoods.comboMeal.priceRangeText, 15, 0xFFFF4C34);
        root.addView(price);
        TextView rule = text(mGoods.comboMeal.comboRuleText, 13, 0xFF969799);
        root.addView(rule);

        RecyclerView goods = new RecyclerView(mContext);
        goods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        goods.setAdapter(new PopupSetMealAdapter(mGoods.comboMeal.comboGoods));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        root.addView(goods, lp);

        TextView sure = text("确定", 16, Color.WHITE);
        sure.setGravity(Gravity.CENTER);
        sure.setBackgroundColor(0xFFFF4C34);
        // The popup closes before the listener runs, and the listener gets the same NewGoodsList
        // object the popup was built with.
        sure.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (mListener != null) {
                mListener.onBottomClick(mGoods);
            }
        });
        LinearLayout.LayoutParams sureLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        sureLp.topMargin = dp(16);
        root.addView(sure, sureLp);

        // A new window is made on each call and stored in mPopupWindow, which the confirm button
        // closes.
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        // Shown and dimmed only when the context is an Activity, as both need its window.
        if (mContext instanceof Activity) {
            mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            // Alpha applies to the whole activity window, so everything behind the popup fades;
            // 0.5f dims it and 1f restores it.
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
     */
    private int dp(float v) {
        return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface onPopupBottomClickListener {
        void onBottomClick(NewGoodsList newGoods);
    }
}
