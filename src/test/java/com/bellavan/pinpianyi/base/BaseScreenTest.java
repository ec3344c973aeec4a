/*
 * Runs a minimal BaseActivity subclass through Robolectric and checks what the base class adds
 * around it. It covers the title bar text, the base_content container holding the screen's own
 * view, and the loading_root overlay toggled by showDialog and hideDialog. It also checks that the
 * back icon is routed to onBackIconClick. A LiveDataBus channel is observed from addOnListener;
 * one value is posted before the screen exists and another after, and only the later one is
 * expected to reach the screen.
 */
package com.bellavan.pinpianyi.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.utils.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen on the app's BaseActivity: the base frame with its title bar, the loading overlay,
 * the back icon going through onBackIconClick; and a LiveDataBus channel that gives an observer
 * only what is posted after it started observing.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /**
     * Public and static, so Robolectric can create it as an activity without an outer instance;
     * its fields record what the base class drives.
     */
    public static class Screen extends BaseActivity {
        /**
         * Set only by the overridden back hook, and false until the back icon is clicked.
         */
        boolean backClicked;
        final List<String> received = new ArrayList<>();

        @Override
        protected void loadActivityLayout() {
            TextView content = new TextView(this);
            content.setText("content");
            setContentView(content);
            setShownTitle("标题");
        }

        @Override
        protected void findId() {
        }

        @Override
        protected void addOnListener() {
            // Observes with the screen as lifecycle owner and appends each String it is given to
            // received.
            LiveDataBus.get().with("base_screen_test").observe(this, (Observer<String>) received::add);
        }

        @Override
        protected void processData() {
        }

        @Override
        public void onBackIconClick() {
            backClicked = true;
        }
    }

    @Test
    public void screenShowsTitleLoadingAndBackHook() {
        // Posted and delivered before the screen exists, so the channel already holds a value when
        // the screen starts observing.
        LiveDataBus.get().with("base_screen_test").postValue("before");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals("标题", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        android.widget.LinearLayout content = screen.findViewById(R.id.base_content);
        assertNotNull(content);
        assertEquals(1, content.getChildCount());

        screen.showDialog();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_root).getVisibility());
        screen.hideDialog();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_root).getVisibility());

        // The click reaches the overridden onBackIconClick, and because that override only sets
        // the flag, the screen is not finishing afterwards.
        screen.findViewById(R.id.rl_back_icon).performClick();
        assertTrue(screen.backClicked);
        assertFalse(screen.isFinishing());

        LiveDataBus.get().with("base_screen_test").postValue("after");
        shadowOf(Looper.getMainLooper()).idle();
        // Only "after" arrived; the earlier "before" was not replayed to the new observer.
        assertEquals(1, screen.received.size());
        assertEquals("after", screen.received.get(0));
    }
}
