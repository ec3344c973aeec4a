package com.bellavan.pinpianyi;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: the JVM has no native library folder for SoLoader to scan when
 * MyApplication starts Fresco, so SoLoader is put in its test mode first (robolectric.properties).
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
