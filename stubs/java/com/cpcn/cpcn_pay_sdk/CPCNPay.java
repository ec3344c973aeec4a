// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk.CPCNPay), which no registry here serves.
// Only what the app calls: weixinPay(Context, appId, authInfo). A payment stand-in answers UNPAID: it hands the
// order to no payment app and reports no success, so the app's own result path (JPay) is never told the order was
// paid. The request is kept (getRequestCount/getLastAppId/getLastAuthInfo) so a test can see that it was made; only a
// test's own call into the app's result path can change the outcome.
package com.cpcn.cpcn_pay_sdk;

import android.content.Context;
import android.util.Log;

public class CPCNPay {

    private static int requestCount;
    private static String lastAppId;
    private static String lastAuthInfo;

    public static synchronized void weixinPay(Context context, String appId, String authInfo) {
        requestCount++;
        lastAppId = appId;
        lastAuthInfo = authInfo;
        Log.i("CPCNPay", "stand-in: weixinPay not paid (no payment app)");
    }

    public static synchronized int getRequestCount() {
        return requestCount;
    }

    public static synchronized String getLastAppId() {
        return lastAppId;
    }

    public static synchronized String getLastAuthInfo() {
        return lastAuthInfo;
    }
}
