package com.bellavan.pinpianyi.view.bindwechat;

/**
 * Event: the user's WeChat binding changed, so screens showing the user reload it.
 */
public class RefreshUser {
}
