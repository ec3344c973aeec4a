package com.bellavan.baseutillib.tools.btn;

/**
 * Click guard: answers true for a click that may go on, false for a repeat inside the interval.
 */
public class NoDoubleClick {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static final int MIN_CLICK_DELAY_TIME_THREE = 300;
    private static long lastClickTime;
    private static long lastClickTimeThree;

    /**
     * One clock is shared by every caller, and a rejected click does not move it. Clicks at 0, 300
     * and 600 ms answer true, false, true.
     */
    public static boolean noDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * Same rule with a 300 ms interval, on its own clock, independent of noDoubleClick.
     */
    public static boolean noDoubleClickThree() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTimeThree >= MIN_CLICK_DELAY_TIME_THREE) {
            lastClickTimeThree = curClickTime;
            return true;
        }
        return false;
    }
}
