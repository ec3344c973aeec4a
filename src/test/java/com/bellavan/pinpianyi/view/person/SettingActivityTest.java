package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Log out from settings: confirm in the pop-up, the session is cleared and the login screen opens. 检测版本 with an
 * update offered: 立即更新 starts FileDownloader's download service.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/t6/setting").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TokenUtils.saveToken("tok-t6-old");
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

            activity.findViewById(R.id.btn_setting_quit_login).performClick();
            PopupWindow confirm = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            assertNotNull(confirm);
            confirm.getContentView().findViewById(R.id.tv_agree).performClick();

            assertNull(TokenUtils.getToken());
            assertNull(PreferencesUtils.getString(activity, "token"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void offeredUpdateStartsTheDownload() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/setting-update-download").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            // FileDownloader's service (another process) can't be bound on this JVM
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

            activity.findViewById(R.id.rv_check_version).performClick();
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog update = ShadowDialog.getLatestDialog();
            update.findViewById(R.id.tv_down_now).performClick();
            ComponentName downloader = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
            assertTrue(idleUntil(() -> shadowOf(app).getAllStartedServices().stream()
                    .anyMatch(i -> downloader.equals(i.getComponent()))));

            assertEquals(View.VISIBLE, update.findViewById(R.id.alert_showRechagreDownProgress).getVisibility());
            // a phone starts it only if the manifest declares it
            assertNotNull(app.getPackageManager().resolveService(new Intent().setComponent(downloader), 0));
        }
    }
}
