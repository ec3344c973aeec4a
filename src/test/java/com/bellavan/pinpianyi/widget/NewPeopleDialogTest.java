/*
 * Robolectric tests for NewPeopleDialog shown as a fragment tagged "new_people" inside an
 * AppCompatActivity. showGift builds the page and shows the dialog with one fixed gift, and
 * shownDialog finds it again by that tag, which is how a test reaches the dialog after recreate()
 * has rebuilt the activity. The second test points the app at a local backend loaded from the
 * data/home-gift-claim resource and sends RxJava errors that nothing else handles into a list, so
 * a crash caused by a late claim answer becomes a failed assertion.
 */
package com.bellavan.pinpianyi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.home.FloatingWindowVOBean;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user gift dialog the home tab's floating button opens: it shows the gift and stays
 * shown when the screen is recreated, also while a claim is on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPeopleDialogTest {

    /**
     * Amounts 500 and 1000 appear as 5 and 10 in the breakdown text, so the dialog shows them
     * divided by 100; id 6 ends up in the claim path /ppy-mall/marketing/gift/novice/6.
     */
    private static FloatingWindowVOBean.GiftBagInfoBean gift() {
        FloatingWindowVOBean.GiftBagInfoBean gift = new FloatingWindowVOBean.GiftBagInfoBean();
        gift.setId("6");
        gift.setAwardAmount(500);
        gift.setPacketAmount(1000);
        gift.setTotalAmount(1500);
        return gift;
    }

    private static ActivityController<AppCompatActivity> showGift() {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new NewPeopleDialog(page.get(), gift()).show(page.get().getSupportFragmentManager(), "new_people");
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * The lookup goes through the fragment manager by tag because after recreate() the dialog
     * shown is the instance the manager restored, not the one created in showGift.
     */
    private static NewPeopleDialog shownDialog(ActivityController<AppCompatActivity> page) {
        return (NewPeopleDialog) page.get().getSupportFragmentManager().findFragmentByTag("new_people");
    }

    @Test
    public void recreatedScreenShowsTheSameGift() {
        ActivityController<AppCompatActivity> page = showGift();

        // recreate() destroys and rebuilds the activity; idling lets the restored fragment show
        // its dialog before its views are read.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TextView parts = shownDialog(page).getDialog().findViewById(R.id.balance_red_bag_tv);
        assertEquals("含余额5元和红包10元", parts.getText().toString());
    }

    @Test
    public void claimAnsweredAfterTheScreenWasRecreatedDoesNotCrash() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // errors no one handles: on a phone they end the app
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Closing the backend through try-with-resources and clearing the handler in finally keep
        // both from reaching later tests, even when an assertion fails.
        try (BackendStandIn backend = BackendStandIn.forResource("data/home-gift-claim").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            ActivityController<AppCompatActivity> page = showGift();

            // The claim starts before recreate(), so its answer arrives after the screen it was
            // started from is gone.
            shownDialog(page).getDialog().findViewById(R.id.new_red_bag_btn).performClick();
            page.recreate();
            // Waits at most 5000 ms for the claim request to reach the backend; a null result
            // means it never arrived.
            assertNotNull(backend.awaitRequest("/ppy-mall/marketing/gift/novice/6", 5000));
            Thread.sleep(200); // the answer reaches the main looper
            shadowOf(Looper.getMainLooper()).idle();
            // The assertion message prints every collected error, so a failure shows what went
            // wrong.
            assertTrue(String.valueOf(crashes), crashes.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
