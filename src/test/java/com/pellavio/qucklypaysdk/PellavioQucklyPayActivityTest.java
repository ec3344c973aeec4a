package com.pellavio.qucklypaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The caller's part (start with a pay cert id) ends with result 1002 and code "0": the payment stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PellavioQucklyPayActivityTest {

    @Test
    public void payScreenClosesUnpaid() {
        Intent intent = new Intent().putExtra("payCertId", "cert-1").putExtra("environment", "2");
        PellavioQucklyPayActivity activity = Robolectric.buildActivity(PellavioQucklyPayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1002, shadow.getResultCode());
        assertEquals("0", shadow.getResultIntent().getStringExtra("code"));
    }
}
