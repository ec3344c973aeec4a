package com.quabevik.libmarsview.utils.plugin;

import android.app.Application;

/**
 * Keeps the application for the auth plugins (Alipay auth and the like); none is bundled here, so
 * AlipayAuthIntercept answers that auth is not available.
 */
public class MXAuthUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Null until init has been called with the application.
     */
    public static Application getApplication() {
        return application;
    }
}
