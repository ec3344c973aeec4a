/*
 * Serializable wallet view: a balance string plus a page of trade details.
 */
package com.bellavan.pinpianyi.bean.person;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包
 */
public class PurseTrade implements Serializable {

    public String balance;

    public List<Detail> pageData;

    /**
     * Inner, non-static class for one trade; its three string fields start as empty strings, not
     * null.
     */
    public class Detail {
        /**
         * remark : 【注册有礼红包】获得有品币2元
         * tradeAmount : 200
         * tradeName : 有品币收入
         * tradeNo : 49
         * tradeTime : 1515054764000
         */
        public String remark = "";
        public long tradeAmount;
        public String tradeName = "";
        public String tradeNo = "";
        public long tradeTime;
    }

}
