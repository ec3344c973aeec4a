package com.bellavan.baseutillib.widget.preview;

import android.content.Context;
import android.content.Intent;

import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;

import java.util.ArrayList;

/**
 * Preview of chosen photos, opened at one of them; shows them in the picture browser.
 */
public class PhotoActivity extends BrowserPicActivity {

    public static void startActivity(Context context, ArrayList<String> paths, int position) {
        // The extra names match what BrowserPicActivity reads. The context should be an Activity,
        // as no FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra("pathList", paths);
        intent.putExtra("index", position);
        context.startActivity(intent);
    }
}
