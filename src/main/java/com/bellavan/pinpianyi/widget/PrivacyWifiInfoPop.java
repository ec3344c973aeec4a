/*
 * Shows a centered popup from a fixed layout with agree and disagree buttons, each of which closes
 * it and then tells an optional listener. Inflation and window setup run before view binding
 * because the buttons are found inside the inflated view. show dims the host screen, and the
 * dismiss listener restores it, so the context must be an Activity to survive both casts.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class PrivacyWifiInfoPop {

    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View mView;
    TextView tv_agree;
    TextView tv_disagree;
    TextView content;

    OnPopClickListener mOnPopClickListener;

    public PrivacyWifiInfoPop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        content = mView.findViewById(R.id.tv_content);
        tv_agree = mView.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing first means the dismiss listener has restored the background before the
                // listener reacts to the choice.
                dismiss();
                if (mOnPopClickListener != null) {
                    mOnPopClickListener.onAgree();
                }
            }
        });
        tv_disagree = mView.findViewById(R.id.tv_disagree);
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnPopClickListener != null) {
                    mOnPopClickListener.onDisagree();
                }
            }
        });
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_privacy_wifi_pop, null);
        // Integer division truncates before scaling: 1080 / 5 = 216, and 216 * 4 = 864, while 1083
        // also gives 864.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext) / 5 * 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        // The popup is not focusable and not outside-touchable, so outside taps leave it open
        // until a button or a caller dismisses it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every dismissal, whether from a button or from the caller, so the
                // dimming set in show is undone.
                PopUtils.changeBgAlpha(((Activity) mContext), 1.0f);
            }
        });
    }

    public void show(View anchor){
        if(mPopupWindow != null) {
            // The anchor only supplies the window to attach to, and the popup sits at that
            // window's center with no offset.
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha(((Activity) mContext), 0.5f);
        }
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    public boolean isShow(){
        // mPopupWindow is assigned in the constructor, so this and dismiss can call it without a
        // null check.
        return mPopupWindow.isShowing();
    }

    public interface OnPopClickListener{
        void onAgree();
        void onDisagree();
        void onClause(int position);
    }

    public void setOnPopClickListener(OnPopClickListener listener){
        // The handlers read this field when clicked, so the listener may be set or replaced after
        // construction. Leaving it null makes the buttons only close the popup.
        this.mOnPopClickListener = listener;
    }
}
