/*
 * Shows a centered confirmation popup with an optional title, optional body text and agree and
 * disagree buttons, dimming the host activity while it is up. The constructor inflates the layout
 * into the window first and then binds the child views, so setters work right after construction.
 * Button clicks go to the registered click listener. On any dismissal the dismiss listener is told
 * first and the background brightness is then restored.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class HideMsgInfoPop2 {
    private PopupWindow mPopupWindow;
    private View mView;
    private Context mContext;

    TextView tv_content;

    TextView tv_title;

    TextView tv_disagree;

    TextView tv_agree;

    RelativeLayout rl_head;

    /**
     * Order matters: initView looks up children inside the view that initPop inflates.
     */
    public HideMsgInfoPop2(Context context) {
        this.mContext = context;
        initPop(context);
        initView();
    }

    private void initView() {
        rl_head = mView.findViewById(R.id.rl_head);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_content = mView.findViewById(R.id.tv_content);
        tv_disagree = mView.findViewById(R.id.tv_disagree);
        tv_agree = mView.findViewById(R.id.tv_agree);
        // The listener field is read when the click happens, so setOnPopClickListener may be
        // called after construction but before the user can tap.
        tv_disagree.setOnClickListener(view -> mOnPopClickListener.onDisagree());
        tv_agree.setOnClickListener(view -> mOnPopClickListener.onAgree());
    }

    public void setTitle(String title) {
        // A null or empty title hides the whole header row, not just the text.
        if(TextUtils.isEmpty(title)){
            rl_head.setVisibility(View.GONE);
        }else {
            rl_head.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    public void setContent(String content) {
        if(TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
        }else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_hide_msg_pop2, null);
        // Width is four fifths of the screen, divided first: a 1080 px screen gives 1080 / 5 * 4 =
        // 864 px.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth() / 5 * 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        // Focusable plus outside-touchable lets the back key and outside taps close the popup,
        // which runs the dismiss callback below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.dismissPop();
                }
                // Undoes the 0.5 dimming applied in show.
                PopUtils.changeBgAlpha((Activity) (mView.getContext()), 1.0f);

            }
        });
    }

    /**
     * Turns off focus and outside touch so outside taps no longer close the popup; PopupWindow
     * applies these on the next show or update.
     */
    public void setClauseInfo() {
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    public void show(View view) {
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }
        // Skips showing when the anchor does not belong to a live Activity; the constructor
        // context is also cast to Activity for dimming, so it must be one too.
        if(!(view.getContext() instanceof Activity) || ((Activity) view.getContext()).isDestroyed()) {
            return;
        }
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    OnPopClickListener mOnPopClickListener;

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }

    public interface OnPopClickListener {
        void onAgree();

        void onDisagree();
    }

    OnDismissPopListener mDismissListener;


    public void setOnDismissListener(OnDismissPopListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface OnDismissPopListener {
        void dismissPop();
    }
}
