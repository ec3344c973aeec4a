// Stand-in for the Tencent XG/TPNS push SDK (not served by any registry): a local notification's content.
package com.tencent.android.tpush;

public class XGLocalMessage {
    int type;
    String title;
    String content;
    String activity;
    int styleId;

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setStyle_id(int styleId) {
        this.styleId = styleId;
    }
}
