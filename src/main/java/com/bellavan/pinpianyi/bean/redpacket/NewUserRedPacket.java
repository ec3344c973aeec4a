/*
 * Holds a new-user red packet award: several amount fields split by wallet and red packet, a gift
 * bag id and an allow flag.
 */
package com.bellavan.pinpianyi.bean.redpacket;

/**
 * 新人红包 实体类
 */
public class NewUserRedPacket {
    public String id;
    public long totalAmount;
    public long awardAmount;
    public long awardWalletAmount;
    public long awardRedPacketAmount;
    public int redpacketAmount;
    public int walletAmount;
    /**
     * Explicitly 0, the same as the int default.
     */
    public int giftAmount = 0;
    public int giftBagId;
    public long packetAmount;
    public boolean allow; //是否可弹出
}
