/*
 * The test drives TopicPresenter in two stages through one shared view that records page data,
 * adapter notifications and errors into seen. getTopicData for topic T7 must yield two recorded
 * calls, the first being the page bean. getTopicGoodsList for T7 with an empty category must then
 * add a third. The goods are then read from the presenter's own list, not from the view.
 */
package com.bellavan.pinpianyi.presenter.topic;

import static com.bellavan.pinpianyi.run.Views.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellavan.pinpianyi.backend.BackendStandIn;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;
import com.bellavan.pinpianyi.bean.home.TopicPageBean;
import com.bellavan.pinpianyi.presenter.topic.ITopicContact;
import com.bellavan.pinpianyi.presenter.topic.TopicPresenter;
import com.bellavan.pinpianyi.run.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The topic goods page (TopicPresenter, as TopicGoods2PageFragment in TopicGoods2Activity drives it): the
 * topic's name for the title, then its goods of all categories (no category asked for).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicGoodsTest {
    private final List<Object> seen = new CopyOnWriteArrayList<>();

    /**
     * A field rather than a local, so any presenter built in the class reports into the same seen
     * list; callbacks that are not recorded are no-ops.
     */
    private final ITopicContact.ITopicView view = new ITopicContact.ITopicView() {
        @Override
        public void setPageData(TopicPageBean topicPageBean) {
            seen.add(topicPageBean);
        }

        @Override
        public void adapterNotify() {
            seen.add("notify");
        }

        @Override
        public void showGoodsDialog(NewGoodsList newGoodsList) {
        }

        @Override
        public void setOrderAmount(TopicPageBean mTopicPageBean, String amountText, String orderCount) {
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
    };

    @Test
    public void showsTheTopicAndItsGoods() throws Exception {
        try (BackendStandIn backend = BackendStandIn.forResource("data/topic-goods").start()) {
            AppBackend.pointAppAt(backend.baseUrl());
            TopicPresenter presenter = new TopicPresenter(view);
            presenter.getTopicData(true, "T7");
            // Two recorded calls mark the end of the first stage; the cast below assumes the page
            // bean was recorded first.
            idleUntil(() -> seen.size() >= 2);
            assertEquals("夏日饮品节", ((TopicPageBean) seen.get(0)).topicName);

            // An empty category string is passed; the query assertion below shows it leads to no
            // goodsCategory parameter at all.
            presenter.getTopicGoodsList("T7", "");
            // The count keeps growing across stages, so a third entry marks the goods load's
            // callback.
            idleUntil(() -> seen.size() >= 3);
            String query = backend.lastRequest("/ppy-mall/shopping/topics/T7/goods").query;
            assertTrue(query, !query.contains("goodsCategory"));
            // Two goods are held after the load, with G3001 at index 1.
            assertEquals(2, presenter.getGoodsLists().size());
            assertEquals("G3001", presenter.getGoodsLists().get(1).goodsId);
        }
    }
}
