/*
 * Empty class with no members, so only its type can carry any meaning.
 */
package com.bellavan.pinpianyi.bean.eventbus;

public class RefreshPreOrder {
}
