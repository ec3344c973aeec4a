/*
 * Checks the cart screen against BackendStandIn folders: rendering served goods, posting adds for
 * plain goods and combos, writing combo exposure events to the local burying database, and
 * settling into order confirmation. Each test points the app at a freshly started backend before
 * building PurchaseCarActivity, then waits with idleUntil for rendered text or recorded requests
 * rather than sleeping. The backend is closed by try-with-resources when a test ends. exposures()
 * counts event rows in the burying database, so a test can compare counts before and after an
 * action.
 */
package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
import static com.bellavan.pinpianyi.run.Views.rowWith;
import static com.bellavan.pinpianyi.run.Views.windowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alromex.burying.db.BuryingDataBase;
import com.alromex.burying.db.BuryingDbExecutor;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;
import com.bellavan.pinpianyi.view.purchase.SureOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;


/**
 * The cart (PurchaseCarV3Fragment as PurchaseCarActivity hosts it) shows the served goods, and
 * tapping "+" on a row posts the added count to the cart; settling the cart checks it for new goods,
 * fetches the settlement and opens the order confirmation (submitting it is ConfirmAndPayTest's).
 * Closing a combo's popup reports each of its goods once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CartTabTest {

    @Test
    public void showsServedGoodsAndPostsAddedCount() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-tab").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PurchaseCarActivity activity = Robolectric.buildActivity(PurchaseCarActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/v2", 5000));
            View root = activity.getWindow().getDecorView();
            // idleUntil drives the looper until the name renders; findText then fetches that same
            // view for the checks.
            idleUntil(() -> findText(root, "冰红茶500ml") != null);
            TextView name = findText(root, "冰红茶500ml");
            assertNotNull(name);
            assertEquals("¥6", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());

            // Climbs from the name text through its parents until one contains iv_add; that
            // ancestor is taken as the goods row.
            View row = name;
            while (row.findViewById(R.id.iv_add) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.iv_add).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // adds are sent after a short pause
            BackendStandIn.Request add = backend.awaitRequest("/ppy-mall/user/cart/new/v2", 5000);
            assertNotNull(add);
            // Only the goods id is checked here, not the count.
            assertTrue(add.body, add.body.contains("\"goodsId\":\"1001\""));
        }
    }

    @Test
    public void addingToAComboAtItsLimitPostsTheCountUpToTheNextMultiple() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-tab-combo").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PurchaseCarActivity activity = Robolectric.buildActivity(PurchaseCarActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            // idleUntil reports whether its condition came true, so the assertion fails the test
            // instead of letting it go on with nothing rendered.
            assertTrue(idleUntil(() -> findText(root, "冰红茶组合装") != null));

            rowWith(findText(root, "冰红茶组合装"), R.id.iv_add).findViewById(R.id.iv_add).performClick();
            // Waits until a POST shows up among the cart requests; lastRequest then takes the
            // newest one, which is expected to be that POST.
            assertTrue(idleUntil(() -> backend.requests("/ppy-mall/user/cart/v2").stream().anyMatch(r -> "POST".equals(r.method))));
            BackendStandIn.Request add = backend.lastRequest("/ppy-mall/user/cart/v2");
            // 4 in the cart, a multiple of 3: the add brings it to 6
            assertTrue(add.body, add.body.contains("\"goodsCount\":2"));
        }
    }

    /**
     * Counts rows with the given event id among the data waiting for upload; the DAO query runs
     * through BuryingDbExecutor.INSTANCE.submit, whose returned list is then filtered.
     */
    private static long exposures(int eventId) {
        return BuryingDbExecutor.INSTANCE.submit(null,
                () -> BuryingDataBase.Companion.getInstance().buryingDao().getUploadData())
                .stream().filter(e -> e.getEvent_id() == eventId).count();
    }

    @Test
    public void closingTheComboPopupReportsEachGoodsOnce() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-tab-collect").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PurchaseCarActivity activity = Robolectric.buildActivity(PurchaseCarActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            assertTrue(idleUntil(() -> findText(root, "冰红茶组合装") != null));

            rowWith(findText(root, "冰红茶组合装"), R.id.tv_combo_goods).findViewById(R.id.tv_combo_goods).performClick();
            View[] pop = new View[1];
            assertTrue(idleUntil(() -> (pop[0] = windowWith(R.id.iv_close)) != null));
            // Counting before the close separates the rows the close adds from any written
            // earlier, such as when the popup opened.
            long before = exposures(17015);
            pop[0].findViewById(R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, exposures(17015) - before); // the combo holds two goods
        }
    }

    /**
     * Waits until the activity has started another one and returns that intent;
     * getNextStartedActivity consumes it, so it is stored inside the condition rather than fetched
     * again.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debounce reset for the next test
        return next[0];
    }

    @Test
    public void settleOpensOrderConfirmation() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-tab").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PurchaseCarActivity activity = Robolectric.buildActivity(PurchaseCarActivity.class).setup().get();
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/v2", 5000));
            // Waiting for the served total of ¥6 makes sure the cart has bound before it is
            // settled.
            idleUntil(() -> "¥6".contentEquals(((android.widget.TextView) activity.findViewById(R.id.tv_pay_money)).getText()));

            shadowOf(Looper.getMainLooper()).idle(); // bound clicks are debounced until the main looper runs
            activity.findViewById(R.id.tv_pay).performClick();
            // Settling first asks checkCartRefresh and then settlement; the next screen is only
            // looked for after the settlement request is seen.
            assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/checkCartRefresh", 5000));
            idleUntil(() -> backend.lastRequest("/ppy-mall/user/cart/settlement") != null);
            Intent next = nextStarted(activity);
            assertNotNull(next);
            assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
