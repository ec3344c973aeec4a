/*
 * Holds one hot search keyword as a public string field.
 */
package com.bellavan.pinpianyi.view.home.bean;

public class HotSearchKey {
    public String words;
}
