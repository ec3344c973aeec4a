/*
 * Runs a camera capture in three steps that must come in order. startTakeWayByCarema asks for the
 * camera permission; on grant, openCamera creates the target file and its content Uri and starts
 * the camera app; the page then forwards its onActivityResult to attachToActivityForResult, which
 * reports the file to the listener. photoFile and photoUri are the state shared between the start
 * and the result. Every failure, whether a denied permission or not, reaches the listener's failed
 * through fail.
 */
package com.bellavan.pinpianyi.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bellavan.baseutillib.base.BaseActivity;
import com.bellavan.baseutillib.tools.system.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo with the camera app for a page: asks for the camera permission, lets the camera
 * write into a file of the app (shared through the app's file provider,
 * "<package>.fileprovider"), and hands the file on when the page passes the result back
 * (attachToActivityForResult).
 */
public class TakePictureManager {
    /**
     * Request code of the camera launch; attachToActivityForResult ignores any other code, so a
     * page can forward all of its results.
     */
    public static final int REQUEST_TAKE_PHOTO = 0x201;
    private final Activity activity;
    private takePictureCallBackListener listener;
    /**
     * Set by each openCamera call and read by attachToActivityForResult; it is held only in this
     * instance.
     */
    private File photoFile;
    private Uri photoUri;

    public interface takePictureCallBackListener {
        void successful(int requestCode, boolean isCrop, File imgPath, Uri imgUri, Intent data);

        /**
         * deniedList is empty, never null, when the failure is not about permissions, for example
         * a cancelled shot or no camera app.
         */
        void failed(int requestCode, List<String> deniedList);
    }

    public TakePictureManager(Activity activity) {
        this.activity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * 拍照
     */
    public void startTakeWayByCarema() {
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionManager.PermissionListener permissionListener = new PermissionManager.PermissionListener() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                fail(deniedPermissions);
            }

            @Override
            public void onNoAsked(List<String> noAskedPermissions) {
                fail(noAskedPermissions);
            }
        };
        // the base activity hands the permission answer to the listener it was given
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestRunPermission(permissions, permissionListener);
        } else {
            PermissionManager.requestRunPermission(permissions, permissionListener, activity);
        }
    }

    private void fail(List<String> denied) {
        if (listener != null) {
            // fail(null) is used for the non-permission failures, so null becomes an empty list
            // and listeners can iterate without a check.
            listener.failed(REQUEST_TAKE_PHOTO, denied == null ? new ArrayList<>() : denied);
        }
    }

    private void openCamera() {
        // The photo goes to a "photo" folder in the app's external files dir; the camera app
        // reaches it only through the Uri and the grant flags below.
        File dir = new File(activity.getExternalFilesDir(null), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp keeps names apart between shots, e.g. IMG_1700000000000.jpg.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The authority must match a provider the app declares; getUriForFile throws
            // IllegalArgumentException for a file outside that provider's configured paths, which
            // is reported as a failure.
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        } catch (IllegalArgumentException e) {
            fail(null);
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app can handle the capture intent, failure is reported here, because
        // startActivityForResult would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            fail(null);
            return;
        }
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 页面的onActivityResult转过来
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || listener == null) {
            return;
        }
        // A cancelled capture comes back without RESULT_OK. The existence check also catches an OK
        // result where no image was written. isCrop is always false and data is passed on
        // unchanged.
        if (resultCode == Activity.RESULT_OK && photoFile != null && photoFile.exists()) {
            listener.successful(requestCode, false, photoFile, photoUri, data);
        } else {
            fail(null);
        }
    }
}
