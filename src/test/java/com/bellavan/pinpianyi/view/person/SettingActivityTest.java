/*
 * Exercises the settings screen with Robolectric against backends built from data/settings and
 * data/setting-update-download, and checks stored session state, started Intents, popups and
 * service starts. click idles the main looper after each tap so the next bound click is not
 * dropped, and latestPopup reads the popup Robolectric recorded on the application. Some state set
 * here outlives the activity (the saved token, preferences and the app's gateway), so the
 * environment test restores the backend address itself in a finally block. The update test makes
 * FileDownloader's separate-process service unbindable before the screen starts, and judges the
 * download only by the recorded service start.
 */
package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.login.v2.Login2Activity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.bellavan.pinpianyi.view.person.SettingActivity;
import com.bellavan.pinpianyi.view.person.SysPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Settings: log out (confirmed in the pop-up, the session is cleared and the login screen opens); clear the cache,
 * open the permissions screen, call the service phone, and the hidden environment switch (five taps on the version
 * row) that points the app at another gateway and ends the session. 检测版本 with an update offered: 立即更新 starts
 * FileDownloader's download service.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Builds the activity through resume with the default Intent.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife turn clicks back on
    }

    /**
     * Robolectric records PopupWindows on the application's shadow, so the latest one is found
     * without a handle from the activity.
     */
    private static PopupWindow latestPopup() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/settings").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // A token is saved first, so its absence later shows that logout cleared it.
            TokenUtils.saveToken("tok-t6-old");
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

            // The tap is not idled, and the confirm popup is read right away.
            activity.findViewById(R.id.btn_setting_quit_login).performClick();
            PopupWindow confirm = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            assertNotNull(confirm);
            confirm.getContentView().findViewById(R.id.tv_agree).performClick();

            // The session is checked both through TokenUtils and directly in the "token"
            // preference.
            assertNull(TokenUtils.getToken());
            assertNull(PreferencesUtils.getString(activity, "token"));
            // The login screen is checked only after three seconds of looper time have run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void clearCachePermissionsAndServicePhone() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/settings").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // The number stored here is what the dial Intent must carry. CALL_PHONE is granted
            // before the screen starts.
            PreferencesUtils.putString(ApplicationProvider.getApplicationContext(), "servicePhone", "400-800-1234");
            shadowOf((Application) ApplicationProvider.getApplicationContext())
                    .grantPermissions(Manifest.permission.CALL_PHONE);
            SettingActivity activity = open();

            click(activity.findViewById(R.id.rl_setting_clear_save));
            // Two seconds of looper time pass before the size label is expected to read 0 KB.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("0 KB", ((TextView) activity.findViewById(R.id.tv_sys_save)).getText().toString());

            click(activity.findViewById(R.id.rl_setting_permission));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SysPermissionActivity.class.getName(), next.getComponent().getClassName());
            // The permissions screen is built from the Intent settings started, and it must list
            // six rows.
            SysPermissionActivity permissions = Robolectric.buildActivity(SysPermissionActivity.class, next).setup().get();
            RecyclerView rows = permissions.findViewById(R.id.rv_permissions);
            assertEquals(6, rows.getAdapter().getItemCount());

            click(activity.findViewById(R.id.rl_setting_contact_phone));
            // The contact popup's content wraps a group whose first child is the 呼叫客服 item.
            ViewGroup items = (ViewGroup) ((ViewGroup) latestPopup().getContentView()).getChildAt(0);
            assertEquals("呼叫客服", ((TextView) items.getChildAt(0)).getText().toString());
            items.getChildAt(0).performClick();
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial data is tel: followed by the stored servicePhone value.
            assertEquals("tel:400-800-1234", dial.getData().toString());
        }
    }

    @Test
    public void environmentSwitchPointsTheAppElsewhereAndEndsTheSession() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/settings").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // A token is saved so the test can show that the switch ends the session.
            TokenUtils.saveToken("tok-env");
            SettingActivity activity = open();

            // Five taps on the version row, each idled through click so none is debounced, open
            // the environment popup.
            for (int i = 0; i < 5; i++) {
                click(activity.findViewById(R.id.rl_setting_check_version));
            }
            PopupWindow envPop = latestPopup();
            assertNotNull(envPop);
            RecyclerView envs = envPop.getContentView().findViewById(R.id.rv_env_list);
            // layout(envs) runs before a view holder is requested, because RecyclerView has
            // holders only for rows it has laid out.
            layout(envs);
            envs.findViewHolderForAdapterPosition(1).itemView.performClick(); // "test环境"
            try {
                // The head URL is read back to show that the choice changed the gateway the app
                // uses.
                assertEquals("https://gateway.test.mall-dev.example",
                        HttpConsManager.getInstance().getHeadUrl(activity));
                assertNull(TokenUtils.getToken());
                Intent next = shadowOf(activity).getNextStartedActivity();
                assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
            } finally {
                AppBackend.pointAppAt(backend.baseUrl());
            }
        }
    }

    @Test
    public void offeredUpdateStartsTheDownload() throws Exception {
        // This data offers an update, so checking the version must open the update dialog.
        try (BackendStandIn backend = BackendStandIn.forResource("data/setting-update-download").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Application app = ApplicationProvider.getApplicationContext();
            // FileDownloader's service (another process) can't be bound on this JVM
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

            activity.findViewById(R.id.rv_check_version).performClick();
            // idleUntil's result is asserted, so a dialog that never shows fails here instead of
            // at the click.
            assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog update = ShadowDialog.getLatestDialog();
            update.findViewById(R.id.tv_down_now).performClick();
            ComponentName downloader = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
            // Robolectric records started services without running them, so the test looks for a
            // start aimed at the separate-process service.
            assertTrue(idleUntil(() -> shadowOf(app).getAllStartedServices().stream()
                    .anyMatch(i -> downloader.equals(i.getComponent()))));

            // The progress view in the same dialog must be visible once the download has started.
            assertEquals(View.VISIBLE, update.findViewById(R.id.alert_showRechagreDownProgress).getVisibility());
            // a phone starts it only if the manifest declares it
            assertNotNull(app.getPackageManager().resolveService(new Intent().setComponent(downloader), 0));
        }
    }
}
