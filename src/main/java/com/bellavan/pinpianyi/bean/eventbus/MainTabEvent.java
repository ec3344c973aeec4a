package com.bellavan.pinpianyi.bean.eventbus;

/**
 * Event asking the main screen to switch to a tab.
 */
public class MainTabEvent {
    private int tab;

    /**
     * No range check here; the receiver maps the number to a tab.
     */
    public MainTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
