/*
 * Shows a centered popup four fifths of the screen wide, with a close button and a row that opens
 * the phone dialer, and dims the host activity while it is up. show lowers the background alpha to
 * 0.5 through PopUtils and the dismiss listener restores it to 1.0, so every way of closing it
 * undims the screen. The context must be an Activity, since both calls cast it.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.tools.PopUtils;

public class NoCircleHidePop {
    private View mView;
    private Context mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    OnPopClickListener mOnPopClickListener;
    public interface OnPopClickListener{
        //不同意按钮
        void onDisagree();
        //同意按钮
        void onAgree();
        //隐私条款点击
        void onClause(int clause);
    }
    public NoCircleHidePop(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        // Dismissing here runs the dismiss listener, which restores the background alpha.
        mView.findViewById(R.id.iv_close).setOnClickListener((View view) -> {
            dismiss();
        });
        mView.findViewById(R.id.ll_call).setOnClickListener((View view) -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"4000000000"));
            mContext.startActivity(intent);
        });
    }


    private void initPop() {
        mView = mInflater.inflate(R.layout.no_circle_hide_pop, null);
        // Integer division comes first, e.g. a 1080-pixel screen gives 1080/5*4 = 864 pixels.
        mPopupWindow = new PopupWindow(mView, ScreenUtils.getWidth(mContext)/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_circle_bg));
        // The popup is neither focusable nor touchable outside, so taps outside and the back key
        // don't close it. Only the close button or dismiss() does.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopUtils.changeBgAlpha((Activity) mContext,1.0f);
            }
        });
    }

    public void show(View view) {
        if (mPopupWindow != null ) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            PopUtils.changeBgAlpha((Activity) mContext,0.5f);
        }
    }
    public void dismiss(){
        mPopupWindow.dismiss();
    }

    public boolean isShow(){
        return mPopupWindow.isShowing();
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener){
        this.mOnPopClickListener = onPopClickListener;
    }
}
