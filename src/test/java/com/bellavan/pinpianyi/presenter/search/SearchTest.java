/*
 * Calls Search2Presenter directly with a recording view against data/search-results/found and
 * data/search-results/empty. With the found data, a search returns two goods, and the presenter
 * keeps eight of the nine served suggested words, ending with 更多. Adding a result to the cart then
 * sends a POST and calls both toast and sendAddGoodsEvent. With the empty data, mGoodsLists stays
 * empty and the guessed goods fill mLikeGoodsLists through respondLikeData.
 */
package com.bellavan.pinpianyi.presenter.search;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.view.search.bean.SearchPageBaseBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.search.ISearch2View;
import com.bellavan.pinpianyi.presenter.search.Search2Presenter;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The search screen's data (Search2Presenter, as Search2Activity drives it): the results of a typed word
 * with at most eight suggested words (seven and "更多"), adding a result to the cart, and an empty result
 * that falls back to the guess-you-like goods.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Entries are goods lists or strings such as "recommend", "like", "added", or "toast:" and
     * "error:" messages.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    private final ISearch2View view = new ISearch2View() {
        @Override
        public void recommendKey() {
            seen.add("recommend");
        }

        @Override
        public void associativeWordsOK() {
        }

        @Override
        public void respondLikeData() {
            seen.add("like");
        }

        @Override
        public void sendAddGoodsEvent(int goodsTypeCount) {
            seen.add("added");
        }

        @Override
        public void showSearchGoodsList(List<NewGoodsList> goods) {
            seen.add(goods);
        }

        @Override
        public void searchPageBaseInfoBack(SearchPageBaseBean bean) {
        }

        @Override
        public void showDialog() {
        }

        @Override
        public void hideDialog() {
        }

        @Override
        public void error(String message) {
            seen.add("error:" + message);
        }

        @Override
        public void toast(String message) {
            seen.add("toast:" + message);
        }
    };

    @Test
    public void typedWordShowsItsGoodsAndAddsOneToTheCart() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/search-results/found").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Search2Presenter presenter = new Search2Presenter(view);
            // pageNum is a public field and must be set before searching, since the request has to
            // carry pageNum=1.
            presenter.pageNum = 1;
            presenter.getSearchData("可乐", "", "", "", 0, "", true);
            // The test waits for two entries: the goods list, expected at index 0, and one more
            // callback.
            idleUntil(() -> seen.size() >= 2);

            BackendStandIn.Request request = backend.lastRequest("/ppy-mall/search/goods");
            assertNotNull(request);
            assertTrue(request.query, request.query.contains("pageNum=1"));
            // Only the presence of goodsName= is checked, because the typed word would appear
            // percent-encoded in the query.
            assertTrue(request.query, request.query.contains("goodsName="));
            @SuppressWarnings("unchecked")
            List<NewGoodsList> shown = (List<NewGoodsList>) seen.get(0);
            assertEquals(2, shown.size());
            assertEquals("G1001", shown.get(0).goodsId);
            // nine words served: seven of them and "更多"
            assertEquals(8, presenter.mRecommendBeans.size());
            assertEquals("更多", presenter.mRecommendBeans.get(7).name);

            NewGoodsList goods = shown.get(0);
            goods.carCount = 2;
            presenter.addGoodsToCar(goods);
            // The test waits for two more entries. contains is used rather than an index, because
            // the order of the toast and "added" is not checked.
            idleUntil(() -> seen.size() >= 4);
            BackendStandIn.Request add = backend.lastRequest("/ppy-mall/user/cart/v2");
            assertNotNull(add);
            assertEquals("POST", add.method);
            assertTrue(add.body, add.body.contains("G1001"));
            assertTrue(seen.toString(), seen.contains("toast:加入购物车成功"));
            assertTrue(seen.toString(), seen.contains("added"));
        }
    }

    @Test
    public void emptyResultAsksForTheGuessedGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/search-results/empty").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            Search2Presenter presenter = new Search2Presenter(view);
            presenter.pageNum = 1;
            presenter.getSearchData("没有的词", "", "", "", 0, "", true);
            // Two entries are awaited here as well, and "like" among them shows the fallback ran.
            idleUntil(() -> seen.size() >= 2);

            assertTrue(seen.toString(), seen.contains("like"));
            // The empty result leaves mGoodsLists at zero, while the guessed list holds the single
            // served goods G2001.
            assertEquals(0, presenter.mGoodsLists.size());
            assertEquals(1, presenter.mLikeGoodsLists.size());
            assertEquals("G2001", presenter.mLikeGoodsLists.get(0).goodsId);
        }
    }
}
