package com.bellavan.pinpianyi.tools;

import com.bellavan.pinpianyi.utils.LiveDataBus;

/**
 * The cart badge: the number of goods kinds in the cart, as the cart answers give it
 * (goodsTypeCount). setRedPointNum(true, n) also tells the screens showing the badge (channel
 * "updata_goods_type_count"); setRedPointNumNoRefresh is for callers that post that themselves.
 */
public class RedPointManager {
    private static final String UPDATA_GOODS_TYPE_COUNT = "updata_goods_type_count";
    private static String sRedPointNum = "";

    public static void setRedPointNum(boolean refresh, String num) {
        // Null is stored as "", so getRedPointNum never returns null.
        sRedPointNum = num == null ? "" : num;
        if (refresh) {
            // LiveData postValue delivers on the main thread. If several posts come before it
            // runs, observers see only the last.
            LiveDataBus.get().with(UPDATA_GOODS_TYPE_COUNT).postValue(sRedPointNum);
        }
    }

    public static void setRedPointNumNoRefresh(String num) {
        setRedPointNum(false, num);
    }

    public static String getRedPointNum() {
        return sRedPointNum;
    }

    /**
     * Empties the badge and tells the screens.
     */
    public static void clearRedPointNum() {
        setRedPointNum(true, "");
    }
}
