/*
 * Holds a status string together with its display name, both null until assigned.
 */
package com.bellavan.pinpianyi.bean.order;

public class AllNewProItem {

    public String status;
    public String statusName;
}
