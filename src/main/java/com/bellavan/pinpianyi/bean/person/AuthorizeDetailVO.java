package com.bellavan.pinpianyi.bean.person;

public class AuthorizeDetailVO {
    /**
     * Defaults to 0 (off) when the field is absent from the payload.
     */
    public int authorizedCartSwitch = 0; //开启状态 1开，0关
    public String bdName = "";
    public int maintainCartFlag;  //是否显示 1显示，0不显示

}
