package com.bellavan.pinpianyi.bean.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * Whole answer of the cart endpoint ("/ppy-mall/user/cart/v2"): its body is the cart.
 */
public class PurCarData {
    /**
     * Both annotations are needed so that fastjson and Gson each map "body" to carBean.
     */
    @JSONField(name = "body")
    @SerializedName("body")
    public CarV2Bean carBean;
}
