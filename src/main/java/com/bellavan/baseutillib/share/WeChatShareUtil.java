package com.bellavan.baseutillib.share;

import android.app.Activity;

import com.bellavan.baseutillib.tools.toast.ToastUtils;

/**
 * Share to WeChat. The WeChat SDK is not part of this build, so nothing is shared: the user is told
 * WeChat is not installed and the call answers false.
 */
public class WeChatShareUtil {
    private static final WeChatShareUtil INSTANCE = new WeChatShareUtil();

    private WeChatShareUtil() {
    }

    public static WeChatShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param scene 0 = a chat, 1 = moments
     */
    public boolean shareToContact(Activity activity, int scene, String url, String title, String description) {
        // Every call shows this message and returns false, whatever scene, url, title or
        // description is given.
        ToastUtils.showShortToast("您还未安装微信客户端");
        return false;
    }
}
