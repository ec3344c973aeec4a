/*
 * Holds one home icon entry: action fields, id, name, image and miniUrl links, and a num value.
 * Every field is a public String, so num has to be parsed before it is used as a count.
 */
package com.bellavan.pinpianyi.bean.home;

public class MainIconBean {
    /**
     * actionContent :
     * actionParam : SPLR20200309173459000005
     * actionType : 0
     * iconId : 8EDB9C4CFE0145CD81CF8C4012B1C7E6
     * iconName :
     * miniUrl :
     * picUrl :
     */

    public String actionContent;
    public String actionParam;
    public String actionType;
    public String iconId;
    public String iconName;
    public String miniUrl;
    public String picUrl;
    public String num;

}
