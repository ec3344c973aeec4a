package com.bellavan.pinpianyi.view.guide;

/**
 * Life of one guide overlay: shown, "next" tapped, removed (with the Guide.STATE_* it was closed by).
 */
public interface OnGuideChangedListener {
    void onShowed();

    void onNexted();

    void onRemoved(int state);
}
