/*
 * Holds an image URL, a title and a type, each a public String, with no logic.
 */
package com.bellavan.pinpianyi.bean.home;

public class MainModelImg {
    /**
     * imgUrl :
     * title :
     * type :
     */

    public String imgUrl;
    public String title;
    public String type;
}
