/*
 * Holds two lists of integer window ids, one for clicks and one for shown pops. Both are null
 * until set, and nothing here removes duplicates.
 */
package com.bellavan.pinpianyi.bean.appwindow;

import java.io.Serializable;
import java.util.List;

public class AppWindowRecord implements Serializable {
    private List<Integer> clickIds ;  //弹窗点击记录
    private List<Integer> popIds;     //显示过的弹窗id记录

    public List<Integer> getClickIds() {
        return clickIds;
    }

    public void setClickIds(List<Integer> clickIds) {
        this.clickIds = clickIds;
    }

    public List<Integer> getPopIds() {
        return popIds;
    }

    public void setPopIds(List<Integer> popIds) {
        this.popIds = popIds;
    }
}
