/*
 * A ProgressBar that always passes the platform's horizontal progress style as its default style
 * attribute, so it draws as a bar whether created from code or XML.
 */
package com.bellavan.baseutillib.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of the promotion pages.
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
