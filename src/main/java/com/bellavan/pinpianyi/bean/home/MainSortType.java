/*
 * Holds one label or type entry with a code, a name and a type, all public Strings.
 */
package com.bellavan.pinpianyi.bean.home;

public class MainSortType {
    /**
     * labelAndTypeCode : 0062C20B4A3B454BB40057463AE8E8D8
     * labelAndTypeName : 测试
     * type : 1
     */

    public String labelAndTypeCode;
    public String labelAndTypeName;
    public String type;
}
