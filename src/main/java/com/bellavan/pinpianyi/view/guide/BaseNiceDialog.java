/*
 * onCreateView takes the layout from intLayoutId, inflates it and hands a ViewHolder to
 * convertView for the subclass to fill. The dim and bottom placement are set through the fluent
 * setters before show, then applied to the window in onStart. The layout id, dim and placement are
 * written to the saved state and read back in onCreate, so a dialog recreated by the fragment
 * manager keeps them.
 */
package com.bellavan.pinpianyi.view.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment built from a layout id: its views are filled by the subclass's convertView,
 * shown centred or at the bottom, with a dim behind it.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    @LayoutRes
    protected int layoutId;
    private float dimAmount = 0.5f;
    private boolean showBottom;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // a dialog brought back after the activity was recreated keeps its layout and look
        if (savedInstanceState != null) {
            // Needed by NiceDialog, whose intLayoutId returns this field, so the inflated layout
            // survives recreation.
            layoutId = savedInstanceState.getInt("layout_id");
            dimAmount = savedInstanceState.getFloat("dim_amount");
            showBottom = savedInstanceState.getBoolean("show_bottom");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layout_id", layoutId);
        outState.putFloat("dim_amount", dimAmount);
        outState.putBoolean("show_bottom", showBottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Overwrites layoutId with whatever the subclass returns.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to style.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            // Wrapping both sides lets the layout decide the size.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(lp);
            // A transparent background lets the layout's own background and corners show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The tag is the current time in milliseconds, so shows made in different milliseconds get
        // different tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
