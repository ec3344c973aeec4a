/*
 * Holds a version-check response: customer service contacts, the app version and download URL, an
 * int upgrade code with its content and URL, and two booleans for a forced upgrade and for going
 * to an app store.
 */
package com.bellavan.pinpianyi.bean.updateapp;

public class AppVersionInfo {

    public String customerServiceTelephone;
    public String customerServiceLink;

    public String appVersion;
    public String appDownloadUrl;

    /**
     * upgrade : 0//升级：-1不校验  0不升级  1升级
     * upgradeContent :
     * url : ""
     * androidForceDefUpgrade : 强制更新
     * androidToAppStore : 跳转应用市场
     */

    public int upgrade;
    public String upgradeContent;
    public String url;
    /**
     * Both booleans are primitives and read false when the data leaves them out.
     */
    public boolean androidForceDefUpgrade;
    public boolean androidToAppStore;

}
