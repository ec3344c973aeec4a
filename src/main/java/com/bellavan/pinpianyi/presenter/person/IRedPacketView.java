package com.bellavan.pinpianyi.presenter.person;

import com.bellavan.pinpianyi.base.IBaseView;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import java.util.List;

/**
 * 用户-红包列表接口
 */
public interface IRedPacketView extends IBaseView {

    /**
     * 红包列表数据成功
     */
    void redpacketExchange(List<RedPacket> list);

    /**
     * 加载"重磅推荐"红包
     */
    void setRecommendRedPacket(RedPacket data);

    /**
     * The total of the selected packets arrives as a display String, not a number.
     */
    void setTopSelectRed(String totalPrice);

    void setRedExchangeSuccess(String msg);

    void adapterNotifyView();

    void setRedPacketDataSuccess();

    /**
     * One boolean both shows and hides the empty-state view.
     */
    void isShowEmptyView(boolean isShow);
}
