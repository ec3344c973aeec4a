/*
 * A text view whose size follows the shared large-text switch: 1.25 times its construction-time
 * size while the switch is on, the plain size otherwise. The size is applied at construction and
 * on attach, and while attached a preferences listener applies it again whenever the switch's key
 * changes.
 */
package com.bellavan.baseutillib.widget.bigtxt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    /**
     * Base size in sp from the XML or style during construction; scaling is always computed from
     * it, not from the current size.
     */
    private float originalTextSizeSp = 0; // 缓存原始 sp 字号
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private boolean isListenerRegistered = false;

    public MyTextView(Context context) {
        super(context);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor has applied the XML or style text size, so getTextSize
     * returns that size in px here.
     */
    private void init(Context context) {
        if (originalTextSizeSp == 0) {
            originalTextSizeSp = pxToSp(getTextSize());
        }
        applyCustomTextSize(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyCustomTextSize(getContext());
        registerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterListener();
    }

    private void registerListener() {
        if (!isListenerRegistered) {
            SharedPreferences prefs = FontSizeManager.getPreferences(getContext());
            // Reacts only to the large-text key; other keys in the file and a null key are
            // ignored.
            listener = (sp, key) -> {
                if (FontSizeManager.getPreferenceKey().equals(key)) {
                    applyCustomTextSize(getContext());
                }
            };
            prefs.registerOnSharedPreferenceChangeListener(listener);
            isListenerRegistered = true;
        }
    }

    /**
     * Clearing the flag lets the next attach register a fresh listener.
     */
    private void unregisterListener() {
        if (isListenerRegistered && listener != null) {
            SharedPreferences prefs = FontSizeManager.getPreferences(getContext());
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
            isListenerRegistered = false;
        }
    }

    private void applyCustomTextSize(Context context) {
        boolean isBigFont = FontSizeManager.isBigFontEnabled(context);
        float scaleFactor = isBigFont ? 1.25f : 1.0f;
        // Example: a 14 sp base with the switch on gives 17.5 sp.
        float targetTextSizeSp = originalTextSizeSp * scaleFactor;

        if (getTextSize() != spToPx(targetTextSizeSp)) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, targetTextSizeSp);
        }
    }

    private float spToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private float pxToSp(float px) {
        return px / getResources().getDisplayMetrics().scaledDensity;
    }
}
