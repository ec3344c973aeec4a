package com.bellavan.pinpianyi.view.person;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.person.BusinessLicenseBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.person.BusinessLicensePhotoActivity;
import com.juysta.lib_upload.manager.NetManager;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The licence photo picked on the business licence screen is uploaded to the backend; a refused upload shows the
 * server's message and leaves nothing to submit, an accepted one fills the recognised fields and its picture URL
 * goes with the submitted licence; the network monitor (lib_upload) records the upload call.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensePhotoUploadTest {

    @Test
    public void pickedPhotoIsUploadedAndItsUrlSubmitted() throws Exception {
        // A real 40×30 PNG is written so the upload has bytes to encode; fileBase64Data must not
        // be empty.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "license.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Granted beforehand so the upload tap does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // This folder refuses the photo; later an accepting folder is swapped in on the same
        // running backend.
        try (BackendStandIn backend = BackendStandIn.forResource("data/license-photo-refused").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // As PersonStoresInfoActivity.jumpToBusiness opens it for a shop with no licence yet.
            Intent intent = new Intent().putExtra("BusinessData", new BusinessLicenseBean());
            BusinessLicensePhotoActivity activity = Robolectric.buildActivity(BusinessLicensePhotoActivity.class, intent).setup().get();
            TextView upload = activity.findViewById(R.id.tv_upload);

            pick(upload, photo);
            BackendStandIn.Request sent = backend.awaitRequest("/ppy-mall/user/businessLicensePhoto", 5000);
            assertNotNull(sent);
            assertFalse(JSON.parseObject(sent.body).getString("fileBase64Data").isEmpty());
            assertTrue(idleUntil(() -> "营业执照识别失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            // After a refused upload there is no picture URL, so commit only shows the prompt and
            // no licence request is sent.
            activity.findViewById(R.id.btn_commit).performClick();
            assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
            assertTrue(backend.requests("/ppy-mall/user/businessLicense").isEmpty());

            // Same base URL, only the served files change, so the app needs no repointing.
            backend.setFolder(BackendStandIn.forResource("data/license-photo").getFolder());
            pick(upload, photo);
            EditText name = activity.findViewById(R.id.et_company_name);
            assertTrue(idleUntil(() -> "Corner Shop Ltd".equals(name.getText().toString())));
            // The button text changes only once a photo is accepted.
            assertEquals("重新上传", upload.getText().toString());
            assertEquals("Li Ming", ((EditText) activity.findViewById(R.id.et_legal)).getText().toString());
            // The network monitor (lib_upload) keeps the upload call for the performance report.
            assertTrue(NetManager.getData().stream().anyMatch(call -> call.url.endsWith("/ppy-mall/user/businessLicensePhoto")
                    && call.responseCode == 200 && call.backData.contains("license/77.jpg")));

            activity.findViewById(R.id.btn_commit).performClick();
            BackendStandIn.Request submitted = backend.awaitRequest("/ppy-mall/user/businessLicense", 5000);
            assertNotNull(submitted);
            // picUrl is the full URL from the accepted upload's reply, not a local path.
            assertEquals("https://img.test/license/77.jpg", JSON.parseObject(submitted.body).getString("picUrl"));
            assertTrue(idleUntil(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            // The screen finishes after the submit reply.
            assertTrue(activity.isFinishing());
        }
    }

    /** Taps "upload" and answers the album with the photo, as the picture selector hands back a chosen image. */
    private static void pick(TextView upload, File photo) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the selector ignores taps closer than 600 ms
        upload.performClick();
        LocalMedia chosen = new LocalMedia();
        chosen.setRealPath(photo.getAbsolutePath());
        // The listener is the one the upload tap registered, so the tap must come first; otherwise
        // an earlier pick's listener, or none, would be called.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(chosen)));
    }

}
