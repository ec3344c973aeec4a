/*
 * Holds an item id with its lack, other, expired and broken-package counts.
 */
package com.bellavan.pinpianyi.bean.order;

public class OOSCommitBean {

    public int id;
    public int lackNum;
    public int otherNum;
    public int expiredNum;
    public int brokenPackageNum;
}
