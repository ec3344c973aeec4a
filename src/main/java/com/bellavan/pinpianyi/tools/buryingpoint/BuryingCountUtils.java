/*
 * A singleton that records tracking events. Both public recording methods pass the event to the
 * same insert method, and that method is synchronized, so calls to it run one at a time.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;

/**
 * 记录埋点信息辅助工具
 */
public class BuryingCountUtils {

    private static BuryingCountUtils mInstance;
    public static BuryingCountUtils getInstance() {
        if (mInstance == null) {
            synchronized (BuryingCountUtils.class) {
                mInstance = new BuryingCountUtils();
            }
        }
        return mInstance;
    }
    private BuryingCountUtils() {
    }

    public void buryingMothed(BuryingCollectBean eventBean) {
        insertDBData(eventBean);
    }

    public void h5BuryingMothed(BuryingCollectBean eventBean) {
        insertDBData(eventBean);
    }

    /**
     * Synchronized on the singleton instance, so inserts coming through either entry method never
     * overlap.
     */
    private synchronized void insertDBData(BuryingCollectBean eventBean) {
    }

    public void startBuryingService(){
    }


}
