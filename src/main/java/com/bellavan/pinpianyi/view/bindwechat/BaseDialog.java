/*
 * Base for dialogs that set themselves up in a fixed order inside onCreate: content view, window
 * size, initView, then initPrivateParams. Subclasses supply the layout id and both init steps.
 * initView can look up views because setContentView has already run by then.
 */
package com.bellavan.pinpianyi.view.bindwechat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.bellavan.baseutillib.tools.common.ScreenUtils;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 加载布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化私有参数
     */
    protected abstract void initPrivateParams();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(getLayoutId());

        //初始化参数
        initParams();

        initView();

        initPrivateParams();

    }

    /**
     * Sets the dialog to 90% of the screen width, for example 972 px on a screen 1080 px wide, and
     * leaves the height as the window already has it. Subclasses may override this to size the
     * window differently.
     */
    protected void initParams() {
        //拿到diaog的window对象
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //拿到显示当前window的窗口管理者
        WindowManager windowManager = window.getWindowManager();

        Display display = windowManager.getDefaultDisplay();
        //设置窗口宽度为屏幕宽度的90%
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.9f);

        // The width change only reaches the window once the modified attributes are set back on
        // it.
        window.setAttributes(attributes);
    }


}
