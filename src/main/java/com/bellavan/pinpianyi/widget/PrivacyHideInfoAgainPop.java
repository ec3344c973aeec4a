/*
 * Shows a centred confirmation popup that asks the user to agree or disagree with the terms in its
 * message, and reports the choice through OnPopClickListener. The constructor inflates the layout
 * and builds the window, then wires both buttons, then fills the message; each step relies on the
 * one before it. Either button dismisses the window before calling onAgree or onDisagree. Two
 * clickable stretches of the message call onClause with 0 or 1 without dismissing. show dims the
 * host screen to half alpha and the dismiss listener restores it, so the context must be an
 * Activity.
 */
package com.bellavan.pinpianyi.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

/**
 * 点击同意或不同意
 */

public class PrivacyHideInfoAgainPop {
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    TextView tv_disagree;
    TextView tv_agree;
    TextView content;
    private View mView;

    public PrivacyHideInfoAgainPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        // initView needs mView from initPop, and setContent writes into the content view that
        // initView looks up.
        initView();
        setContent();
    }

    private void initView() {

        content = mView.findViewById(R.id.tv_content);
        tv_agree = mView.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the dim is already lifted when onAgree
                // runs; with no listener set, the tap just closes the window.
                dismiss();
                if (null != mOnPopClickListener) {
                    mOnPopClickListener.onAgree();
                }
            }
        });
        tv_disagree = mView.findViewById(R.id.tv_disagree);
        // The label and white background set here replace whatever the layout gives this button.
        tv_disagree.setText("不同意并退出");
        tv_disagree.setBackgroundColor(0xFFFFFFFF);
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mOnPopClickListener) {
                    mOnPopClickListener.onDisagree();
                }
            }
        });
    }

    private void setContent() {
        content.setText(getClickableSpan());
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the coloured text would
        // not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 富文本(几处变色字点击事件的方法)
     */
    private SpannableString getClickableSpan() {
        // The spans below sit at fixed character offsets into this text, 67 to 73 and 73 to 79, so
        // any edit before or inside those ranges must move them too.
        SpannableString spannableString = new SpannableString("拼便宜仅会将您的信息用于提供服务，我们将保障您的信息安全和隐私，请同意后使用。\n\n若您不同意，很遗憾我们无法为您提供服务。您可通过阅读《用户协议》《隐私政策》了解相关服务");
        //设置下划线文字
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != mOnPopClickListener) {
                    // Flag 0 is the first range and 1 the second; the popup is not dismissed here.
                    mOnPopClickListener.onClause(0);
                }
            }

        }, 67, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each clickable range also gets a blue colour span over the same offsets; the two ranges
        // meet at 73 but do not overlap, being exclusive at both ends.
        spannableString.setSpan(new ForegroundColorSpan(0xFF4E8DFF), 67, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != mOnPopClickListener) {
                    mOnPopClickListener.onClause(1);
                }
            }
        }, 73, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF4E8DFF), 73, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 初始化pop
     */
    private void initPop() {
        mView = mInflater.inflate(R.layout.item_privacy_hide_msg_pop, null);
        // Division comes first here, so a 1080-pixel screen gives 1080 / 5 = 216, times 4, or 864
        // pixels.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext) / 5 * 4, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        // With focus and outside touch both off, outside touches do not close the window, so only
        // the buttons or a call to dismiss close it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext, 1);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    /**
     * Reports whether the window is currently on screen.
     */
    public boolean isShow() {
        return mPopupWindow.isShowing();
    }
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * May stay null; every callback site checks it before calling.
     */
    OnPopClickListener mOnPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.mOnPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void onAgree();

        void onDisagree();

        void onClause(int flag);
    }

}
