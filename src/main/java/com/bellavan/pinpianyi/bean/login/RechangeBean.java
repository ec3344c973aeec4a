package com.bellavan.pinpianyi.bean.login;

public class RechangeBean {
    public String remark;
    public boolean isSel;//是否是选择项、
    public String rechargeId;//	充值项ID	是
    public String rechargeName;//	充值项名称	是
    /**
     * Amounts are long integers, not decimals; which unit they use must match the server.
     */
    public long rechargeAmount;//	充值金额	是
    public long giveAmount;//	赠送金额	是
    public String cityCode;
}
