package com.bellavan.pinpianyi.run;

import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.http.NewRetrofitManager;

/**
 * Points the app at a backend (e.g. the backend stand-in's {@code baseUrl()}) through the app's own setting, the
 * way its environment switch (SelectEnvPop) does: {@code HttpConsManager.setPoolUrl(url)} (persisted by the app),
 * then {@code HttpConsManager.setBuryBaseUrl()} and {@code NewRetrofitManager.resetInit()} so that nothing keeps the
 * old address. Call it after the Application has been created (Robolectric does that before a test method runs).
 */
public final class AppBackend {

    private AppBackend() {
    }

    /**
     * Keep this order. The pool URL is set first, and the two calls after it make sure nothing
     * built earlier keeps the old address.
     */
    public static void pointAppAt(String baseUrl) {
        HttpConsManager.getInstance().setPoolUrl(baseUrl);
        HttpConsManager.getInstance().setBuryBaseUrl();
        NewRetrofitManager.resetInit();
    }
}
