/*
 * Shows a message dialog at 80% of the screen width, with a close button and a confirm button
 * whose action the caller supplies. The content view is inflated in the constructor, so setMessage
 * and confirm work before the dialog is shown. onCreate then installs the view, sizes the window
 * and wires the close button.
 */
package com.bellavan.pinpianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellavan.baseutillib.tools.common.ScreenUtils;
import com.bellavan.pinpianyi.R;

public class PermissionDialog extends Dialog {
    private View contentView;

    public PermissionDialog(Context context) {
        super(context, R.style.custom_dialog2);
        contentView = LayoutInflater.from(context).inflate(R.layout.permission_dialog, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);

        Window window = this.getWindow();
        // Changes to these attributes take effect only when they are passed back through
        // setAttributes below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.getWindowManager().getDefaultDisplay();


        //设置dialog宽度为屏幕的80%
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.80f); // 宽度为屏幕的80%

        //重设window大小
        window.setAttributes(layoutParams);

        contentView.findViewById(R.id.dialogButton).setOnClickListener(view -> dismiss());
    }

    public void setMessage(String msg) {
        TextView textView = contentView.findViewById(R.id.message);
        textView.setText(msg);
    }

    /**
     * This button does not close the dialog unless the given listener calls dismiss itself.
     */
    public void confirm(View.OnClickListener onClickListener) {
        contentView.findViewById(R.id.dialogButton2).setOnClickListener(onClickListener);
    }
}
