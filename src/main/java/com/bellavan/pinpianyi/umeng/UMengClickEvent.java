package com.bellavan.pinpianyi.umeng;

import com.bellavan.pinpianyi.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Click statistics (UMeng custom events): an event id, optionally with a label such as the goods
 * id.
 */
public class UMengClickEvent {

    public static void onClickEvent(String eventId) {
        // Uses the application context, so this can be called without a page.
        MobclickAgent.onEvent(MyApplication.getContext(), eventId);
    }

    public static void onClickEvent(String eventId, String label) {
        // UMeng counts the label per value, e.g. per goods id.
        MobclickAgent.onEvent(MyApplication.getContext(), eventId, label);
    }
}
