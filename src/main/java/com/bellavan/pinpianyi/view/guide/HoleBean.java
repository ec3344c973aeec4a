package com.bellavan.pinpianyi.view.guide;

import android.graphics.RectF;
import android.view.View;

/**
 * A view to leave uncovered by the guide overlay, and where its hint goes.
 */
public class HoleBean {
    private View mHole;
    private int mInfoGravity;

    public HoleBean(View hole, int infoGravity) {
        this.mHole = hole;
        this.mInfoGravity = infoGravity;
    }

    public int getInfoGravity() {
        return mInfoGravity;
    }

    /**
     * The view's place on the screen.
     */
    public RectF getRectF() {
        int[] location = new int[2];
        mHole.getLocationOnScreen(location);
        // Read at call time. A view not laid out yet has zero width and height and gives an empty
        // rect.
        return new RectF(location[0], location[1], location[0] + mHole.getWidth(), location[1] + mHole.getHeight());
    }
}
