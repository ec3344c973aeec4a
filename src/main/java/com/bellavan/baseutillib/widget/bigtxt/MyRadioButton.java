/*
 * A radio button that scales its text with the shared large-text switch. It keeps its
 * construction-time size in sp, uses 1.25 times it while the switch is on, and applies the size
 * again on attach and whenever the switch's key changes. A preferences listener lives only between
 * attach and detach, so detached instances do not resize.
 */
package com.bellavan.baseutillib.widget.bigtxt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MyRadioButton extends AppCompatRadioButton {

    /**
     * Taken once during construction from the XML or style size; all later sizes are computed from
     * it, so an external setTextSize is overwritten on the next attach or switch change.
     */
    private float originalTextSizeSp = 0; // 缓存原始 sp 字号
    /**
     * Kept as a field because SharedPreferences holds listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private boolean isListenerRegistered = false;

    // 构造函数：只保留 Context 的构造
    public MyRadioButton(Context context) {
        super(context);
        init(context);
    }

    // 构造函数：支持 XML 布局
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 构造函数：支持样式
    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 只在第一次记录原始字号（以 sp 为单位）
        if (originalTextSizeSp == 0) {
            originalTextSizeSp = pxToSp(getTextSize());
        }
        applyCustomTextSize(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 再次应用字号（以防开关状态在附加后变化）
        applyCustomTextSize(getContext());

        // 只注册一次监听器
        registerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }

    /**
     * 注册 SharedPreferences 监听器（只注册一次）
     */
    private void registerListener() {
        if (!isListenerRegistered) {
            SharedPreferences prefs = FontSizeManager.getPreferences(getContext());
            // Only the large-text key triggers a resize; other keys in the same file, and a null
            // key, are ignored.
            listener = (sharedPreferences, key) -> {
                if (FontSizeManager.getPreferenceKey().equals(key)) {
                    applyCustomTextSize(getContext());
                }
            };
            prefs.registerOnSharedPreferenceChangeListener(listener);
            isListenerRegistered = true;
        }
    }

    /**
     * 取消监听器（防止内存泄漏）
     */
    private void unregisterListener() {
        if (isListenerRegistered && listener != null) {
            SharedPreferences prefs = FontSizeManager.getPreferences(getContext());
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
            isListenerRegistered = false;
        }
    }

    /**
     * 应用自定义字号（基于原始 sp 字号按比例放大）
     */
    private void applyCustomTextSize(Context context) {
        boolean isBigFont = FontSizeManager.isBigFontEnabled(context);
        float scaleFactor = isBigFont ? 1.25f : 1.0f;

        // Example: a 16 sp base at scaledDensity 2.0 with the switch on gives 20 sp, or 40 px; the
        // check below skips setTextSize when the view already shows 40 px.
        float targetTextSizeSp = originalTextSizeSp * scaleFactor;

        // 避免重复设置
        if (getTextSize() != spToPx(targetTextSizeSp)) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, targetTextSizeSp);
        }
    }

    /**
     * sp 转 px
     */
    private float spToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * px 转 sp
     */
    private float pxToSp(float px) {
        // Divides by scaledDensity, which includes the user's font scale.
        return px / getResources().getDisplayMetrics().scaledDensity;
    }
}
