package com.bellavan.pinpianyi.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.home.FloatingWindowVOBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The new-user gift dialog the home tab's floating button opens: it shows the gift and stays
 * shown when the screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPeopleDialogTest {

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

    private static NewPeopleDialog shownDialog(ActivityController<AppCompatActivity> page) {
        return (NewPeopleDialog) page.get().getSupportFragmentManager().findFragmentByTag("new_people");
    }

    @Test
    public void recreatedScreenShowsTheSameGift() {
        ActivityController<AppCompatActivity> page = showGift();

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TextView parts = shownDialog(page).getDialog().findViewById(R.id.balance_red_bag_tv);
        assertEquals("含余额5元和红包10元", parts.getText().toString());
    }
}
