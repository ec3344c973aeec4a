/*
 * Holds a selectable reception id and name plus its child entries.
 */
package com.bellavan.pinpianyi.bean.purchase;

import java.util.List;

public class CollectTitleBean {
    public boolean isSelect;
    public String receptionId;
    public String receptionName;
    public List<ReceptionChild> receptionChild;
    /**
     * An inner class, so a hand-built instance needs an enclosing CollectTitleBean.
     */
    public class  ReceptionChild{
        public boolean isSelect;
        public String receptionId;
        public String receptionName;
        public Object receptionChild;
    }

}
