/*
 * Plain holder that pairs a style type and a banner URL with a list of goods.
 */
package com.bellavan.pinpianyi.view.purchase.bean;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.ArrayList;

public class SmoothlyBuyGoods {
    public int styleType;
    public String bannerUrl;
    public ArrayList<NewGoodsList> goodsList;
}
