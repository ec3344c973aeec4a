package com.bellavan.pinpianyi.tools;

/**
 * The cancel-order popups report the chosen reason: its code, its text and its position.
 */
public interface OnCancelReasonListener {
    /**
     * The code and text belong to the reason at position in the popup.
     */
    void cancerListener(String cancelReasonCode, String cancelReasonText, int position);
}
