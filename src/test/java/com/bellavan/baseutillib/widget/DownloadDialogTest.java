/*
 * Shows the update download dialog in a Robolectric activity, marks it finished with an apk path,
 * clicks its install button, and reads back the intent Robolectric recorded instead of launching.
 * It checks that intent's type, content URI and read grant, and that the dialog closed and the
 * callback ran.
 */
package com.bellavan.baseutillib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.widget.dialog.DownloadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The app update download dialog (WebLoadActivity's update): once the download is done, install opens the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDialogTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own created,
     * started and resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void installAfterTheDownloadOpensTheInstallerWithAContentUriItMayRead() {
        // A one-slot array lets the anonymous callback set a flag the test reads afterwards, since
        // captured locals must be effectively final.
        final boolean[] told = new boolean[1];
        String path = AppUtil.getAppSystemPath(activity) + "/pinpianyi_app_202401011200.apk";
        DownloadDialog download = new DownloadDialog(activity).builder().setMsg("下载");
        download.show();
        download.setBottomStatusText("下载成功", false);
        download.setShowDownloadOk(path, new DownloadDialog.DownloadAllComplete() {
            @Override
            public void downloadComplete() {
                told[0] = true;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The install button is found on the dialog Robolectric recorded as the latest one shown.
        dialog.findViewById(R.id.tv_download_install).performClick();

        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A content scheme with the package name plus .fileprovider as authority shows the apk
        // path went through the app's file provider.
        assertEquals("content", installer.getData().getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The same click also dismisses the dialog and calls downloadComplete, which the flag
        // records.
        assertFalse(dialog.isShowing());
        assertTrue(told[0]);
    }
}
