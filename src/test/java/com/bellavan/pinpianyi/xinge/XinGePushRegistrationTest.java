package com.bellavan.pinpianyi.xinge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.http.NewRetrofitManager;
import com.bellavan.pinpianyi.utils.GlobalUtils;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push registration saves the device token and uploads it (PUT /ppy-mall/app); a failed registration sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class XinGePushRegistrationTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.forResource("sdk/push").start();
        // The pool URL is set before resetInit so the next requests go to this backend's address.
        HttpConsManager.getInstance().setPoolUrl(backend.baseUrl());
        NewRetrofitManager.resetInit();
        // Registration runs as it would after the user has agreed to the clause.
        GlobalUtils.setAgreeClause();
    }

    @After
    public void tearDown() {
        // The token is static and outlives the test, so it is cleared for the next one.
        XGPushManager.setStandInToken(null);
        backend.close();
    }

    @Test
    public void registeredTokenIsSavedAndUploaded() throws Exception {
        // With a token set, registration succeeds and hands it on.
        XGPushManager.setStandInToken("xg-token-1");
        XinGePushManager.registerPush(MyApplication.getContext());

        assertEquals("xg-token-1", PreferencesUtils.getString(MyApplication.getContext(), "xingetoken"));
        BackendStandIn.Request put = backend.awaitRequest("/ppy-mall/app", 5000);
        assertNotNull(put);
        assertEquals("PUT", put.method);
        assertTrue(put.body.contains("xg-token-1"));
    }

    @Test
    public void failedRegistrationUploadsNothing() throws Exception {
        // No token is set, so registration fails.
        XinGePushManager.registerPush(MyApplication.getContext());

        assertTrue(PreferencesUtils.getString(MyApplication.getContext(), "xingetoken") == null
                || PreferencesUtils.getString(MyApplication.getContext(), "xingetoken").isEmpty());
        // A 300 ms wait is enough: null means no upload was seen in that window.
        assertNull(backend.awaitRequest("/ppy-mall/app", 300));
    }
}
