package com.bellavan.pinpianyi.bean.purchase;

import java.util.List;

/**
 * Cart answer of the newer cart API: the cart and, in it, the goods with their counts.
 */
public class NewGoodsCarBean {
    /**
     * The nesting mirrors shoppingCart.shoppingCartGoods in the JSON; any level is null when the
     * server leaves it out.
     */
    public ShoppingCartBean shoppingCart;

    public static class ShoppingCartBean {
        public List<ShoppingCartGoodsBean> shoppingCartGoods;

        public static class ShoppingCartGoodsBean {
            public String goodsId;
            public int cartGoodsBuyCount;
        }
    }
}
