/*
 * Contract that AdvertisementPresenter fulfils: fetching, caching and choosing ads, and reporting
 * ad actions through its model.
 */
package com.bellavan.pinpianyi.presenter.ad;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.ad.AdGoodsListBean;
import com.bellavan.pinpianyi.bean.ad.AdLaunchListBean;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;

import java.util.List;

/**
 * 广告接口
 */

public interface IAdvertisementPresenter extends IBasePresenter {

    void setView(IAdvertisementView mView);

    void redPacketRemindOk(RedPacketRemind redPacketRemind);

    /**
     * 获取网络广告图
     */
    void getAdInfoForNetData();

    /**
     * Receives the fetched goods and launch lists, either of which may be null, plus the flag
     * passed on to the view.
     */
    void getAdInfoForNetDataOk(List<AdGoodsListBean> goodsList, List<AdLaunchListBean> launchList, boolean hideHomePage);

    /**
     * 获取本地广告图
     */
    Object getAdInfoForLocationDataOk();

    void sendToServiecAction(String analyzeType, String recordId, String recordType);
}
