package com.bellavan.pinpianyi.view.home;

/**
 * Cart change seen by the bottom bar: the goods whose count changed and its new count in the cart.
 */
public class BottomBarActionEvent {
    public String goodsId;
    /**
     * The total now in the cart for that goods, not the change.
     */
    public int cartGoodsBuyCount;
}
