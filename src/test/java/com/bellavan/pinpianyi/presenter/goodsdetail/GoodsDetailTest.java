package com.bellavan.pinpianyi.presenter.goodsdetail;

import com.bellavan.pinpianyi.screens6.Screens6Views;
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

/**
 * The goods detail screen's data (GoodsDetailPresenter, as GoodsDetailActivity drives it): the goods with
 * its price, pictures and step prices; claiming a coupon; and a goods id the server does not know (its message
 * is shown). Adding to the cart is GoodsDetailActivityTest's, through the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private final Screens6Views views = new Screens6Views();

    private final IGoodsDetailView view = new IGoodsDetailView() {
        @Override
        public void setGoodsDetailDataSuccess(NewGoodsList goods) {
            views.seen.add(goods);
        }

        @Override
        public void updateGoodsCarRedTag(String tagNum) {
            views.seen.add("badge:" + tagNum);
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
            views.seen.add("coupon");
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
            views.seen.add("error:" + message);
        }

        @Override
        public void toast(String message) {
            views.seen.add("toast:" + message);
        }
    };

    @Test
    public void showsTheGoodsAndClaimsACoupon() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail-data").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            GoodsDetailPresenter presenter = new GoodsDetailPresenter(ApplicationProvider.getApplicationContext(), view);
            presenter.getGoodsDetailData("G1001", true);
            views.waitFor(1);

            NewGoodsList goods = (NewGoodsList) views.seen.get(0);
            assertEquals(4800, goods.sellPrice);
            assertEquals(2, presenter.getBannerData().size());
            assertEquals(4600, goods.ladderSaleList.get(0).ladderPrice);

            presenter.getCoupon("C9");
            views.waitFor(2);
            assertEquals("coupon", views.seen.get(1));
            assertEquals("POST", backend.lastRequest("/ppy-mall/shopping/coupon/C9").method);
        }
    }

    @Test
    public void unknownGoodsShowsTheServersMessage() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/goods-detail-data").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            GoodsDetailPresenter presenter = new GoodsDetailPresenter(ApplicationProvider.getApplicationContext(), view);
            presenter.getGoodsDetailData("G404", true);
            views.waitFor(1);
            assertEquals("error:商品不存在", views.seen.get(0));
        }
    }
}
