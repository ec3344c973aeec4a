/*
 * Groups the topic page contract. The view accepts page data, list change notices, a goods detail
 * dialog and cart totals. The presenter receives the page bean and each page of goods.
 */
package com.bellavan.pinpianyi.presenter.topic;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.home.TopicPageBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public interface ITopicContact {

    interface ITopicView extends IBaseView {

        void setPageData(TopicPageBean topicPageBean);

        void adapterNotify();

        void showGoodsDialog(NewGoodsList newGoodsList);

        void setOrderAmount(TopicPageBean mTopicPageBean, String amountText, String orderCount);
    }

    interface ITopicPresenter extends IBasePresenter {

        void respondData(TopicPageBean topicPageBean);

        void respondGoodsListData(List<NewGoodsList> topicPageBean);
    }
}
