/*
 * Drives a progress dialog for a file download. builder() inflates the layout, looks up the views
 * and creates the Dialog, so it must run before any setter, show() or click handler, since they
 * all use those fields. During the download, setUpDateProgress turns byte counts into a
 * percentage. On failure, setShowDownloadError shows the retry button and arms the back-key
 * callback; tapping retry hides the button again and runs the caller's listener. On success,
 * setShowDownloadOk fills the bar and wires the install button to open the file, dismiss and
 * notify.
 */
package com.bellavan.baseutillib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.tools.system.AppUtil;

import java.io.File;

/**
 * Progress of an app (apk) download: percentage, a status line, a retry button and, when done, an
 * install button.
 */
public class DownloadDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvMsg;
    private ProgressBar pbDownload;
    private TextView tvProgress;
    private TextView tvStatus;
    private TextView tvAgain;
    private TextView tvInstall;
    /**
     * Stays null until setShowDownloadError sets it. While it is null the key listener returns
     * false, so the back key falls through to the dialog's own handling, which setOnBackKeyClose
     * controls.
     */
    private DownloadOnBackKey downloadOnBackKey;

    public DownloadDialog(Context context) {
        this.context = context;
    }

    public DownloadDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_download, null);
        tvMsg = view.findViewById(R.id.tv_download_msg);
        pbDownload = view.findViewById(R.id.pb_download);
        tvProgress = view.findViewById(R.id.tv_download_progress);
        tvStatus = view.findViewById(R.id.tv_download_status);
        tvAgain = view.findViewById(R.id.tv_download_again);
        tvInstall = view.findViewById(R.id.tv_download_install);
        dialog = new Dialog(context, R.style.BaseAlertDialogStyle);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Only the ACTION_UP event is acted on, so one press fires the callback once
                // rather than for both down and up. Returning true consumes the key, so the
                // dialog's own cancel handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && downloadOnBackKey != null) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closed.
                    dismissDialog();
                    downloadOnBackKey.downloadOnBackKey();
                    return true;
                }
                return false;
            }
        });
        return this;
    }

    public DownloadDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public DownloadDialog setAgainUpdateBtn(String text, final View.OnClickListener listener) {
        tvAgain.setText(text);
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the retry button before calling the listener, so it cannot be tapped again
                // while the new attempt runs. The status line is switched back to the in-progress
                // text at the same time.
                setAgainUpdateBtnShow(false);
                tvStatus.setText("正在下载…");
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public void setAgainUpdateBtnShow(boolean show) {
        tvAgain.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setDialogOnTouchClose(boolean close) {
        dialog.setCanceledOnTouchOutside(close);
    }

    public void setOnBackKeyClose(boolean close) {
        dialog.setCancelable(close);
    }

    /**
     * @param total    bytes to load
     * @param progress bytes loaded so far
     */
    public void setUpDateProgress(long total, long progress) {
        // A total of zero or less (unknown length) shows 0 instead of dividing by zero.
        // Multiplying before dividing keeps integer precision, and the arithmetic is in long, so
        // it cannot overflow before the cast. For example, 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        int percent = total <= 0 ? 0 : (int) (progress * 100 / total);
        pbDownload.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    /**
     * @param isError true shows the text in the warning colour
     */
    public void setBottomStatusText(String text, boolean isError) {
        tvStatus.setText(text);
        // The colour is read from resources on each call, with isError choosing between the two
        // dialog colours.
        tvStatus.setTextColor(context.getResources().getColor(isError ? R.color.base_dialog_positive : R.color.base_dialog_msg));
    }

    /**
     * Download finished: the install button starts the system installer for the file at
     * {@code path}, then the listener is told.
     */
    public void setShowDownloadOk(final String path, final DownloadAllComplete listener) {
        // Sets the bar and label to full directly rather than through setUpDateProgress, so
        // completion shows 100% even when the last progress report fell short.
        pbDownload.setProgress(100);
        tvProgress.setText("100%");
        setAgainUpdateBtnShow(false);
        tvInstall.setVisibility(View.VISIBLE);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the installer first, then dismisses and notifies; the listener may be
                // null.
                AppUtil.openAppFile(new File(path), context);
                dismissDialog();
                if (listener != null) {
                    listener.downloadComplete();
                }
            }
        });
    }

    /**
     * Download failed: the retry button shows with {@code btnText}; the back key now closes the
     * dialog and tells the listener.
     */
    public void setShowDownloadError(String btnText, DownloadOnBackKey listener) {
        setBottomStatusText("下载失败", true);
        tvAgain.setText(btnText);
        setAgainUpdateBtnShow(true);
        // Because the callback is only set here, the back key triggers it only after an error has
        // been shown.
        this.downloadOnBackKey = listener;
    }

    /**
     * The download takes too long: shows {@code msg} and offers the retry button.
     */
    public void setDownloadErrorForce(String msg, Context context) {
        setBottomStatusText(msg, true);
        setAgainUpdateBtnShow(true);
    }

    public void show() {
        dialog.show();
    }

    public void dismissDialog() {
        // The null check covers a call before builder(), and the isShowing check makes repeat
        // calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface DownloadAllComplete {
        void downloadComplete();
    }

    public interface DownloadOnBackKey {
        void downloadOnBackKey();
    }
}
