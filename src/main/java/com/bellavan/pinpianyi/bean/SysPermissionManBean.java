/*
 * One permission entry, made of a name, a display text and a description.
 */
package com.bellavan.pinpianyi.bean;

public class SysPermissionManBean {
    /**
     * 权限名称
     */
    public String permissionName;
    /**
     * 权限名称
     */
    public String permissionNameTxt;
    /*
     * 权限描述
     */
    public String permissionDes;

    /**
     * The only constructor, so all three strings are set together.
     */
    public SysPermissionManBean(String permissionName,String permissionNameTxt,String permissionDes){
        this.permissionName = permissionName;
        this.permissionNameTxt = permissionNameTxt;
        this.permissionDes = permissionDes;
    }
}
