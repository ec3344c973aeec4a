/*
 * Inflates the empty_view5 layout and fills its title, subtitle and retry button. bind is
 * package-visible so other views built on the same layout follow the same rules. Each text view is
 * hidden when its text is empty.
 */
package com.bellavan.pinpianyi.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;

/**
 * The empty-list view (layout empty_view5): a title, a hint and, when a button text and a
 * listener are given, a retry button.
 */
public class EmptyViewUtils {

    public interface OnRetryListener {
        void onRetry();
    }

    public static View getEmpty5(Context context, String title, String subTitle, String buttonText, OnRetryListener listener) {
        // Inflated without a parent, so the root's layout attributes are not applied and the
        // caller's container decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view5, null);
        bind(view, title, subTitle, buttonText, listener);
        return view;
    }

    static void bind(View view, String title, String subTitle, String buttonText, OnRetryListener listener) {
        showText((TextView) view.findViewById(R.id.tv_name), title);
        showText((TextView) view.findViewById(R.id.tv_sub_txt), subTitle);
        TextView retry = view.findViewById(R.id.tv_try_again);
        // The button shows only with both a non-empty text and a listener, so a click never
        // reaches a null listener.
        if (TextUtils.isEmpty(buttonText) || listener == null) {
            retry.setVisibility(View.GONE);
        } else {
            retry.setVisibility(View.VISIBLE);
            retry.setText(buttonText);
            retry.setOnClickListener(v -> listener.onRetry());
        }
    }

    private static void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
