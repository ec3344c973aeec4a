package com.bellavan.pinpianyi.bean.home;

public class BindWeChatBean {

    /**
     * sendReward : true
     * promotionId : -1
     * promotionText : 恭喜您获得￥1红包
     */

    public boolean sendReward;
    /**
     * Kept as a String, so the sample value -1 stays as text.
     */
    public String promotionId;
    public String promotionText;

}
