package com.bellavan.pinpianyi.bean.login;

public class RegistStatusBean {


    /**
     * Result codes are compared as strings, for example "1100" for success and "14001" when a
     * verification code is needed.
     */
    public String code;//1100成功  1101失败，联系后台   1102 非法的门店ID  14001需要验证码  14002验证码错误  14004机构不存在  16002机构已注册  14005修改未通过审核的  14006指定信息缺失  14007板块为空00006

    public String id;
    public String status;//waitCheck：审核中   agree：审核通过  refuse：审核拒绝
    public String msg;//操作结果
    public String validatorCode;//门店编码
    public String shareCode;//邀请码
}
