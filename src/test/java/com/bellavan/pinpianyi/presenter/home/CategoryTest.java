/*
 * Drives HomePresenter against data/category through a view built as a dynamic proxy. It loads the
 * category list, then the goods of the second category, then adds that category's first goods to
 * the cart. The proxy records the first argument of the two success callbacks and the message of
 * toast and error, and ignores every other method. So seen grows by one entry per step, and each
 * step waits for the next index.
 */
package com.bellavan.pinpianyi.presenter.home;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.home.SpellSort;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.home.HomePresenter;
import com.bellavan.pinpianyi.presenter.home.ISpellSortView;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.tools.RedPointManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The category tab's data (HomePresenter, as NewSpellSort2Fragment drives it): the category list (the
 * served "all" entry, code -1, asks for no category), the goods of a chosen category, and adding one to
 * the cart (request sent, cart badge set to the answer's goods type count).
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Entries are lists from the success callbacks or strings prefixed with "toast:" or "error:".
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    /** The tab's view: records the calls this job rests on, ignores the rest. */
    private final ISpellSortView view = (ISpellSortView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{ISpellSortView.class}, (InvocationHandler) (proxy, method, args) -> {
                // Calls are told apart by method name alone, so overloads of the same name would
                // fall into the same case.
                switch (method.getName()) {
                    case "setGoodsTypeSuccess":
                    case "getDutchListDataSuccess":
                        seen.add(args[0]);
                        break;
                    case "toast":
                    case "error":
                        seen.add(method.getName() + ":" + args[0]);
                        break;
                    default:
                        break;
                }
                // The handler returns null for every method. That suits void methods, but a method
                // with a primitive return type would throw NullPointerException when called.
                return null;
            });

    @Test
    public void listsCategoriesAndTheirGoodsAndAddsToTheCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/category").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            HomePresenter presenter = new HomePresenter(ApplicationProvider.getApplicationContext(), view);
            // Categories arrive through setGoodsTypeSuccess as a list, which becomes entry 0.
            presenter.getSpellSortData(false);
            idleUntil(() -> seen.size() >= 1);
            @SuppressWarnings("unchecked")
            List<SpellSort> sorts = (List<SpellSort>) seen.get(0);
            assertEquals(3, sorts.size());
            // The first entry's code is empty: this is the served "all" entry that the class
            // comment describes as code -1.
            assertEquals("", sorts.get(0).code);
            assertEquals("饮料", sorts.get(1).name);

            // The second entry's code is sent, and the query must carry goodsCategory=C01.
            presenter.getDutchListData(sorts.get(1).code, 1, 0, null, false);
            idleUntil(() -> seen.size() >= 2);
            BackendStandIn.Request request = backend.lastRequest("/ppy-mall/search/goods");
            assertTrue(request.query, request.query.contains("goodsCategory=C01"));
            @SuppressWarnings("unchecked")
            List<NewGoodsList> goods = (List<NewGoodsList>) seen.get(1);
            assertEquals("G3001", goods.get(0).goodsId);

            NewGoodsList first = goods.get(0);
            // carCount is set on the goods object handed to addGoodsToCar, and the request body is
            // checked for that goods id.
            first.carCount = 1;
            presenter.addGoodsToCar("m1", first);
            idleUntil(() -> seen.size() >= 3);
            BackendStandIn.Request add = backend.lastRequest("/ppy-mall/user/cart/v2");
            assertNotNull(add);
            assertTrue(add.body, add.body.contains("G3001"));
            assertEquals("toast:加入购物车成功", seen.get(2));
            // The badge becomes "4", the goods type count from the add-to-cart answer.
            assertEquals("4", RedPointManager.getRedPointNum());
        }
    }
}
