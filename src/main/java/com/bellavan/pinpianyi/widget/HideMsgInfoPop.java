/*
 * Builds a centered confirmation popup, four fifths of the screen wide, with a title, an optional
 * head line, content text, agree and disagree buttons and a close icon. Callers construct it,
 * adjust texts and styles through the setters, register an OnPopClickListener and then call show
 * with any view of the target activity. Both buttons close the popup before calling the listener.
 * Closing by any path first notifies the optional OnDismissPopListener, then restores the
 * background alpha that show dimmed. showAndGetData can first load contact data into
 * AppGlobalData.mUserContactus, and getContactUsOk shows the popup once it arrives.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.baseutillib.widget.loading.ProgressDialog;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.person.UserContactus;
import com.bellavan.pinpianyi.presenter.customer.GetCustomerServicePresenter;
import com.bellavan.pinpianyi.presenter.customer.ICustomerService;
import com.bellavan.pinpianyi.tools.AppGlobalData;
import com.bellavan.pinpianyi.tools.PopUtils;

public class HideMsgInfoPop implements ICustomerService {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    TextView tv_content;
    TextView tv_content_head;
    TextView tv_title;
    ImageView iv_close;
    TextView tv_disagree, tv_agree;
    ProgressDialog mProgressDialog;
    OnPopClickListener mOnPopClickListener;
    OnDismissPopListener mDismissListener;
    View v_line;
    LinearLayout ll_op_info;
    private GetCustomerServicePresenter mPresenter;
    View mShowView;

    public HideMsgInfoPop(Context context) {
        mContext = context;
        // initPop must come first, because initView finds every view inside the mView it inflates.
        initPop(context);
        initView();
    }

    private void initView() {
        mPresenter = new GetCustomerServicePresenter(this);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        tv_content_head = (TextView) mView.findViewById(R.id.tv_content_head);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        v_line = mView.findViewById(R.id.v_line);
        ll_op_info = (LinearLayout) mView.findViewById(R.id.ll_op_info);
        iv_close.setOnClickListener(view -> dismiss());
        tv_agree = (TextView) mView.findViewById(R.id.tv_agree);
        // The popup is closed before onAgree runs; with no listener registered, a tap only closes
        // it.
        tv_agree.setOnClickListener(v -> {
                    dismiss();
                    if (mOnPopClickListener != null) {
                        mOnPopClickListener.onAgree();
                    }
                }
        );
        tv_disagree = (TextView) mView.findViewById(R.id.tv_disagree);
        tv_disagree.setOnClickListener(v -> {
                    dismiss();
                    if (mOnPopClickListener != null) {
                        mOnPopClickListener.onDisagree();
                    }
                }
        );
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setContent(String content, int color) {
        tv_content.setText(content);
        tv_content.setTextColor(color);
    }

    public void setContentHead(String content) {
        // Setting head text always makes the head visible; isShowContentHead can hide it again.
        tv_content_head.setVisibility(View.VISIBLE);
        tv_content_head.setText(content);
    }

    public void isShowContentHead(int visibility) {
        tv_content_head.setVisibility(visibility);
    }

    public void setTitle(String title) {
        // An empty or null title hides the title row; a non-empty one changes only its text and
        // leaves visibility as it is.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
    }

    public void setLineShow(boolean isShow) {
        if (isShow) {
            v_line.setVisibility(View.VISIBLE);
        } else {
            v_line.setVisibility(View.GONE);
        }
    }

    /**
     * An empty text keeps the layout's text, and drawable 0 keeps its background. Any other
     * drawable id sets that background with white text.
     */
    public void setDisagreeStyle(String text, int drawable) {
        if (!TextUtils.isEmpty(text)) {
            tv_disagree.setText(text);
        }

        if (drawable != 0) {
            tv_disagree.setTextColor(0xffffffff);
            tv_disagree.setBackgroundResource(drawable);
        }
    }

    public void setDisagreeColor(int disagreeColor) {
        tv_disagree.setTextColor(disagreeColor);
    }

    public void setDisagreeVisibility(int visibility) {
        tv_disagree.setVisibility(visibility);
    }

    public void setCloseVisibility(int visibility) {
        iv_close.setVisibility(visibility);
    }

    /**
     * Same rules as setDisagreeStyle, applied to the agree button.
     */
    public void setAgreeStyle(String text, int drawable) {
        if (!TextUtils.isEmpty(text)) {
            tv_agree.setText(text);
        }

        if (drawable != 0) {
            tv_agree.setTextColor(0xffffffff);
            tv_agree.setBackgroundResource(drawable);
        }
    }

    public void setAgreeTextColor(int agreeTextColor) {
        tv_agree.setTextColor(agreeTextColor);
    }

    public void setOpTop(int opTop) {
        // opTop is a pixel margin; the cast requires ll_op_info to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_op_info.getLayoutParams();
        layoutParams.topMargin = opTop;
        ll_op_info.setLayoutParams(layoutParams);
    }

    private void initPop(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_hide_msg_pop, null);
        // Integer division runs first: a 1080 px screen gives 1080 / 5 * 4 = 864 px, and so does
        // 1083 px.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getScreenWidth() / 5 * 4,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The caller's dismiss callback runs before the alpha reset, on every close path,
                // including the buttons and the close icon.
                if (mDismissListener!=null){
                    mDismissListener.dismissPop();
                }
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1.0f);
            }
        });
    }

    /**
     * Turns off focus and outside touch, so taps outside no longer close the popup. It then closes
     * only through the buttons, the close icon or dismiss().
     */
    public void setClauseInfo() {
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
    }

    public void show(View view) {
        // Skips the call when already showing, or when the anchor's context is not a live
        // Activity; in both cases nothing is dimmed.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            if (view.getContext() instanceof Activity && !((Activity) view.getContext()).isDestroyed()) {

                mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
            }
        }
    }

    public void showAndGetData(View showView) {
        mShowView = showView;
        if (AppGlobalData.mUserContactus == null) {
            if (mProgressDialog == null) {
                // Built from the anchor's context, not mContext, and kept for reuse.
                mProgressDialog = new ProgressDialog((Activity) showView.getContext());
            }
            mProgressDialog.show();
            mPresenter.getContactUs();
        } else {
            show(showView);
        }
    }

    public void dismiss() {
        // Does nothing when not showing, so buttons and callers may call it more than once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnPopClickListener(OnPopClickListener popClickListener) {
        mOnPopClickListener = popClickListener;
    }

    @Override
    public void getContactUsOk(UserContactus mUserContactus) {
        // Shows the popup before closing the progress dialog. Unlike the bottom sheet, no view
        // text is filled from the fetched data here.
        AppGlobalData.mUserContactus = mUserContactus;
        show(mShowView);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void setOnDismissListener(OnDismissPopListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface OnPopClickListener {
        void onAgree();

        void onDisagree();
    }
    public interface OnDismissPopListener {
        void dismissPop();
    }
}
