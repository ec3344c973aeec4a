package com.bellavan.pinpianyi.tools;

import com.bellavan.pinpianyi.bean.home.UserClickBean;

/**
 * Keeps a user click (banner, tool, tab) in the local database; UserClickModel uploads the kept
 * clicks and deletes them after a successful upload.
 */
public class UserClickUtil {

    public static void setUserClick(String pageId, String clickId, String clickType) {
        UserClickBean bean = new UserClickBean();
        bean.pageId = pageId;
        bean.clickId = clickId;
        bean.clickType = clickType;
        // Click time in epoch milliseconds, taken when the click is recorded, not when it is
        // uploaded.
        bean.clickTime = System.currentTimeMillis();
        LiteDBManager.getInstance().insert(bean);
    }
}
