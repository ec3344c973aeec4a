/*
 * Declares the callbacks a red packet presenter receives from RedPacketModel: packet lists, usable
 * and unusable settlement lists, and one exchanged packet.
 */
package com.bellavan.pinpianyi.model.redpacket;

import com.bellavan.pinpianyi.base.IBasePresenter;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import java.util.List;

public interface IRedPacketPresenter extends IBasePresenter {
    void respondRedPacketListSuccess(List<RedPacket> data);


    void respondCarOrSureRedList(List<RedPacket> data);

    void respondNoUseCarOrSureRedList(List<RedPacket> data);

    void respondRedPExchangeSuccess(RedPacket data);
}
