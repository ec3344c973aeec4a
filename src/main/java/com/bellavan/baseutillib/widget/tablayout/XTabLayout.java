/*
 * A material TabLayout that reads the custom xTab attributes from XML once, in the constructor.
 * Each attribute is applied only when present, so a missing one leaves the material default in
 * place.
 */
package com.bellavan.baseutillib.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bellavan.baseutillib.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip under a ViewPager (setupWithViewPager), on material TabLayout, set up from the
 * xTab* attrs: indicator colour and height, text colours, mode and gravity, background.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTabLayout);
        if (a.hasValue(R.styleable.XTabLayout_xTabIndicatorColor)) {
            setSelectedTabIndicatorColor(a.getColor(R.styleable.XTabLayout_xTabIndicatorColor, 0));
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabIndicatorHeight)) {
            setSelectedTabIndicatorHeight(a.getDimensionPixelSize(R.styleable.XTabLayout_xTabIndicatorHeight, 0));
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabTextColor) || a.hasValue(R.styleable.XTabLayout_xTabSelectedTextColor)) {
            int normal = a.getColor(R.styleable.XTabLayout_xTabTextColor, 0xFF666666);
            // With only xTabTextColor set, selected tabs use the same colour. With only
            // xTabSelectedTextColor set, unselected text is 0xFF666666.
            int selected = a.getColor(R.styleable.XTabLayout_xTabSelectedTextColor, normal);
            setTabTextColors(normal, selected);
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabMode)) {
            // An xTabMode of 0 gives scrollable tabs; any other value gives fixed tabs.
            setTabMode(a.getInt(R.styleable.XTabLayout_xTabMode, 1) == 0 ? MODE_SCROLLABLE : MODE_FIXED);
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabGravity)) {
            // An xTabGravity of 1 centres the tabs; any other value makes them fill the width.
            setTabGravity(a.getInt(R.styleable.XTabLayout_xTabGravity, 0) == 1 ? GRAVITY_CENTER : GRAVITY_FILL);
        }
        if (a.hasValue(R.styleable.XTabLayout_xTabBackgroundColor)) {
            setBackgroundColor(a.getColor(R.styleable.XTabLayout_xTabBackgroundColor, 0));
        }
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();
    }
}
