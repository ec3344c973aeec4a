package com.quabevik.libmarsview.utils;

/**
 * Told when a permission request made through PermissionCheck was granted.
 */
public interface PermissionsResult {
    /**
     * Gets the code the request was made with, so one listener can tell its requests apart.
     */
    void onPermissionResult(int requestCode);
}
