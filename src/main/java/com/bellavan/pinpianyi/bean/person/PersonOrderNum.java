/*
 * Serializable set of four order counters grouped by state, all zero until set.
 */
package com.bellavan.pinpianyi.bean.person;

import java.io.Serializable;

public class PersonOrderNum implements Serializable {

    public int signedWaitingPayCount;
    public int waitingPayCount;
    public int toBeShippedCount;
    public int toBeReceivedCount;

    public PersonOrderNum() {
        super();
    }
}
