/*
 * Shows a bottom-anchored, full-width sheet with take-photo, choose-photo and cancel choices, and
 * reports each choice to a single listener. The constructor inflates the layout, wires the three
 * views to the dialog's own onClick and then sizes the window, so no setup call is needed before
 * show. When a listener is set, it decides whether the dialog closes. Without one, every choice
 * and the back key simply dismiss it.
 */
package com.quabevik.libmarsview.widget;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quabevik.libmarsview.R;

/**
 * @description: 底部选择图片的dialog
 */

public class PhotoPickDialog extends Dialog implements View.OnClickListener {
    private TextView takePhotoView;
    private TextView choosePhotoView;
    private TextView cancelView;
    private IPhotoPickListener photoPickListener;

    public PhotoPickDialog(@NonNull Context context) {
        this(context, R.style.creditPromoteDialog);
    }

    public PhotoPickDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_photo_pick, null);
        takePhotoView = (TextView) view.findViewById(R.id.tv_take_photo);
        choosePhotoView = (TextView) view.findViewById(R.id.tv_choose_photo);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        // Outside taps do not close the sheet, so it closes only through a choice, the back key or
        // caller code.
        setCanceledOnTouchOutside(false);
        takePhotoView.setOnClickListener(this);
        choosePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        setContentView(view);
        setupWindow();
    }

    private void setupWindow() {
        final Window window = getWindow();
        if (window != null) {
            // Zero decor padding together with the MATCH_PARENT width below lets the content span
            // the full window width at the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public void setPhotoPickListener(IPhotoPickListener photoPickListener) {
        this.photoPickListener = photoPickListener;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.tv_take_photo) {
            if (photoPickListener != null) {
                photoPickListener.onTakePhoto(this, v);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.tv_choose_photo) {
            if (photoPickListener != null) {
                photoPickListener.onChoosePhoto(this, v);
            } else {
                dismiss();
            }
        } else {
            if (photoPickListener != null) {
                photoPickListener.onCancel(this, v);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is sent to onCancel with a null view and consumed by returning true, so the
        // dialog's default cancel on back never runs. Listeners must therefore accept a null view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoPickListener != null) {
                photoPickListener.onCancel(this, null);
            } else {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface IPhotoPickListener {
        void onTakePhoto(Dialog dialog, View v);

        void onChoosePhoto(Dialog dialog, View v);

        void onCancel(Dialog dialog, View v);
    }

}
