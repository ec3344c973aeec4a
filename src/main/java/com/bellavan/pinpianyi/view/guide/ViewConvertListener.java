package com.bellavan.pinpianyi.view.guide;

/**
 * Fills a NiceDialog's views once its layout is inflated.
 */
public abstract class ViewConvertListener {
    /**
     * Runs on each inflate of the dialog's view.
     */
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
