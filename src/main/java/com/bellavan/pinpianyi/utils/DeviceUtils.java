package com.bellavan.pinpianyi.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A device id that needs no permission: built from the Build fields of the hardware and the
 * ANDROID_ID of this app install, so it stays the same across launches.
 */
public class DeviceUtils {
    private static String sPseudoId;

    public static String getUniquePsuedoID(Context context) {
        // Computed once per process and cached, so a later call with another context, or after
        // ANDROID_ID changes, returns the first id.
        if (sPseudoId != null) {
            return sPseudoId;
        }
        // Concatenation starts from a String, so each term appends a digit: a BOARD of 5 chars
        // adds "5", a BRAND of 10 chars adds "0".
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // With a null context or no ANDROID_ID, every such device gets the same low half.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "serial";
        }
        sPseudoId = new UUID(devIdShort.hashCode(), androidId.hashCode()).toString();
        return sPseudoId;
    }
}
