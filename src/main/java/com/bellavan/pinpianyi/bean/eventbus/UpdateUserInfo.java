/*
 * Empty class with no members, so a receiver can only test its type.
 */
package com.bellavan.pinpianyi.bean.eventbus;

public class UpdateUserInfo {
}
