/*
 * Wraps a dialog's root view and looks up its child views by id, caching each lookup in a
 * SparseArray.
 */
package com.bellavan.pinpianyi.view.guide;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds and keeps the views of a NiceDialog's layout.
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View view) {
        mConvertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A hit returns the cached view. A miss looks the view up once and stores it, but a null
        // result is looked up again on the next call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is not checked here, so asking for the wrong type fails where the caller
        // assigns the result.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The id has to exist in the layout, because the listener is set on the view found.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
