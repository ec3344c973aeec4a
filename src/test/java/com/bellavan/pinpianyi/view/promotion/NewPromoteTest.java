/*
 * Drives the new-product promotion screens under Robolectric with no backend: the apply screen's
 * photo grid, its advantage-description field, and the my-applications pager opened on a given
 * status. Each test builds its activity afresh through setup(), so tests share no state. Photo
 * picks are answered by hand through the shadow activity, using real PNG files that picture()
 * writes to temporary files.
 */
package com.bellavan.pinpianyi.view.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellavan.baseutillib.widget.photoselect.PhotoSelectorActivity;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.view.promotion.MyNewPromoteActivity;
import com.bellavan.pinpianyi.view.promotion.NPApplySuccessFragment;
import com.bellavan.pinpianyi.view.promotion.NewPromoteApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** New-product promotion (a page that keeps its data locally): apply with picked photos; my applications by status. */
@RunWith(RobolectricTestRunner.class)
public class NewPromoteTest {

    @Test
    public void applyWithPickedPhotos() throws Exception {
        NewPromoteApplyActivity activity = Robolectric.buildActivity(NewPromoteApplyActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_new_promote_up_img);
        assertEquals(1, grid.getAdapter().getCount()); // only the "add photo" tile

        // Tapping position 0, which is the add tile while the grid holds no photos, must start the
        // picker for a result; no item view is passed because only the position and id matter
        // here.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for at most six photos; the default of 0 makes a missing extra fail
        // the check.
        assertEquals(6, pick.getIntExtra("maxCount", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture());
        paths.add(picture());
        // The result is delivered under the same intent that was started, so the activity's result
        // handling can match it to the pick; the two paths then become two grid tiles.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPaths", paths));
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the add tile

        activity.findViewById(R.id.tv_new_promote_apply_btn).performClick();
        // Idling the main looper lets the fragment transaction started by the apply click run
        // before the container is queried.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.activity_new_promote_apply);
        assertNotNull(shown);
        assertEquals(NPApplySuccessFragment.class, shown.getClass());
    }

    @Test
    public void advantageDescriptionIsTypedAfterATapOnIt() {
        NewPromoteApplyActivity activity = Robolectric.buildActivity(NewPromoteApplyActivity.class).setup().get();
        EditText info = activity.findViewById(R.id.et_new_promote_apply_advantage_info);
        assertFalse(info.isFocused()); // opening the screen does not put the cursor (and keyboard) there

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form the tap that must give the field
        // focus.
        info.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        info.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFocused());
        // The virtual keyboard map turns each character into down and up key events, and the
        // activity routes them to the focused field; the text must then equal the typed string
        // exactly.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("fresh milk".toCharArray())) {
            activity.dispatchKeyEvent(key);
        }
        assertEquals("fresh milk", info.getText().toString());
    }

    @Test
    public void myApplicationsOpenOnTheAskedStatus() {
        // "pageStatus" picks the tab the pager opens on; for "successApply" that is index 2 of the
        // five.
        Intent intent = new Intent().putExtra("pageStatus", "successApply");
        MyNewPromoteActivity activity = Robolectric.buildActivity(MyNewPromoteActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager_my_new_promote);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("申请成功", pager.getAdapter().getPageTitle(2).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The shown tab's fragment is the one that is both visible and marked user-visible; idling
        // first lets the pager attach its fragments.
        Fragment success = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && f.getUserVisibleHint()).findFirst().orElse(null);
        assertNotNull(success);
        RecyclerView list = success.getView().findViewById(R.id.recycle_all_apply);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Writes a 30×30 ARGB image as PNG to a new temp file and returns its absolute path, so the
     * picker result names a real, decodable file. The try-with-resources closes the stream before
     * the path is handed out.
     */
    private static String picture() throws Exception {
        File file = File.createTempFile("promote", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
