/*
 * Holds an estimated price, as a number and as text, with a list of typed preferential text
 * entries.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.util.List;

public class EstimatePreferentialList {
    public static class PreferentialListBean {

        public int type;
        public String text;

    }

        public long estimatePrice;
        public String estimatePriceStr;
        public List<PreferentialListBean> preferentialList;

}
