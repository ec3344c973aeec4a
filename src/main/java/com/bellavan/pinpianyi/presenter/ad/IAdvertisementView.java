/*
 * Callbacks the ad presenter uses for a red packet reminder and home-page visibility.
 */
package com.bellavan.pinpianyi.presenter.ad;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.ad.RedPacketRemind;

public interface IAdvertisementView extends IBaseView {

    void redPacketRemindOk(RedPacketRemind redPacketRemind);

    void hideHomePage(boolean hideHomePage);
}
