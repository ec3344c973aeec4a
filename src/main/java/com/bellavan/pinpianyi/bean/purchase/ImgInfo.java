/*
 * Serializable pair of a target url and a surprise flag for one grid goods.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.io.Serializable;

public class ImgInfo implements Serializable {
    //自定义宫格内商品详情url,如果选中的宫格是viphomepage则，跳转自定义活动页
    public String url;
    public boolean surprise;//自定义宫格内商品是否是惊喜购商品：true表示是惊喜购商品，false表示不是惊喜购商品
}
