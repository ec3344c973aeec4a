/*
 * Holds one record for the home screen: a countdown, head image URLs, a limit text, an id and link
 * fields; recordId is a String even though the sample shows a number.
 */
package com.bellavan.pinpianyi.bean.home;

import java.util.List;

public class HomeCollageBean {
    /**
     * {
     * "countDownTime": 0,
     * "headImageUrls": [],
     * "limitNumberText": "已成功3件",
     * "recordId": 60000542
     * }
     */

    public String actionParam;
    public long countDownTime;
    public List<String> headImageUrls;
    public String limitNumberText;
    public String miniUrl;
    public String recordId;

}
