/*
 * A @Before hook stores userStatusCode 2000 for every test. Each test then starts a BackendStandIn
 * from a goods resource and builds GoodsDetailActivity or SpecialDetailActivity with a goodsId
 * extra. The add-to-cart sheet is a DialogFragment found by its tag. The sheet() helper idles the
 * main looper so that the show transaction commits, then returns the dialog's decor view so the
 * sheet's buttons can be clicked. Cart additions are checked against the CART path. The badge is
 * polled because it changes only after the cart reply.
 */
package com.bellavan.pinpianyi.view.goodsdetail;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Goods detail jobs for an audited shop: the served goods shows its price, and the add-to-cart sheet (BuyGoodsPop)
 * sends the chosen quantity to the cart; the step (ladder) prices shown, the quantity sheet's checks (below the
 * minimum, above the limit: nothing is sent), opening the cart; and the combo detail screen (as the
 * /combo/detail link opens it) with its price and adding a set to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    /**
     * This is the path of the add-to-cart request. A null lastRequest(CART) proves that no
     * addition was sent.
     */
    private static final String CART = "/ppy-mall/user/cart/v2";
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * The helper assumes the id names a TextView under root; a missing view or another type throws
     * instead of returning.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Showing a DialogFragment commits asynchronously, so the looper is idled before the lookup. A
     * missing tag leads to a NullPointerException here.
     */
    private static View sheet(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pop = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return pop.getDialog().getWindow().getDecorView();
    }

    @Before
    public void auditedShop() {
        PreferencesUtils.putString(app, "userStatusCode", "2000");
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
            // The price is empty until the detail response arrives, so its length is polled before
            // the exact value "26.5" is compared.
            assertTrue(idleUntil(() -> price.getText().length() > 0));
            assertEquals("26.5", price.getText().toString());

            activity.findViewById(R.id.tv_add_goods).performClick();
            // This idle lets the sheet's show transaction commit, the same step the sheet() helper
            // performs.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("goods_detail");
            View pop = sheet.getDialog().getWindow().getDecorView();
            assertEquals("2", ((TextView) pop.findViewById(R.id.et_buy_count)).getText().toString());
            // The plus button raises the preset 2 to 3, which is why the cart body must contain
            // "goodsCount":3.
            pop.findViewById(R.id.iv_add_goods).performClick();
            pop.findViewById(R.id.tv_add_goods).performClick();

            BackendStandIn.Request add = backend.awaitRequest("/ppy-mall/user/cart/v2", 5000);
            assertNotNull(add);
            assertTrue(add.body, add.body.contains("\"goodsCount\":3") && add.body.contains("G2002"));
            TextView badge = activity.findViewById(R.id.tv_goods_detail_car_number);
            // The badge changes only after the cart reply, so it is polled until it reads 4.
            assertTrue(idleUntil(() -> "4".contentEquals(badge.getText())));
        }
    }

    @Test
    public void showsStepPricesChecksTheQuantityAndOpensTheCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(app, GoodsDetailActivity.class).putExtra("goodsId", "G6001");
            GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
            View step = activity.findViewById(R.id.ll_price_step);
            // The step-price block is hidden until the goods response is applied.
            assertTrue(idleUntil(() -> step.getVisibility() == View.VISIBLE));
            assertEquals("订单优惠", text(activity.getWindow().getDecorView(), R.id.tv_price_step_type));
            RecyclerView tiers = activity.findViewById(R.id.rv_price_step_des);
            assertTrue(idleUntil(() -> tiers.getChildCount() == 2)); // the tier not marked to show is left out
            // The first tier reads ¥46 for the part beyond 5 items.
            assertEquals("¥46", text(tiers.getChildAt(0), R.id.tv_price));
            assertEquals("5件以上部分", text(tiers.getChildAt(0), R.id.tv_num));

            activity.findViewById(R.id.tv_add_goods).performClick();
            View pop = sheet(activity, "goods_detail");
            EditText count = pop.findViewById(R.id.et_buy_count);
            assertEquals("2", count.getText().toString());
            // A count of 0 is below the minimum of 2, so the add button only shows the minimum
            // toast and sends nothing.
            count.setText("0");
            pop.findViewById(R.id.tv_add_goods).performClick();
            assertEquals("添加的商品不能少于最小购买量2箱", ShadowToast.getTextOfLatestToast());
            count.setText("99");
            assertEquals("10", count.getText().toString()); // typed above the limit: held at the limit
            // With the count already at the limit of 10, the plus button shows the maximum toast
            // and leaves the count unchanged.
            pop.findViewById(R.id.iv_add_goods).performClick();
            assertEquals("添加的商品已经达到最大购买量10箱", ShadowToast.getTextOfLatestToast());
            assertEquals("10", count.getText().toString());
            // Neither refusal sent a cart request.
            assertNull(backend.lastRequest(CART));
            pop.findViewById(R.id.iv_close).performClick();
            // The sheet is closed and the looper idled so that the dialog is gone before the cart
            // icon is clicked.
            shadowOf(Looper.getMainLooper()).idle();

            activity.findViewById(R.id.rl_goods_detail_shopping_car).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife turn clicks back on
            Intent cart = shadowOf(activity).getNextStartedActivity();
            assertEquals(PurchaseCarActivity.class.getName(), cart.getComponent().getClassName());
            // The flag is tested by its bit, so other flags set on the Intent do not affect the
            // check.
            assertTrue((cart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void comboDetailShowsItsPriceAndAddsASet() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(app, SpecialDetailActivity.class).putExtra("goodsId", "K1");
            SpecialDetailActivity activity = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            // The combo's name is polled because it arrives with the combo detail response.
            assertTrue(idleUntil(() -> "早餐套餐".equals(text(root, R.id.tv_goods_name))));
            RecyclerView goods = activity.findViewById(R.id.rv_goods_info);
            assertEquals(2, goods.getAdapter().getItemCount());
            assertEquals("¥30", text(root, R.id.tv_current_price)); // 12 + 18 for the required and the chosen goods
            assertEquals("已省5元", text(root, R.id.tv_discount));

            activity.findViewById(R.id.tv_add_goods).performClick();
            View pop = sheet(activity, "special_detail");
            // The set sheet starts at a count of 1.
            assertEquals("1", text(pop, R.id.et_buy_count));
            pop.findViewById(R.id.tv_add_goods).performClick();
            assertTrue(idleUntil(() -> backend.lastRequest(CART) != null));
            String body = backend.lastRequest(CART).body;
            // One set addition sends the combo id K1 together with both member goods ids, G1101
            // and G1102.
            assertTrue(body, body.contains("\"goodsId\":\"K1\"") && body.contains("G1101") && body.contains("G1102"));
            assertTrue(idleUntil(() -> "添加商品成功".equals(ShadowToast.getTextOfLatestToast())));
            // After the success toast, the badge is polled until it reads 5.
            assertTrue(idleUntil(() -> "5".equals(text(root, R.id.tv_goods_detail_car_number))));
        }
    }

    @Test
    public void turningThePhoneWithTheSheetOpenClosesTheSheet() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail-add-to-cart").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Intent intent = new Intent(app, GoodsDetailActivity.class).putExtra("goodsId", "G2002");
            // The controller is kept so the activity can be recreated later.
            ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
            TextView price = screen.get().findViewById(R.id.tv_sales_price);
            assertTrue(idleUntil(() -> price.getText().length() > 0));
            screen.get().findViewById(R.id.tv_add_goods).performClick();
            // The result is not used; the call only proves the sheet is showing, since it throws
            // when the tag is missing.
            sheet(screen.get(), "goods_detail");

            // Recreating the activity runs a full destroy-and-create cycle. After the idle, no
            // fragment with the sheet's tag exists, so the sheet is not restored.
            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("goods_detail"));
        }
    }
}
