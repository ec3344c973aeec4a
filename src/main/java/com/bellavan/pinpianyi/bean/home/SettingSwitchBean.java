package com.bellavan.pinpianyi.bean.home;

/**
 * Every switch field is a string, so the state must be compared as text.
 */
public class SettingSwitchBean {


    public String switchState;//开关状态
    public String switchName;//开关名称
    public String switchText;//开关说明
    public String switchStartText;//开启说明
    public String switchCloseText;//关闭说明
}
