package com.bellavan.pinpianyi.bean.home;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

/**
 * One stored user click (a banner, tool or tab), kept until the click upload succeeds.
 */
@Table("user_click")
public class UserClickBean {
    /**
     * Assigned by the database on insert; leave it at 0 for a new row.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    public String pageId;
    public String clickId;
    public String clickType;
    public long clickTime;
}
