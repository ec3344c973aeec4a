package com.bellavan.pinpianyi.bean.home;

/**
 * Description : 里程碑, 领取赠送金的规则
 */
public class CompensateRuleBean{


    /**
     * h5Url : https://www.baidu.com/
     * id : 12
     * ruleName : 测试
     */

    public String h5Url;
    /**
     * Rule id, shown alongside an H5 page address.
     */
    public int id;
    public String ruleName;
}
