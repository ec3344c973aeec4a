/*
 * Exercises the cart's edit paths against BackendStandIn, which serves canned responses from a
 * resource folder and records each request by path. open() points the app at that backend, builds
 * PurchaseCarActivity, waits for the cart load and for a known row to render, then drains the main
 * looper; every test starts from it. Rows are found from their name text with rowWith and the
 * control id they must hold. Expectations come either from swapping the served folder before an
 * action or from the bodies of the recorded requests.
 */
package com.bellavan.pinpianyi.view.purchase;

import static com.bellavan.pinpianyi.run.Views.windowWith;
import static com.bellavan.pinpianyi.run.Views.rowWith;
import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static com.bellavan.pinpianyi.run.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.utils.LiveDataBus;
import com.bellavan.pinpianyi.view.purchase.PurchaseCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The cart (PurchaseCarV3Fragment as PurchaseCarActivity hosts it): unselecting a goods puts the new
 * selection and shows the served total; a typed quantity sends the difference, and a minus after it
 * is passed on as a reduction; the sold-out goods are cleared; goods marked in edit mode are deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CartEditTest {

    /**
     * The base URL must be set before the activity is built, because building it issues the cart
     * request that is awaited next.
     */
    private PurchaseCarActivity open(BackendStandIn backend) throws Exception {
        AppBackend.pointAppAt(backend.baseUrl());
        PurchaseCarActivity activity = Robolectric.buildActivity(PurchaseCarActivity.class).setup().get();
        assertNotNull(backend.awaitRequest("/ppy-mall/user/cart/v2", 5000));
        // The request arriving is not enough: the test waits until the "矿泉水550ml" row is on
        // screen, so the list has bound its data.
        idleUntil(() -> findText(activity.getWindow().getDecorView(), "矿泉水550ml") != null);
        shadowOf(Looper.getMainLooper()).idle(); // bound clicks are debounced until the main looper runs
        return activity;
    }

    /**
     * Returns the row view that holds the selection checkbox for the goods named name, found from
     * its name text.
     */
    private static View goodsRow(PurchaseCarActivity activity, String name) {
        return rowWith(findText(activity.getWindow().getDecorView(), name), R.id.cb_goods_sel);
    }

    @Test
    public void unselectingGoodsShowsTheNewTotal() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-edit").start()) {
            PurchaseCarActivity activity = open(backend);
            TextView total = activity.findViewById(R.id.tv_pay_money);
            assertEquals("¥9", total.getText().toString());
            assertEquals("2种3件", ((TextView) activity.findViewById(R.id.tv_buy_good_info)).getText().toString());

            // Switching to the sibling folder "cart-edit-unselected" before the click makes the
            // reload after the PUT serve the unselected state.
            backend.setFolder(new File(backend.getFolder().getParentFile(), "cart-edit-unselected"));
            goodsRow(activity, "冰红茶500ml").findViewById(R.id.cb_goods_sel).performClick();
            idleUntil(() -> "¥3".contentEquals(total.getText()));
            // The loop keeps the last PUT among all recorded cart requests, since the initial load
            // is recorded on the same path.
            BackendStandIn.Request put = null;
            for (BackendStandIn.Request r : backend.requests("/ppy-mall/user/cart/v2")) {
                put = "PUT".equals(r.method) ? r : put;
            }
            assertNotNull(put);
            // The PUT must carry goodsId 1001 with selected 2; the body is passed as the message
            // so a failure shows what was sent.
            assertTrue(put.body, put.body.contains("\"goodsId\":\"1001\"") && put.body.contains("\"selected\":2"));
            assertEquals("¥3", total.getText().toString());
            // Worked: the total drops from ¥9 to ¥3 and from 2种3件 to 1种1件, so the unselected goods
            // accounted for ¥6 and two pieces.
            assertEquals("1种1件", ((TextView) activity.findViewById(R.id.tv_buy_good_info)).getText().toString());
        }
    }

    @Test
    public void minusAfterATypedAddIsPassedOnAsAReduction() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-edit").start()) {
            PurchaseCarActivity activity = open(backend);
            // The one-slot array lets the lambda keep the latest goods posted on
            // "addGoods_new_ok"; observing with the activity as owner ties the observer to its
            // lifecycle.
            NewGoodsList[] posted = new NewGoodsList[1];
            LiveDataBus.get().with("addGoods_new_ok").observe(activity, (NewGoodsList goods) -> posted[0] = goods);

            EditText count = rowWith(findText(activity.getWindow().getDecorView(), "冰红茶500ml"), R.id.et_goods)
                    .findViewById(R.id.et_goods);
            count.setText("5");
            // Worked: typing 5 posts isAdd with oneBuyCount 3, so the row held 2 before the edit
            // and only the difference is posted.
            count.onEditorAction(EditorInfo.IME_ACTION_DONE);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(posted[0].isAdd);
            assertEquals(3, posted[0].oneBuyCount);

            rowWith(findText(activity.getWindow().getDecorView(), "冰红茶500ml"), R.id.iv_reduce)
                    .findViewById(R.id.iv_reduce).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the cart's rows take the change from these two: one taken off, not three added
            assertFalse(posted[0].isAdd);
            assertEquals(1, posted[0].oneBuyCount);
        }
    }

    @Test
    public void changesQuantityClearsSoldOutAndDeletesMarkedGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/cart-edit").start()) {
            PurchaseCarActivity activity = open(backend);

            EditText count = rowWith(findText(activity.getWindow().getDecorView(), "冰红茶500ml"), R.id.et_goods)
                    .findViewById(R.id.et_goods);
            // The same edit as in the test above; here the difference of 3 is followed to the
            // backend.
            count.setText("5");
            count.onEditorAction(EditorInfo.IME_ACTION_DONE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // changes are sent after a short pause
            BackendStandIn.Request add = backend.awaitRequest("/ppy-mall/user/cart/new/v2", 5000);
            assertNotNull(add);
            // The add request carries only the difference, goodsCount 3, not the new total of 5.
            assertTrue(add.body, add.body.contains("\"goodsId\":\"1001\"") && add.body.contains("\"goodsCount\":3"));

            // Counting cart loads before the clear lets the wait below tell a fresh load from the
            // earlier ones.
            int loads = backend.requests("/ppy-mall/user/cart/v2").size();
            // The clear control is the one in the row that holds the "失效商品" text.
            rowWith(findText(activity.getWindow().getDecorView(), "失效商品"), R.id.tv_delete)
                    .findViewById(R.id.tv_delete).performClick();
            BackendStandIn.Request clear = backend.awaitRequest("/ppy-mall/user/cart/groups/sellOut", 5000);
            assertEquals("DELETE", clear.method);
            idleUntil(() -> backend.requests("/ppy-mall/user/cart/v2").size() > loads); // the cart is asked again

            // Edit mode changes what the row checkboxes mean, so the looper is idled to let the
            // mode switch bind before a row is marked.
            activity.findViewById(R.id.tv_top_edit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            goodsRow(activity, "矿泉水550ml").findViewById(R.id.cb_goods_sel).performClick();
            activity.findViewById(R.id.tv_delete_sel).performClick();
            View[] pop = new View[1];
            // The confirmation popup is found by waiting for any window that holds
            // R.id.tv_disagree; the assignment inside the condition keeps that window for the
            // checks after it.
            idleUntil(() -> (pop[0] = windowWith(R.id.tv_disagree)) != null);
            assertEquals("确认删除这1种商品？", ((TextView) pop[0].findViewById(R.id.tv_content)).getText().toString());
            pop[0].findViewById(R.id.tv_disagree).performClick(); // "残忍删除"
            BackendStandIn.Request delete = backend.awaitRequest("/ppy-mall/user/cart/batch/delete", 5000);
            assertNotNull(delete);
            // Only the marked goods 1002 may be listed in removeGoodsList; 1001 must not appear
            // anywhere in the body.
            assertTrue(delete.body, delete.body.contains("removeGoodsList") && delete.body.contains("\"goodsId\":\"1002\"")
                    && !delete.body.contains("1001"));
            idleUntil(() -> findText(activity.getWindow().getDecorView(), "矿泉水550ml") == null);
            // Once the deleted row is gone, the total shows ¥6.
            assertEquals("¥6", ((TextView) activity.findViewById(R.id.tv_pay_money)).getText().toString());
        }
    }
}
