package com.bellavan.pinpianyi.bean.login;

import java.util.List;

public class RechangeBody {


    /**
     * Nonzero errorCode means failure; check it before reading the amounts or the list.
     */
    public int errorCode;//非0代表接口调用失败
    public String errorMsg;//	错误详情	空就是接口调用成功
    public long currentAmount;//	当前金额	是
    /**
     * alipay and wechat are 1 or 0 flags rather than booleans.
     */
    public int alipay;//	是否支持支付宝支付 1:支持支付宝支付；0：不支持支付宝支付	是
    public int wechat;//	是否支持微信支付 1:支持微信支付；0：不支持微信支付	是
    public List<RechangeBean> detailVOList;//	充值详情集合	是

}
