/*
 * Robolectric tests for ExplosiveDialog that drive it through its shown window instead of its
 * fields. Each test builds goods with goods(), then shown() registers a listener that collects
 * every goods the dialog adds, shows the dialog, drains the main looper and returns the window
 * holding the add button. The tests click controls in that window and check both the collected
 * list and the texts the dialog shows.
 */
package com.bellavan.pinpianyi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bellavan.pinpianyi.R;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.run.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The quantity dialog for buying a goods: it starts at the minimum order quantity and adds the
 * chosen quantity only while the stock covers it; building it again keeps the shown buttons working.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplosiveDialogTest {

    /**
     * Minimum 1 and maximum 10 are fixed and only the stock varies, so a test decides whether the
     * starting quantity of 1 is covered: stock 0 is not, stock 5 is.
     */
    private static NewGoodsList goods(int stock) {
        NewGoodsList goods = new NewGoodsList();
        goods.goodsId = "1001";
        goods.goodsName = "冰红茶500ml";
        goods.goodsPacketUnit = "箱";
        goods.minBuyCount = 1;
        goods.maxBuyCount = 10;
        goods.stockCount = stock;
        return goods;
    }

    /**
     * The listener is set before show() so no add can go unrecorded, and idling the main looper
     * runs the dialog's posted work before its views are searched.
     */
    private static View shown(ExplosiveDialog dialog, List<NewGoodsList> added) {
        dialog.setBottomOrderListener(added::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return Views.windowWith(R.id.tv_dialog_input_order_btn);
    }

    @Test
    public void soldOutGoodsCannotBeAddedAtTheStartingQuantity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewGoodsList> added = new ArrayList<>();
        View window = shown(new ExplosiveDialog(activity, goods(0)).builder(), added);

        // With stock 0 the starting quantity 1 exceeds the stock, so the click must leave the list
        // empty and turn the button text into the out-of-stock message.
        TextView add = window.findViewById(R.id.tv_dialog_input_order_btn);
        add.performClick();
        assertTrue(added.isEmpty());
        assertEquals("商品库存不足", add.getText().toString());
    }

    @Test
    public void aSecondBuilderCallStillAddsTheShownQuantity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewGoodsList> added = new ArrayList<>();
        // builder() runs twice on the same dialog and the shown window comes from the second call,
        // so listeners set up by the first pass must still act on the views that are displayed.
        ExplosiveDialog dialog = new ExplosiveDialog(activity, goods(5)).builder();
        View window = shown(dialog.builder(), added);

        // Plus moves 1 to 2, which is within stock 5 and maximum 10, so the add click must pass 2
        // on as the goods' carCount.
        window.findViewById(R.id.tv_dialog_price_plus).performClick();
        assertEquals("2", ((TextView) window.findViewById(R.id.et_dialog_price)).getText().toString());
        window.findViewById(R.id.tv_dialog_input_order_btn).performClick();
        assertEquals(1, added.size());
        assertEquals(2, added.get(0).carCount);
    }
}
