/*
 * Reports a permission request to onPermissionResult only when every requested permission was
 * granted; subclasses override that hook, which does nothing by default.
 */
package com.quabevik.libmarsview.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quabevik.libmarsview.utils.PermissionsResult;

import android.content.pm.PackageManager;

/**
 * Base of the Mars fragments: a granted permission request is handed on to onPermissionResult.
 */
public abstract class BaseFragment extends Fragment implements PermissionsResult {

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing is reported.
        if (grantResults.length == 0) {
            return;
        }
        for (int r : grantResults) {
            // One denial is enough to drop the whole request.
            if (r != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionResult(requestCode);
    }

    @Override
    public void onPermissionResult(int requestCode) {
    }
}
