/*
 * Declares BaseBean, an empty class with no fields or methods.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn;

public class BaseBean {
}
