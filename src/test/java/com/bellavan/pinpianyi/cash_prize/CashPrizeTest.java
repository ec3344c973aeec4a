/*
 * Walks the whole cash prize flow in one test against data/exchange-apply. It covers the records
 * screen and its tabs, then the apply screen, where goods are added and the rules page is opened.
 * Next come the selection popup and the confirm screen, which refuses to submit without a voucher
 * photo. The photo picker's result is fed straight into its callback, and finally the result
 * screen opens the exchange detail. Robolectric records started activities but does not launch
 * them, so each next screen is built by hand from the Intent the previous one started. The steps
 * depend on order: captured requests are cleared before checks that look for the latest request.
 */
package com.bellavan.pinpianyi.cash_prize;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.cash_prize.ApplyCashPrizeActivity;
import com.bellavan.pinpianyi.cash_prize.CashPrizeActivity;
import com.bellavan.pinpianyi.cash_prize.CashPrizeDetailActivity;
import com.bellavan.pinpianyi.cash_prize.CashPrizeResultActivity;
import com.bellavan.pinpianyi.cash_prize.ConfirmCashPrizeActivity;
import com.bellavan.pinpianyi.run.AppBackend;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Cash prize: records by tab; apply selects goods through the selection pop; confirming without a voucher photo is
 * refused; with the picked photo uploaded the exchange is created and the result page leads to its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CashPrizeTest {

    /**
     * The cast to TextView throws ClassCastException if the id belongs to some other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsByTabApplyAndConfirm() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/exchange-apply").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            CashPrizeActivity records = Robolectric.buildActivity(CashPrizeActivity.class).setup().get();
            LinearLayout tabs = records.findViewById(R.id.ll_type);
            // Tab index 1 is the waiting tab. Its first child is the label, whose count comes from
            // the served data.
            TextView waiting = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0);
            assertTrue(idleUntil(() -> "待取奖(1)".contentEquals(waiting.getText())));
            RecyclerView list = records.findViewById(R.id.rv_list);
            // The records list fills asynchronously, so its item count is polled until it reaches
            // the single served record.
            assertTrue(idleUntil(() -> list.getAdapter().getItemCount() == 1));
            // Clearing here means the await below can only match the request sent by the tab
            // click, not the one made when the screen loaded.
            backend.clearRequests();
            tabs.getChildAt(1).performClick();
            BackendStandIn.Request tab = backend.awaitRequest("/ppy-mall/user/exchange/record", 5000);
            // The query is passed as the assertion message so a failure shows what was actually
            // sent.
            assertTrue(tab.query, tab.query.contains("status=10"));

            records.findViewById(R.id.tv_apply).performClick();
            // getNextStartedActivity removes the Intent it returns, so each started screen can be
            // read only once.
            Intent applyIntent = shadowOf(records).getNextStartedActivity();
            assertEquals(ApplyCashPrizeActivity.class.getName(), applyIntent.getComponent().getClassName());
            ApplyCashPrizeActivity apply = Robolectric.buildActivity(ApplyCashPrizeActivity.class, applyIntent).setup().get();
            RecyclerView orders = apply.findViewById(R.id.rv_list);
            assertTrue(idleUntil(() -> orders.getAdapter().getItemCount() == 1));
            apply.findViewById(R.id.tv_rule).performClick(); // the rules page gets its title and its address
            // The test peeks here so the Intent stays queued for the get on the next line.
            assertTrue(idleUntil(() -> shadowOf(apply).peekNextStartedActivity() != null));
            Intent rules = shadowOf(apply).getNextStartedActivity();
            assertEquals("兑奖规则", rules.getStringExtra("title"));
            assertTrue(rules.getStringExtra("url"), rules.getStringExtra("url").startsWith("https://h5.example/exchange-rule.html"));
            // A RecyclerView creates no view holders until it has been measured and laid out. The
            // nested goods list needs the same treatment once its outer row exists.
            layout(orders);
            RecyclerView goods = orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_goods);
            layout(goods);
            View row = goods.findViewHolderForAdapterPosition(0).itemView;
            // Two clicks on the same row's add view give one kind of goods with a count of two,
            // which the "共1种奖2个凭证" summary reflects.
            row.findViewById(R.id.tv_add).performClick();
            row.findViewById(R.id.tv_add).performClick();
            assertEquals("共1种奖2个凭证", text(apply, R.id.tv_sel_info));
            assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_get_price).getVisibility());

            apply.findViewById(R.id.tv_next).performClick(); // the selection pop
            ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // As the inline comment says, the popup's last child is its confirm view.
            pop.getChildAt(pop.getChildCount() - 1).performClick(); // 确定
            Intent confirmIntent = shadowOf(apply).getNextStartedActivity();
            assertEquals(ConfirmCashPrizeActivity.class.getName(), confirmIntent.getComponent().getClassName());

            ConfirmCashPrizeActivity confirm = Robolectric.buildActivity(ConfirmCashPrizeActivity.class, confirmIntent).setup().get();
            assertEquals("共1种奖2个凭证", text(confirm, R.id.tv_sel_info));
            // With no photo picked, the confirm click must only toast. A null lastRequest for
            // create shows that no request was sent.
            confirm.findViewById(R.id.tv_next).performClick();
            assertEquals("请上传兑奖凭证", ShadowToast.getTextOfLatestToast());
            assertEquals(null, backend.lastRequest("/ppy-mall/user/exchange/create"));

            // the voucher photo: camera allowed, "from album", the picker returns a picture
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The picture view opens a popup whose first child holds the choices. Index 1 is the
            // album choice named in the comment above.
            confirm.findViewById(R.id.iv_sel_pic).performClick();
            ViewGroup choices = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView()).getChildAt(0);
            // The looper is moved on a full second so the album click is not swallowed by the
            // picker's 600 ms guard against opening twice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores a second open within 600 ms
            choices.getChildAt(1).performClick();
            // A real 40 by 40 PNG is written to a temp file so the upload has an image to send.
            File picture = File.createTempFile("voucher", ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/png");
            media.setRealPath(picture.getAbsolutePath());
            // Calls the picker's registered result listener directly with a one-item list, just as
            // a finished pick would.
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new ArrayList<>(Collections.singletonList(media)));
            // The upload has to reach /ppy-mall/user/photo first. Idling afterwards lets its
            // answer be applied before confirming.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/photo", 5000));
            shadowOf(Looper.getMainLooper()).idle();
            // Clearing here means the lastRequest check below can only match a create request sent
            // after the upload.
            backend.clearRequests();
            // The click is repeated on every poll because early clicks may still be refused while
            // the upload result is being applied. The loop stops at the first create request.
            assertTrue(idleUntil(() -> {
                confirm.findViewById(R.id.tv_next).performClick();
                return backend.lastRequest("/ppy-mall/user/exchange/create") != null;
            }));
            BackendStandIn.Request create = backend.lastRequest("/ppy-mall/user/exchange/create");
            // createTempFile puts a random part between "voucher" and ".png", so voucher.png here
            // is not the local file's name.
            assertTrue(create.body, create.body.contains("voucher.png") && create.body.contains("OPD1"));
            assertTrue(idleUntil(() -> confirm.isFinishing()));
            Intent result = shadowOf(confirm).getNextStartedActivity();
            assertEquals(CashPrizeResultActivity.class.getName(), result.getComponent().getClassName());
            CashPrizeResultActivity done = Robolectric.buildActivity(CashPrizeResultActivity.class, result).setup().get();
            done.findViewById(R.id.tv_ok).performClick();
            Intent detail = shadowOf(done).getNextStartedActivity();
            assertEquals(CashPrizeDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The result screen forwards EX88 in the exchangeOrderNo extra, the same extra the
            // detail screen is built from.
            assertEquals("EX88", detail.getStringExtra("exchangeOrderNo"));
        }
    }

    /**
     * Measures at exactly 720 px wide and at most 1600 px tall, then lays out in that box, so rows
     * that fit get view holders.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 1600);
    }
}
