/*
 * Builds a themed alert-style dialog with an optional title, a message or a custom content view,
 * and up to two buttons, through a chained Builder whose create method applies the collected
 * settings to a freshly inflated layout. Text left null hides or skips its part, and colors left
 * at the Integer.MAX_VALUE marker keep the layout's own colors. The positive button guards against
 * double taps through the class-wide isRepeatClick timer and dismisses after its listener unless
 * autoDismiss is off. The negative button always dismisses after its listener.
 */
package com.quabevik.libmarsview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabevik.libmarsview.R;

public class CustomDialog extends Dialog {


    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Static, so one timer is shared by every caller in the process, and a tap in one dialog opens
     * the repeat window for taps in any other.
     */
    private static long lastClickTime;

    /**
     * Returns true when fewer than interval milliseconds have passed since the last accepted
     * click. For example, with the last accepted click at 10,000 ms and an interval of 1000, a
     * call at 10,400 gives a gap of 400 and returns true. A repeat does not move lastClickTime, so
     * a call at 11,000 gives 1000, which is not below the interval, and is accepted.
     */
    public static boolean isRepeatClick(long interval) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of zero or less, as from two calls in the same millisecond or a clock set
        // backwards, counts as a new click and resets the timer. The first call also passes
        // because lastClickTime starts at 0.
        if (0 < timeD
                && timeD < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static class Builder {
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View customView;
        /**
         * Integer.MAX_VALUE marks a color as not set, so create leaves that view's layout color
         * untouched.
         */
        private int titleColor = Integer.MAX_VALUE;
        private int messageColor = Integer.MAX_VALUE;
        private int buttonColor = Integer.MAX_VALUE;
        private boolean autoDismiss = true;
        private boolean cancelableOnTouchOutside = false;
        private boolean cancelable = true;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            positiveText = (String) context.getText(resId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            negativeText = (String) context.getText(resId);
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.creditPromoteDialog);
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.setCancelable(cancelable);
            View layout = inflater.inflate(R.layout.fw__dialog_custom, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            if (title != null) {
                ((TextView) layout.findViewById(R.id.msg_title)).setText(title);
            }
            if (titleColor != Integer.MAX_VALUE) {
                ((TextView) layout.findViewById(R.id.msg_title)).setTextColor(titleColor);
            }
            // A message takes precedence, and the custom view replaces the content area only when
            // no message text was given.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.msg_message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.msg_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.msg_content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (messageColor != Integer.MAX_VALUE) {
                ((TextView) layout.findViewById(R.id.msg_message)).setTextColor(messageColor);
            }

            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.msg_positive)).setText(positiveText);
                layout.findViewById(R.id.msg_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap within one second of the last accepted one closes the
                        // dialog without calling the listener again.
                        if (CustomDialog.isRepeatClick(1000)) {
                            dialog.dismiss();
                        } else {
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                            // With autoDismiss false the dialog stays open after a positive tap,
                            // and the listener must close it.
                            if (autoDismiss) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                layout.findViewById(R.id.msg_positive).setVisibility(View.GONE);
            }

            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.msg_negative)).setText(negativeText);
                layout.findViewById(R.id.msg_negative).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        // The negative button ignores autoDismiss and always closes the dialog
                        // after its listener.
                        dialog.dismiss();
                    }
                });
            } else {
                // Without a negative button the divider is hidden as well, leaving the positive
                // button on its own.
                layout.findViewById(R.id.msg_negative).setVisibility(View.GONE);
                layout.findViewById(R.id.msg_line).setVisibility(View.GONE);
            }

            // One color is applied to both buttons, including a negative button that has been
            // hidden.
            if (buttonColor != Integer.MAX_VALUE) {
                ((TextView) layout.findViewById(R.id.msg_positive)).setTextColor(buttonColor);
                ((TextView) layout.findViewById(R.id.msg_negative)).setTextColor(buttonColor);
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
