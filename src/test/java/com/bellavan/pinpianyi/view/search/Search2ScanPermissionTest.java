/*
 * Opens the search screen, waits for its base-info request, taps scan and agrees to the notice
 * popup, then plays the system's part in the permission request. Robolectric shows no permission
 * dialog. The test therefore reads the recorded request, grants each permission only if the app's
 * manifest declares it, and delivers the resulting codes to onRequestPermissionsResult by hand.
 * The scan screen must then be the next activity started.
 */
package com.bellavan.pinpianyi.view.search;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.scan.ScanBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Scan-to-buy from the search screen: after the notice, the app asks for the camera; the user allows it (a phone
 * grants only what the manifest declares) and the scan screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Search2ScanPermissionTest {

    @Test
    public void scanOpensOnceTheCameraIsAllowed() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/search-scan-camera").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            Search2Activity activity = Robolectric.buildActivity(Search2Activity.class, new Intent(app, Search2Activity.class)).setup().get();
            assertTrue(idleUntil(() -> backend.lastRequest("/ppy-mall/searchPage/baseInfo") != null));

            activity.findViewById(R.id.iv_scan).performClick();
            PopupWindow notice = shadowOf(app).getLatestPopupWindow();
            notice.getContentView().findViewById(R.id.tv_agree).performClick();
            // Runs the work the agree click posted, so the permission request is recorded before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();

            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertNotNull(request);
            // Only CAMERA is asked for, compared as a one-element list.
            assertEquals(Arrays.asList(android.Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
            // The permissions the app's manifest requests, read from its own package info.
            List<String> declared = Arrays.asList(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // Granting only declared permissions matches a device, where a permission missing
                // from the manifest cannot be granted.
                if (declared.contains(request.requestedPermissions[i])) {
                    shadowOf(app).grantPermissions(request.requestedPermissions[i]);
                }
                // checkSelfPermission gives PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1): with
                // CAMERA declared, results becomes {0}, otherwise {-1}.
                results[i] = ContextCompat.checkSelfPermission(app, request.requestedPermissions[i]);
            }
            // The request code is passed back unchanged so the activity can match the answer to
            // its own request.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // Lets any work posted by the result handler run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent scan = shadowOf(activity).getNextStartedActivity();
            assertNotNull(scan);
            assertEquals(new ComponentName(app, ScanBuyActivity.class), scan.getComponent());
        }
    }
}
