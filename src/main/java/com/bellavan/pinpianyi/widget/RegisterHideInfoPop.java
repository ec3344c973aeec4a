/*
 * Shows a centered registration consent popup whose text holds two tappable links and whose agree
 * and disagree buttons close it. The constructor inflates the layout and builds the PopupWindow
 * first, then binds the buttons and the styled text to that view. Callers register an
 * OnPopClickListener and then call show, which dims the host Activity. The dismiss listener
 * restores full opacity on every close.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class RegisterHideInfoPop {
    private LayoutInflater mInflater;
    private Context mContext;
    private View mView;
    private PopupWindow mPopupWindow;
    /**
     * Optional, because every callback site checks it for null, so button taps still close the
     * popup when no listener is set.
     */
    OnPopClickListener mOnPopClickListener;

    TextView content;
    TextView tv_disagree;
    TextView tv_agree;

    public RegisterHideInfoPop(Context context){
        this.mContext=context;
        mInflater=LayoutInflater.from(mContext);
        // initPop must run first, because it inflates mView and both initView and setContent look
        // up their views inside it; a different order would dereference a null view.
        initPop();

        initView();
        setContent();
    }

    private void initView() {
        content=mView.findViewById(R.id.tv_content);
        tv_agree=mView.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PopupWindow.dismiss runs the dismiss listener right away, so the background
                // alpha is already back to 1 when onAgree runs.
                dismiss();
                if(mOnPopClickListener!=null){
                    mOnPopClickListener.onAgree();
                }
            }
        });
        tv_disagree=mView.findViewById(R.id.tv_disagree);
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mOnPopClickListener!=null){
                    mOnPopClickListener.onDisagree();
                }
            }
        });
    }

    private void setContent() {
        content.setText(getClickableSpan());
        // 如果不加 只有TextView LinkMovementMethod.getInstance(); 文字的点击事件不会响应。
        content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private SpannableString getClickableSpan() {
        // The link ranges below are fixed character offsets into this exact string (81 to 90 and
        // 91 to 104, end exclusive), so any edit to the text shifts them and both span pairs must
        // be recomputed together.
        SpannableString spanableInfo = new SpannableString("在您注册成为拼便宜用户的过程中，您需要完成我们的注册流程并通过点击同意的形式在线签署以下协议，请您务必仔细阅读、充分理解协议中的条款内容"+"\n"+"点击既表示您已阅读并同意《拼便宜用户协议》与《个人信息保护及隐私政策》");
        // 用户协议
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Index 0 tells the listener that the first link was tapped; tapping a link does
                // not close the popup.
                if (mOnPopClickListener != null){
                    mOnPopClickListener.onClause(0);
                }
            }
        }, 81, 90, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the clickable span, so the tappable text and the coloured text
        // stay identical.
        spanableInfo
                .setSpan(new ForegroundColorSpan(Color.parseColor("#4E8DFF")), 81,90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnPopClickListener != null){
                    // Index 1 identifies the second link.
                    mOnPopClickListener.onClause(1);
                }

            }
        }, 91, 104, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableInfo
                .setSpan(new ForegroundColorSpan(Color.parseColor("#4E8DFF")), 91, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }

    private void initPop() {
        mView=mInflater.inflate(R.layout.item_register_hide_msg_pop,null);
        // Width is four fifths of the screen, with the division done first in integer math: a
        // 1080-pixel screen gives 1080 / 5 = 216, times 4 = 864 pixels. Height wraps the content.
        mPopupWindow = new PopupWindow(mView,
                ScreenUtils.getWidth(mContext) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        // With focus and outside touch both off, a tap outside does not close the popup; only the
        // two buttons or an explicit dismiss call do.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // The cast requires the constructor's Context to be an Activity; this undoes the
                // 0.5 dim that show applies.
                PopUtils.changeBgAlpha((Activity) mContext,1f);
            }
        });
    }

    public void show(View parent) {
        if (mPopupWindow!=null){
            // Centered over the parent's window with no offset; the dim is applied only after the
            // window is shown.
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext,0.5f);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * onAgree and onDisagree fire after the popup has closed; onClause receives 0 or 1 for the
     * tapped link and leaves the popup open.
     */
    public interface OnPopClickListener{
        void onAgree();
        void onDisagree();
        void onClause(int index);
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }


}
