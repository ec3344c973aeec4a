/*
 * Describes one cart basket and its totals. It holds the name and floating-view flag, selection
 * state and the CarGroupBean groups inside it. It also carries the amounts and texts for
 * preferential, freight, payment and red packet deductions, and keeps red packets in separate
 * usable and unusable lists.
 */
package com.bellavan.pinpianyi.bean.purchase;

import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import java.util.List;

public class CarJsonBean {
    public String refreshKey;
    public boolean refresh;
    public String basketName;
    public boolean isFloatView;
    /**
     * Starts true, so a new basket counts as selected until a value is set.
     */
    public boolean isSelect = true;
    public List<CarGroupBean> groupList;
    public int selected;
    public long useRedPacketAmount;
    public boolean showRedPacketButton;
    public long beyondPrice;
    public String promId;
    public String promType;
    public String promText;
    public long preferentialAmount;
    public String preferentialAmountText;
    public String preferentialAmountTextNew;
    public String spellSavePriceText;
    public long comboPrefAmount;
    public long goodsAmount;
    public long freightAmount;
    public String freightAmountText;
    public long paymentAmount;
    public long paymentAmountNew;
    public int locationSel;
    public int linkText;
    public long promPrefAmount;
    public long memberPrefAmount;
    public long redPacketGoodsAmount;
    public String redPacketGoodsText;
    public String settlePopupText;
    public long redPacketDeductedAmount;
    /**
     * Kept apart from notAvailableRedPacketList, so both must be read to see every red packet.
     */
    public List<RedPacket> availableRedPacketList;
    public List<RedPacket> notAvailableRedPacketList;
    public String groupNo;
    public long orderAmount;
    public String notSatisfyRedPacketText;
    public String basketId;
    public long moneyOffAmount;
    public int goodsCount;
    public int goodsTypeCount;
    public String beyondSpecifiedSkuLimitText;
    public String redPacketCommentText;
    public String gatherTogetherDeliver;
    public boolean existRedPackage;

    public CarJsonBean(){}
    /**
     * Fills only the name and floating-view flag; other fields keep Java defaults, except
     * isSelect, which stays true.
     */
    public CarJsonBean(String name,boolean isFloatView){
        basketName = name;
        this.isFloatView = isFloatView;
    }
}
