package com.bellavan.pinpianyi.view.login.v2;

/**
 * A way to sign in offered under the SMS login (1 WeChat, 2 password), with its name and icon.
 */
public class LoginTypeBean {
    private int type;
    private String name;
    private int iconRes;

    /**
     * No setters, so an entry never changes after construction. type is not range-checked here.
     */
    public LoginTypeBean(int type, String name, int iconRes) {
        this.type = type;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
