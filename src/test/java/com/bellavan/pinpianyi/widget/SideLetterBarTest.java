package com.bellavan.pinpianyi.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker's letter bar: the letter under the finger is picked (each letter once while the
 * finger stays on it), shown in the overlay and handed to the list; lifting the finger hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class SideLetterBarTest {

    @Test
    public void touchPicksTheLetterUnderTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideLetterBar bar = new SideLetterBar(activity);
        TextView overlay = new TextView(activity);
        overlay.setVisibility(View.GONE);
        bar.setOverlay(overlay);
        List<String> picked = new ArrayList<>();
        bar.setOnLetterChangedListener(picked::add);
        // 27 rows ("#", A..Z) of 10 px each
        bar.layout(0, 0, 30, 270);

        // y 15 over 10 px rows falls in row 1, which is "A".
        touch(bar, MotionEvent.ACTION_DOWN, 15);   // second row
        touch(bar, MotionEvent.ACTION_MOVE, 18);   // same row: not reported again
        assertEquals("A", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(bar, MotionEvent.ACTION_MOVE, 5);    // first row
        // y 900 lies past the 270 px bar and is clamped to the last row, "Z".
        touch(bar, MotionEvent.ACTION_MOVE, 900);  // below the bar: last letter
        assertEquals(java.util.Arrays.asList("A", "#", "Z"), picked);

        // Lifting the finger hides the overlay and forgets the last letter.
        touch(bar, MotionEvent.ACTION_UP, 900);
        assertEquals(View.GONE, overlay.getVisibility());
        // y 265 is row 26, "Z". It is reported even though it was the last one picked.
        touch(bar, MotionEvent.ACTION_DOWN, 265);  // a new touch may pick "Z" again
        assertEquals(java.util.Arrays.asList("A", "#", "Z", "Z"), picked);
    }

    /**
     * x 10 lies inside the 30 px width. Each event is recycled after dispatch.
     */
    private static void touch(View view, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
