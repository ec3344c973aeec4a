package com.bellavan.baseutillib.tools.photo;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system picture picker; the answer arrives in onActivityResult with the request code.
 */
public class PhotoUtil {

    /**
     * The picked image arrives as the result Intent's data Uri. A cancel gives RESULT_CANCELED.
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
