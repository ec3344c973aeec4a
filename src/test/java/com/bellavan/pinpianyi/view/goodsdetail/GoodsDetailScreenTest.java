package com.bellavan.pinpianyi.view.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The goods detail screen for an audited shop: the served goods shows its price, and the add-to-cart sheet
 * (BuyGoodsPop) sends the chosen quantity to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailScreenTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // first, so a click's re-enable runs even when done already holds
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsThePriceAndAddsToTheCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail-add-to-cart").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            PreferencesUtils.putString(ApplicationProvider.getApplicationContext(), "userStatusCode", "2000");
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GoodsDetailActivity.class);
            intent.putExtra("goodsId", "G2002");
            GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();

            assertNotNull(backend.awaitRequest("/ppy-mall/search/goods/detail/G2002", 5000));
            TextView price = activity.findViewById(R.id.tv_sales_price);
            idleUntil(() -> price.getText().length() > 0);
            assertEquals("26.5", price.getText().toString());

            activity.findViewById(R.id.tv_add_goods).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("goods_detail");
            View pop = sheet.getDialog().getWindow().getDecorView();
            assertEquals("2", ((TextView) pop.findViewById(R.id.et_buy_count)).getText().toString());
            pop.findViewById(R.id.iv_add_goods).performClick();
            pop.findViewById(R.id.tv_add_goods).performClick();

            BackendStandIn.Request add = backend.awaitRequest("/ppy-mall/user/cart/v2", 5000);
            assertNotNull(add);
            assertTrue(add.body, add.body.contains("\"goodsCount\":3") && add.body.contains("G2002"));
            TextView badge = activity.findViewById(R.id.tv_goods_detail_car_number);
            idleUntil(() -> "4".contentEquals(badge.getText()));
        }
    }
}
