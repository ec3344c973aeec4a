/*
 * Holds one goods group's id, names, sequence and city code with a selection flag.
 */
package com.bellavan.pinpianyi.bean.purchase;

public class LimitCategoryBean {
    public String id;//分组id
    public String groupName;//分组名称
    public String groupSimpleName;//分组简称
    public String groupSeq;//序列号
    public String cityCode;//城市编码
    public boolean isSel;

    public LimitCategoryBean(){}
    /**
     * Sets only the short name, leaving isSel false.
     */
    public LimitCategoryBean(String groupSimpleName){
        this.groupSimpleName = groupSimpleName;
    }
}
