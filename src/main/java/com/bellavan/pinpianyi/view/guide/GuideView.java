/*
 * onDraw fills the whole view with the mask colour, then clears the rectangle of each HoleBean, so
 * the views under those rectangles show through. Hint views added as children are drawn over the
 * mask afterwards.
 */
package com.bellavan.pinpianyi.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * The guide overlay: dims the window and leaves the highlighted views clear; hint views are its children.
 */
public class GuideView extends RelativeLayout {
    private static final int MASK_COLOR = 0xb2000000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HoleBean> mHoleList;

    public GuideView(Context context) {
        super(context);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // CLEAR needs an off-screen layer to leave transparent holes; drawn straight to the window
        // it would clear to black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Being clickable makes the overlay take the taps, so views under it are not reached.
        setClickable(true);
    }

    /**
     * Redraws at once with the new holes.
     */
    public void setDate(List<HoleBean> holeList) {
        mHoleList = holeList;
        invalidate();
    }

    /**
     * Drops the holes and removes the hint views.
     */
    public void recycler() {
        mHoleList = null;
        removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(MASK_COLOR);
        if (mHoleList != null) {
            int[] self = new int[2];
            getLocationOnScreen(self);
            for (HoleBean hole : mHoleList) {
                RectF r = hole.getRectF();
                // Turns screen coordinates into this view's own. Example: with the overlay at
                // screen (0, 72), a hole at (100, 300) is cleared at (100, 228).
                r.offset(-self[0], -self[1]);
                canvas.drawRect(r, mPaint);
            }
        }
        super.onDraw(canvas);
    }
}
