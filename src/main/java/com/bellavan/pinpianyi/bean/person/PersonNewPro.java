/*
 * Serializable trio of int counters, each zero until assigned.
 */
package com.bellavan.pinpianyi.bean.person;

import java.io.Serializable;

public class PersonNewPro implements Serializable {

    public int unpass;//待审核
    public int applied;//已提交申请
    public int passed;//审核成功

    public PersonNewPro() {
        super();
    }


}
