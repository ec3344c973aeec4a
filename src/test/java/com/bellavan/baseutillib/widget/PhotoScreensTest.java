/*
 * Opens the base library's photo browser, preview and photo selector with Intent extras, and
 * checks the pager position and index label, the selection limit and the returned paths. A last
 * test checks a toast raised from another thread. The selector reads images through a content
 * provider registered under the MediaStore authority, whose query returns a fixed MatrixCursor.
 * The toast test joins its worker thread and then idles the main looper before checking the text.
 */
package com.bellavan.baseutillib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.R;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.baseutillib.widget.photodraweeview.BrowserPicActivity;
import com.bellavan.baseutillib.widget.photoselect.PhotoSelectorActivity;
import com.bellavan.baseutillib.widget.preview.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The base library's photo screens opened with the extras the app's screens put, and its toast. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /**
     * Three paths shared by the tests; position i shows as i+1 over 3, so index 1 reads 2/3.
     */
    private static final ArrayList<String> PICS = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));

    @Test
    public void browserAndPreviewOpenAtTheGivenPicture() {
        // As ApplyShopDisplayActivity opens a tapped photo.
        Intent intent = new Intent().putExtra("index", 1).putStringArrayListExtra("pathList", PICS);
        // Index 1 selects the second picture; setup runs create, start and resume, so the views
        // exist when they are looked up.
        BrowserPicActivity browser = Robolectric.buildActivity(BrowserPicActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.vp_browser_pic);
        TextView index = browser.findViewById(R.id.tv_browser_pic_index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());
        // Moving to item 2 without animation must change the label to 3/3, showing that the label
        // follows page changes.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", index.getText().toString());

        // As NewPromoteDetailActivity opens a banner picture.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivity only records the intent on the caller's shadow. The test reads that intent
        // back and builds PhotoActivity from it, so the preview receives exactly the extras
        // startActivity put.
        PhotoActivity.startActivity(caller, PICS, 2);
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        PhotoActivity preview = Robolectric.buildActivity(PhotoActivity.class, next).setup().get();
        // Position 2 of the three paths reads 3/3.
        assertEquals("3/3", ((TextView) preview.findViewById(R.id.tv_browser_pic_index)).getText().toString());
    }

    @Test
    public void selectorKeepsToItsLimitAndReturnsTheSelection() {
        // A cursor with only the DATA column and four rows: the three shared paths plus d.jpg, so
        // the grid shows four items.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String pic : PICS) {
            images.addRow(new Object[]{pic});
        }
        images.addRow(new Object[]{"/sdcard/d.jpg"});
        // Registering under MediaStore.AUTHORITY sends the selector's image query to
        // ImagesProvider, which returns these rows whatever the query asks.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ImagesProvider(images));

        // As OutOfStoreActivity.albumSelect: three at most, two already chosen.
        Intent intent = new Intent().putExtra("maxCount", 3)
                .putStringArrayListExtra("selectedPaths", new ArrayList<>(PICS.subList(0, 2)));
        PhotoSelectorActivity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, intent).setup().get();
        TextView finish = selector.findViewById(R.id.tv_photo_selector_finish);
        GridView grid = selector.findViewById(R.id.gv_photo_selector);
        assertEquals(4, grid.getAdapter().getCount());
        // With two paths already selected and a limit of three, the finish label reads 2/3.
        assertEquals("完成(2/3)", finish.getText().toString());

        // Tapping position 2, c.jpg, fills the third slot.
        grid.performItemClick(null, 2, 2);
        assertEquals("完成(3/3)", finish.getText().toString());
        // Position 3, d.jpg, would be a fourth pick, so the selector refuses it, shows the limit
        // toast and keeps the count at 3/3.
        grid.performItemClick(null, 3, 3);
        assertEquals("最多选择3张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(3/3)", finish.getText().toString());

        // Finishing sets RESULT_OK with selectPaths equal to the three shared paths, and the
        // selector then finishes.
        finish.performClick();
        ShadowActivity shadow = shadowOf(selector);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(PICS, shadow.getResultIntent().getStringArrayListExtra("selectPaths"));
        assertTrue(selector.isFinishing());
    }

    @Test
    public void toastFromAWorkerThreadShowsOnTheMainThread() throws Exception {
        // The network callbacks call ToastUtils off the main thread.
        Thread worker = new Thread(() -> ToastUtils.showShortToast("网络异常，请稍后再试"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** The device's image store, holding the given rows. */
    private static class ImagesProvider extends ContentProvider {
        /**
         * Returned from every query; the same cursor object is handed out each time.
         */
        private final Cursor rows;

        ImagesProvider(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI, projection, selection and sort order, so every query sees all four
            // rows.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * insert, delete and update change nothing here: they return no URI and zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
