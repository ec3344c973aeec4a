/*
 * Gives a text view pill-shaped ends by rounding its background with a corner radius of half the
 * height each time the view is resized.
 */
package com.bellavan.baseutillib.tools.text;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose solid background is drawn with fully rounded ends (a pill button).
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable bg = getBackground();
        // A plain colour background is swapped for a gradient shape of the same colour, since only
        // that kind takes a corner radius; a gradient background is rounded in place, and any
        // other kind is left unchanged.
        if (bg instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) bg).getColor());
            // Half the height, so a 60 px tall view gets a radius of 30 and its ends become
            // semicircles.
            round.setCornerRadius(h / 2f);
            setBackground(round);
        } else if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setCornerRadius(h / 2f);
        }
    }
}
