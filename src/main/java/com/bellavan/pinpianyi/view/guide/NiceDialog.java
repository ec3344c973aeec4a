/*
 * Lets a caller configure a dialog without subclassing: the layout id is stored on the base class,
 * and convertView is handed on to the listener.
 */
package com.bellavan.pinpianyi.view.guide;

import androidx.annotation.LayoutRes;

/**
 * A BaseNiceDialog set up by its caller: layout id and a ViewConvertListener.
 */
public class NiceDialog extends BaseNiceDialog {
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        // The id from setLayoutId, or the one restored from the saved state.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener the layout is shown as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
