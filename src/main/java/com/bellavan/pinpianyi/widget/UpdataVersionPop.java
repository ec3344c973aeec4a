/*
 * Shows an app update prompt in a Dialog 80% of the screen wide that cannot be cancelled. The
 * setAppVersionInfo method fills in the version and notes and resets the controls to their first
 * state. Tapping download, when a listener is set, swaps the button and close icon for a progress
 * button and a hide text, then passes the info to downNow. The caller then pushes download state
 * and progress back through setState and setProgress. Every dismissal reports closeUpdata to the
 * listener.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.system.ScreenUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.updateapp.AppVersionInfo;

public class UpdataVersionPop {
    private Context mContext;
    /**
     * A Dialog, not a PopupWindow.
     */
    private Dialog mPopupWindow;
    private View mView;

    private LayoutInflater mInflater;
    TextView tv_version_name;
    TextView tv_version_info;
    TextView tv_down_now;
    ImageView iv_close;
    TextView tv_updata_hide;
    AnimDownloadProgressButton mDownProgress;


    OnPopClickListener mOnPopClickListener;
    AppVersionInfo mAppVersionInfo;

    public UpdataVersionPop(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initPop();
        initView();
    }

    private void initView() {
        tv_version_name = mView.findViewById(R.id.tv_version_name);
        tv_version_info = mView.findViewById(R.id.tv_version_info);
        tv_down_now = mView.findViewById(R.id.tv_down_now);
        tv_updata_hide = mView.findViewById(R.id.tv_updata_hide);
        iv_close = mView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_down_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, tapping download changes nothing.
                if (mOnPopClickListener != null) {
                    tv_down_now.setVisibility(View.GONE);
                    iv_close.setVisibility(View.GONE);
                    mDownProgress.setVisibility(View.VISIBLE);
                    tv_updata_hide.setVisibility(View.VISIBLE);
                    mOnPopClickListener.downNow(mAppVersionInfo);
                }
            }
        });
        mDownProgress = mView.findViewById(R.id.alert_showRechagreDownProgress);

        ImageView iv_bg = mView.findViewById(R.id.iv_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        // The background image keeps a 438:231 aspect ratio. For example, a width of 1080 gives
        // 864 px wide and 864*231/438 = 455 px high.
        int width = ScreenUtils.getWidth(mContext) / 5 * 4;
        int height = width * 231 / 438;
        layoutParams.width = width;
        layoutParams.height = height;
        iv_bg.setLayoutParams(layoutParams);

    }

    public void setState(int state) {
        mDownProgress.setState(state);
    }

    /**
     * The progress button shows "已完成" together with the progress value.
     */
    public void setProgress(int progress) {
        mDownProgress.setProgress(progress);
        mDownProgress.setProgressText("已完成", progress);
    }

    /**
     * Must be called before download is tapped, or downNow receives null. It also resets the
     * controls, so a reused dialog starts from the download button again.
     */
    public void setAppVersionInfo(AppVersionInfo appVersionInfo) {
        mAppVersionInfo = appVersionInfo;
        tv_version_name.setText("V" + mAppVersionInfo.appVersion);
        tv_version_info.setText(mAppVersionInfo.upgradeContent);
        tv_down_now.setVisibility(View.VISIBLE);
        mDownProgress.setVisibility(View.GONE);
        mDownProgress.setProgress(0);
        tv_updata_hide.setVisibility(View.GONE);
        // Only upgrade == 1 shows the close icon. Any other value hides it, and because the dialog
        // cannot be cancelled, the user then has no way to close it.
        if (mAppVersionInfo.upgrade == 1) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
    }

    private void initPop() {
        mView = mInflater.inflate(R.layout.item_updata_version_pop, null);
        mPopupWindow = new android.app.Dialog(mContext);
        mPopupWindow.setContentView(mView);
        // A touch outside or the back key does not close the dialog. It closes only through
        // dismiss().
        mPopupWindow.setCanceledOnTouchOutside(false);
        mPopupWindow.setCancelable(false);
        // A transparent window background lets the layout's own shape show through.
        mPopupWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = mPopupWindow.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 80% of the screen width, truncated to whole pixels.
        params.width = (int) (com.bellavan.baseutillib.tools.common.ScreenUtils.getScreenWidth() * 0.8f);
        window.setAttributes(params);
        mPopupWindow.setOnDismissListener(dialogInterface -> {
            // Runs for every dismissal, including the close icon.
            if (mOnPopClickListener != null) mOnPopClickListener.closeUpdata();
        });
    }

    public void show(View view) {
        if (mPopupWindow != null) {
            mPopupWindow.show();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    public void setOnPopClickListener(OnPopClickListener listener) {
        mOnPopClickListener = listener;
    }

    public interface OnPopClickListener {
        void downNow(AppVersionInfo appVersionInfo);

        void closeUpdata();
    }
}
