package com.bellavan.pinpianyi.view.shop_display;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's position as AMap's location client reports it (no GPS or AMap server here): a started
 * client answers once, on the main thread, with a fix at {@link #ADDRESS}.
 */
@Implements(AMapLocationClient.class)
public class ShadowLocationFix {
    static final String ADDRESS = "浙江省杭州市西湖区文三路1号";

    private AMapLocationListener listener;

    /**
     * Replaces the client's constructor body, so none of AMap's own setup runs under the test.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    /**
     * Options are ignored; the same fix is reported whatever mode is asked.
     */
    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        // Only the latest listener is kept. startLocation needs one set first, or the posted call
        // throws.
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setAddress(ADDRESS);
        // Posted rather than called directly, so the fix arrives after startLocation returns.
        // Tests must idle the main looper to deliver it.
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
    }
}
