package com.quabevik.libmarsview.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quabevik.libmarsview.MarsConfig;

/**
 * Puts the newest last-known location of the device's providers into MarsConfig (latitude / longitude).
 * Callers check the location permissions first.
 */
public class LocationUtil {

    @SuppressLint("MissingPermission")
    public static void startLocation(Context context) {
        if (context == null) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location best = null;
        try {
            // Only enabled providers are asked; of their cached fixes the newest by getTime wins,
            // and no fresh fix is requested.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // Without permission MarsConfig keeps its previous coordinates.
            return;
        }
        // With no cached fix, the stored latitude and longitude stay as they were.
        if (best != null) {
            MarsConfig.getInstance().setLatitude(best.getLatitude());
            MarsConfig.getInstance().setLongitude(best.getLongitude());
        }
    }
}
