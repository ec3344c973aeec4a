/*
 * Each test builds AdvertisementActivity through Robolectric with an intent whose extra key names
 * the bean type: a launch ad in the first test, a goods ad in the second. The backend runs on the
 * launch-ad data so that recorded requests can be read back. Robolectric shadows then show whether
 * the activity is finishing and what it started.
 */
package com.bellavan.pinpianyi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.AdvertisementActivity;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch ad (started by the splash on top of the main screen): its showing is recorded on the server,
 * and the skip button closes it, so the main screen beneath it comes back (nothing new is started); a goods
 * ad shows its prices and a tap on it opens the goods detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    @Test
    public void launchAdIsRecordedAndSkipFinishes() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/launch-ad").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            AdLaunchListBean ad = new AdLaunchListBean();
            ad.launchId = 77;
            ad.picUrl = "http://127.0.0.1:9/ad.png";
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvertisementActivity.class);
            intent.putExtra("AdLaunchListBean", ad);
            AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();

            // The record request is sent while the activity is being set up; awaitRequest waits up
            // to 5000 ms for it.
            BackendStandIn.Request record = backend.awaitRequest("/ppy-mall/app/launch/record", 5000);
            assertNotNull(record);
            // Body and query are joined, so the ad id 77 and analyzeType may be sent in either
            // one.
            String sent = record.body + " " + record.query;
            assertTrue(sent, sent.contains("77") && sent.contains("analyzeType"));

            activity.findViewById(R.id.tv_jump).performClick();
            // Idling runs work the click posted to the main looper before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            // No started activity proves the skip only finishes, leaving the screen beneath to
            // return.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void goodsAdShowsPricesAndTapOpensGoodsDetail() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/launch-ad").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            AdGoodsListBean ad = new AdGoodsListBean();
            ad.goodsId = 2002;
            ad.goodsName = "矿泉水";
            ad.sellPrice = 2650;
            ad.crossOutPrice = 3000;
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvertisementActivity.class);
            intent.putExtra("AdGoodsListBean", ad);
            AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();
            // sellPrice 2650 is shown as "¥26.5": divided by 100 and printed with no trailing
            // zero.
            assertEquals("¥26.5", ((TextView) activity.findViewById(R.id.tv_goods_discount_price)).getText().toString());

            // A tap on the ad area starts the goods detail with the numeric goodsId passed as the
            // string "2002", and the ad itself finishes.
            activity.findViewById(R.id.rl_recommend_ad).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("2002", next.getStringExtra("goodsId"));
            assertTrue(activity.isFinishing());
        }
    }
}
