/*
 * Holds one home banner: action type, parameter and content, a background color string, image and
 * miniUrl links, and an id and name, all as public Strings.
 */
package com.bellavan.pinpianyi.bean.home;

public class MainBgBean {
    /**
     * actionContent :
     * actionParam :
     * actionType :
     * backgroundColor : #000000
     * miniUrl :
     * picUrl :
     */

    public String actionContent;
    public String actionParam;
    public String actionType;
    public String backgroundColor;
    public String miniUrl;
    public String picUrl;
    public String bannerId;
    public String bannerName;

}
