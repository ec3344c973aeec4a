package com.bellavan.pinpianyi.view.guide;

/**
 * Clicks on the guide steps: close (with the state it was closed by) or go on to the next step.
 */
public interface OnGuideClickListener {
    void onCloseClick(int type);

    void onNextClick();
}
