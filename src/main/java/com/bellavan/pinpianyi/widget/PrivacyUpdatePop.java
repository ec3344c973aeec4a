/*
 * Wraps a Dialog that shows a privacy update notice with agree and disagree buttons and a row
 * leading to the policy, and forwards each action to an optional listener. The constructor builds
 * the dialog around the inflated layout before initView looks up and wires the views inside it.
 * The dialog cannot be cancelled by the back key or by outside taps, so it closes only through the
 * buttons or dismiss.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.pinpianyi.R;

public class PrivacyUpdatePop {

    private Context mContext;
    private LayoutInflater mInflater;
    private Dialog mPopupWindow;
    private View mView;
    TextView tv_agree;
    TextView tv_disagree;
    TextView content;
    LinearLayout ll_to_privacy;

    OnPopClickListener mOnPopClickListener;

    public PrivacyUpdatePop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        content = mView.findViewById(R.id.tv_content);
        tv_agree = mView.findViewById(R.id.tv_agree);
        ll_to_privacy = mView.findViewById(R.id.ll_to_privacy);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback runs, so a listener that opens another
                // screen does not find this dialog still showing.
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
        // Unlike the buttons, the policy row does not dismiss, so the dialog is still there for an
        // answer when the listener's screen returns. It reports clause 0.
        ll_to_privacy.setOnClickListener(view -> {
            if (mOnPopClickListener != null) {
                mOnPopClickListener.onClause(0);
            }
        });
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_privacy_update_pop, null);
        mPopupWindow = new Dialog(mContext);
        mPopupWindow.setContentView(mView);
        mPopupWindow.setCanceledOnTouchOutside(false);
        mPopupWindow.setCancelable(false);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        mPopupWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = mPopupWindow.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 80% of the screen width, truncated to int: 1080 gives 864.0f, which becomes
        // 864. The attributes must be written back for the change to apply.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        window.setAttributes(layoutParams);
    }

    public void show(){
        if(mPopupWindow != null) {
            // Unlike the PopupWindow variants, this takes no anchor and changes no background
            // alpha itself.
            mPopupWindow.show();
        }
    }

    public void dismiss(){
        mPopupWindow.dismiss();
    }

    public interface OnPopClickListener{
        void onAgree();
        void onDisagree();
        void onClause(int position);
    }

    public void setOnPopClickListener(OnPopClickListener listener){
        this.mOnPopClickListener = listener;
    }
}
