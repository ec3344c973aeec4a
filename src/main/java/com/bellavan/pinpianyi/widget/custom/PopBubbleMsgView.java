/*
 * A small popup bubble showing a text message at a fixed offset from an anchor view, which
 * dismisses itself after 1.5 seconds. The popup and its views are built once in the constructor
 * and reused on each show. A main-looper handler message with what 1 serves as the auto-dismiss
 * timer. Every show restarts that timer, and any dismissal cancels it.
 */
package com.bellavan.pinpianyi.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.widget.time.SizeConvertUtil;

/**
 * 弹出的气泡
 */
public class PopBubbleMsgView {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mView;
    /**
     * Each message it receives dismisses the popup. Only what 1 is ever sent, and it is scheduled
     * on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };
    TextView tv_msg;
    ImageView iv_bubble;
    public PopBubbleMsgView(Context context) {
        mContext = context;
        initPop(context);
        initView();
    }

    private void initPop(Context context) {
        //气泡弹框显示相关属性初始化
        mView = LayoutInflater.from(context).inflate(R.layout.layout_pop_bubble_msg, null);
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Removes a pending timer message when the popup closes early, such as on an outside
        // touch.
        mPopupWindow.setOnDismissListener(() -> {
            mHandler.removeMessages(1);
        });

    }

    private void initView() {
        tv_msg = mView.findViewById(R.id.tv_msg);
        iv_bubble = mView.findViewById(R.id.iv_bubble);
    }


    /**
     * Places the bubble's top-left corner 10dp left of and 35dp above the anchor's top-left on
     * screen. Pixel values come from the dp conversion for this context.
     */
    public void show(View anchorView,String msg){
        tv_msg.setText(msg);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,location[0] - SizeConvertUtil.dpTopx(mContext, 10.0F),
                location[1] - SizeConvertUtil.dpTopx(mContext, 35.0F));
        // Clearing before re-sending means repeated shows extend the visible time to 1500 ms after
        // the latest call instead of dismissing early.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1,1500);
    }

    /**
     * Guarded so calling it when the popup is not showing does nothing.
     */
    public void dismiss(){
        if (mPopupWindow!= null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }

    }
}
