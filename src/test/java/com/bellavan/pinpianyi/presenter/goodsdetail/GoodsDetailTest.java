/*
 * Calls GoodsDetailPresenter directly against data/goods-detail-data, with a view that records the
 * callbacks it cares about into one list in arrival order. One test loads goods G1001, checks its
 * price, banner count and first step price, and then claims coupon C9. The other asks for G404 and
 * expects the error callback with the server's message. Callbacks arrive asynchronously, so each
 * step waits with idleUntil for the list to grow before reading it by index.
 */
package com.bellavan.pinpianyi.presenter.goodsdetail;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.purchase.PreferentialBean;
import com.bellavan.pinpianyi.bean.purchase.SecurityRuleDetail;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.presenter.goodsdetail.GoodsDetailPresenter;
import com.bellavan.pinpianyi.presenter.goodsdetail.IGoodsDetailView;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The goods detail screen's data (GoodsDetailPresenter, as GoodsDetailActivity drives it): the goods with
 * its price, pictures and step prices; claiming a coupon; and a goods id the server does not know (its message
 * is shown). Adding to the cart is GoodsDetailActivityTest's, through the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Each entry is either a goods object or a string prefixed with its kind, such as "badge:",
     * "error:" or "toast:", or the plain string "coupon". One list therefore shows both the order
     * and the kind of callbacks.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    private final IGoodsDetailView view = new IGoodsDetailView() {
        @Override
        public void setGoodsDetailDataSuccess(NewGoodsList goods) {
            seen.add(goods);
        }

        @Override
        public void updateGoodsCarRedTag(String tagNum) {
            seen.add("badge:" + tagNum);
        }

        @Override
        public void setShowGoodsDialog(NewGoodsList goodsInfo) {
        }

        @Override
        public void goodsSimilarSuccess(List<NewGoodsList> goodsList) {
        }

        @Override
        public void preferentialSuccess(PreferentialBean preferentialBean) {
        }

        @Override
        public void getCouponOk() {
            seen.add("coupon");
        }

        @Override
        public void queryRuleDetailOk(List<SecurityRuleDetail> securityRuleDetails) {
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
    public void showsTheGoodsAndClaimsACoupon() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail-data").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            GoodsDetailPresenter presenter = new GoodsDetailPresenter(ApplicationProvider.getApplicationContext(), view);
            presenter.getGoodsDetailData("G1001", true);
            // The result of idleUntil is not asserted. If nothing arrives, seen.get(0) throws
            // IndexOutOfBoundsException.
            idleUntil(() -> seen.size() >= 1);

            NewGoodsList goods = (NewGoodsList) seen.get(0);
            assertEquals(4800, goods.sellPrice);
            // The banner pictures are kept by the presenter rather than passed to the view, so
            // they are read from it.
            assertEquals(2, presenter.getBannerData().size());
            assertEquals(4600, goods.ladderSaleList.get(0).ladderPrice);

            // Index 1 is checked because the goods entry already sits at 0, and getCouponOk adds
            // "coupon".
            presenter.getCoupon("C9");
            idleUntil(() -> seen.size() >= 2);
            assertEquals("coupon", seen.get(1));
            // The coupon id travels in the path and the request must be a POST.
            assertEquals("POST", backend.lastRequest("/ppy-mall/shopping/coupon/C9").method);
        }
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail-data").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            GoodsDetailPresenter presenter = new GoodsDetailPresenter(ApplicationProvider.getApplicationContext(), view);
            presenter.getGoodsDetailData("G404", true);
            idleUntil(() -> seen.size() >= 1);
            // An unknown id reaches error(), not toast(), carrying the server's own message.
            assertEquals("error:商品不存在", seen.get(0));
        }
    }
}
