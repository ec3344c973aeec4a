/*
 * One navigation entry: a name, icons for the unselected and selected states, and an action with
 * its type, parameter and mini-program URL.
 */
package com.bellavan.pinpianyi.bean;

public class NavigationBean {
    public String id;
    public String name;
    /**未选中的图标*/
    public String unselectedPicUrl;
    /**选中的图标*/
    public String selectedPicUrl;
    /**动作内容*/
    public String actionContent;
    /**动作类型*/
    public String actionType;
    /**动作参数*/
    public String actionParam;
    /**小程序URL*/
    public String miniUrl;

    public NavigationBean() {

    }

    /**
     * Builds an entry holding only an action; every other field stays null.
     */
    public NavigationBean(String actionContent, String actionType) {
        this.actionContent = actionContent;
        this.actionType = actionType;
    }
}
