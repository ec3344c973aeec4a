/*
 * Both tests follow one pattern. Each starts the backend on the combo-and-history data and points
 * the app at it. It then builds a presenter whose anonymous view appends chosen callbacks to the
 * shared seen list, and idles until two entries are there. Entries appear in the order the
 * presenter called the view, so checks by index test call order as well as content. The requests
 * the backend recorded are read back to check the paging the presenter sent.
 */
package com.bellavan.pinpianyi.presenter.special;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.bean.purchase.ComboShopBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.special.ISpecialGoodsView;
import com.bellavan.pinpianyi.presenter.special.SpecialGoodsPresenter;
import com.bellavan.pinpianyi.run.AppBackend;
import com.bellavan.pinpianyi.view.historygoods.presenter.HistoryGoodsPresenter;
import com.bellavan.pinpianyi.view.historygoods.presenter.HistoryGoodsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The special combo list (SpecialGoodsPresenter, as SpecialGoodsActivity drives it: the A/B answer first,
 * then the first page), and the history goods page (HistoryGoodsPresenter) when the server answers an
 * error code: its message is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ComboAndHistoryTest {
    /**
     * JUnit 4 makes a new instance per test method, so each test starts with an empty list; the
     * copy-on-write list lets the polling lambda read its size while callbacks add to it, without
     * locking.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    @Test
    public void comboListComesAfterTheLayoutTest() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/combo-and-history").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Only the combo list, the A/B answer and errors are recorded; the other callbacks are
            // no-ops so they never count toward the size being waited on.
            SpecialGoodsPresenter presenter = new SpecialGoodsPresenter(new ISpecialGoodsView() {
                @Override
                public void setSpecialGoodsSuccess(List<ComboShopBean> list) {
                    seen.add(list);
                }

                @Override
                public void showAddGoodsToCarSuccess(CarV2Bean bean) {
                }

                @Override
                public void setLoadMoreBottom(String msg) {
                }

                @Override
                public void getComboAbTestBack(int results) {
                    seen.add("ab:" + results);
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
                }
            });
            // The test calls only getComboAbTest and the view's callbacks merely record, so the
            // list request checked below can only come from the presenter itself after the A/B
            // answer.
            presenter.getComboAbTest();
            // Two entries are expected: the A/B answer, then the list or an error; idleUntil gives
            // up after about 5 s.
            idleUntil(() -> seen.size() >= 2);

            // Index 0 being the A/B entry proves that callback ran before the list arrived.
            assertEquals("ab:1", seen.get(0));
            BackendStandIn.Request list = backend.lastRequest("/ppy-mall/shopping/combo/list");
            assertNotNull(list);
            // The query is passed as the failure message, so a failing run shows what was actually
            // sent.
            assertTrue(list.query, list.query.contains("pageNum=1") && list.query.contains("pageSize=10"));
            @SuppressWarnings("unchecked")
            List<ComboShopBean> combos = (List<ComboShopBean>) seen.get(1);
            assertEquals("K1", combos.get(0).comboId);
            assertEquals(2, combos.get(0).comboGoods.size());
        }
    }

    @Test
    public void historyGoodsShowsTheServersMessageOnAnErrorCode() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/combo-and-history").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            // Unlike the combo view, this one records hideDialog, so the test can check that the
            // dialog is hidden after the error is shown.
            HistoryGoodsPresenter presenter = new HistoryGoodsPresenter(new HistoryGoodsView() {
                @Override
                public void getClassicsRegressBack(List<NewGoodsList> goodsLists) {
                    seen.add(goodsLists);
                }

                @Override
                public void showDialog() {
                }

                @Override
                public void hideDialog() {
                    seen.add("hide");
                }

                @Override
                public void error(String message) {
                    seen.add("error:" + message);
                }

                @Override
                public void toast(String message) {
                }
            });
            presenter.getClassicsRegress();
            // Two entries are expected: the error message, then the hide.
            idleUntil(() -> seen.size() >= 2);

            BackendStandIn.Request request = backend.lastRequest("/ppy-mall/searchPage/classics/regress");
            // The page size is looked for in the JSON request body rather than in the query
            // string.
            assertTrue(request.body, request.body.contains("\"pageSize\":15"));
            // The error entry must come first, so the message is shown before the dialog is
            // hidden.
            assertEquals("error:请先登录", seen.get(0));
            assertEquals("hide", seen.get(1));
        }
    }
}
