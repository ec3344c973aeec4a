/*
 * Opens MainActivity on data/main-cart-change/start, waits for the home tab to hold a
 * SpellActionFragment, then moves to the cart tab. Before unselecting, it points the backend at
 * the sibling folder unselected, so every answer after that click comes from there. It then checks
 * the new total and that a PUT reached /user/cart/v2. Last, it clicks add, advances the clock and
 * checks that the add request names goods 1001.
 */
package com.bellavan.pinpianyi.view.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The cart tab of the main screen, while the home tab holds its category pages (SpellActionFragment, HotSpotFragment,
 * each observing the cart channels for another kind of value): unselecting goods puts the selection and shows the
 * served total, and "+" sends the add; neither ends the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainCartChangeTest {

    @Test
    public void selectingAndAddingGoodsInTheCartTabKeepTheAppRunning() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/main-cart-change/start").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
            TabFragmentManager tabs = activity.getTabFragmentManager();
            // Waits for the home tab's child fragments to include a SpellActionFragment, so the
            // cart changes below happen while that page exists.
            assertTrue(Views.idleUntil(() -> tabs.mTabFragments[TabFragmentManager.TAB_HOME].getChildFragmentManager()
                    .getFragments().stream().anyMatch(f -> f instanceof SpellActionFragment)));

            activity.findViewById(R.id.tab_market_purchase_tv).performClick();
            // The cart tab counts as ready once the served goods name appears in its view.
            assertTrue(Views.idleUntil(() -> Views.findText(tabs.mTabFragments[TabFragmentManager.TAB_MARKET_PURCHASE]
                    .getView(), "冰红茶500ml") != null));
            View cart = tabs.mTabFragments[TabFragmentManager.TAB_MARKET_PURCHASE].getView();
            TextView total = cart.findViewById(R.id.tv_pay_money);

            // Swapped before the click: .../main-cart-change/start becomes
            // .../main-cart-change/unselected, whose files answer the requests that follow.
            backend.setFolder(new File(backend.getFolder().getParentFile(), "unselected"));
            // findViewById returns the first match in the list's tree, so this checkbox and the
            // add button below belong to the first goods row found.
            cart.findViewById(R.id.rv_goods_info).findViewById(R.id.cb_goods_sel).performClick();
            assertTrue(Views.idleUntil(() -> "¥3".contentEquals(total.getText())));
            // Any PUT among the recorded requests on this path passes; requests with other methods
            // are ignored.
            assertTrue(backend.requests("/ppy-mall/user/cart/v2").stream().anyMatch(r -> "PUT".equals(r.method)));

            cart.findViewById(R.id.rv_goods_info).findViewById(R.id.iv_add).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the adds of a burst go out together
            assertTrue(Views.idleUntil(() -> backend.lastRequest("/ppy-mall/user/cart/new/v2") != null));
            BackendStandIn.Request add = backend.lastRequest("/ppy-mall/user/cart/new/v2");
            // The body is the failure message; the goods id must appear as a quoted JSON string.
            assertTrue(add.body, add.body.contains("\"goodsId\":\"1001\""));
        }
    }
}
