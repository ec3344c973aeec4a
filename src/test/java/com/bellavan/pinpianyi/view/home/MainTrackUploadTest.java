/*
 * Builds MainActivity on data/main-track-upload and waits until both track endpoints have been
 * called, then reads their bodies. The heartbeat must name Android as os_type and carry an
 * app_status key. The network upload must list the home summary config call among the calls it
 * records.
 */
package com.bellavan.pinpianyi.view.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen asks for the track switches and, both being on, uploads the heartbeat and the network calls it
 * recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTrackUploadTest {

    @Test
    public void mainUploadsHeartbeatAndRecordedCalls() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-track-upload").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Robolectric.buildActivity(MainActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup();

            assertTrue(Views.idleUntil(() -> backend.lastRequest("/ppy-mall/app/track/upload") != null
                    && backend.lastRequest("/ppy-mall/app/track/network") != null));
            BackendStandIn.Request beat = backend.lastRequest("/ppy-mall/app/track/upload");
            // Substring checks on the raw body: os_type must appear exactly as
            // "os_type":"Android", with no space after the colon, while app_status only needs its
            // key; the body is the failure message.
            assertTrue(beat.body, beat.body.contains("\"os_type\":\"Android\"") && beat.body.contains("\"app_status\""));
            BackendStandIn.Request calls = backend.lastRequest("/ppy-mall/app/track/network");
            assertTrue(calls.body, calls.body.contains("/ppy-mall/app/home/summary/config"));
        }
    }
}
