/*
 * Shows a centered message popup four fifths of the screen wide, whose text setMsg sets and whose
 * agree button closes it, and dims the host Activity while it is visible. show draws it only when
 * it is not already up and the anchor belongs to an Activity that isn't destroyed. The dismiss
 * listener restores the alpha. Outside taps and the back key also close it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class PickUpHideMsg {
    private View mView;
    TextView tv_msg;
    TextView tv_agree;
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * The context is cast to Activity when dimming on show, so it must be one.
     */
    public PickUpHideMsg(Context context) {
        this.mContext = context;
        initPop(context);
        initView();
    }


    private void initView() {
        tv_msg = (TextView) mView.findViewById(R.id.tv_msg);
        tv_agree = (TextView) mView.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener((View view)->{
            dismiss();
        });
    }



    /**
     * The views are bound in the constructor, so the text can be set before or after show.
     */
    public void setMsg(String msg){
        tv_msg.setText(msg);
    }

    private void initPop(Context context) {

        mView = LayoutInflater.from(context).inflate(R.layout.item_pick_up_hide_pop, null);
        mPopupWindow = new PopupWindow(mView,ScreenUtils.getScreenWidth()/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mView.getResources().getDrawable(R.drawable.shape_circle_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);


        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mView.getContext(), 1.0f);
            }
        });
    }

    public void show(View view) {
        // Skips showing when the anchor's context is not an Activity or that Activity is
        // destroyed, where adding a window would fail.
        if (mPopupWindow != null && !mPopupWindow.isShowing() && view.getContext() instanceof Activity
                && !((Activity) view.getContext()).isDestroyed()) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // The dim is applied through the constructor's context, while the check above tested
            // the anchor's context, so both need to be the same Activity.
            PopUtils.changeBgAlpha((Activity) mContext, 0.5f);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    public boolean isShowing(){
        return mPopupWindow.isShowing();
    }

}
