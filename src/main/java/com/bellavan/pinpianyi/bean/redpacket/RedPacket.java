/*
 * Holds one red packet with its ids, amounts, usage window, order and platform limits, display
 * texts, and UI state flags such as selected, checked and openInstruction that views toggle. It is
 * Serializable so it can travel through Java serialization. Several String fields start as "" and
 * several numbers start at 0, so reading them before they are filled does not meet null.
 */
package com.bellavan.pinpianyi.bean.redpacket;

import java.io.Serializable;

public class RedPacket implements Serializable {
    public String id = "";
    /**
     * amount is a double, while packetAmount, orderAmount and useRedPacketAmount are longs, so
     * mixing them needs a conversion.
     */
    public double amount = 0;
    public String name = "";
    public String code = "";
    public String avalibleGoodsTypes = "";
    public long avalibleOrderAmount = 0;
    public String availableStartTime = "";
    public String availableEndTime = "";
    public int avaliblePayType = 0;
    /**
     * Unlike its neighbours it has no initializer, so it stays null until it is set.
     */
    public String instructions ;      //红包使用规则说明
    public String type = "";
    public int avaliblePlatform = 0;
    public boolean selected;    // 为选中状态
    public boolean isShowInstructionBtn;    // 是否显示使用说明 "i"
    public boolean openInstruction;     // 是否展开使用说明
    /**
     * Selection state is kept twice: as this String, starting at "0", and as the booleans selected
     * and checked.
     */
    public String selectStatus = "0";
    public int status = 0;
    public String availableLimitText;// 满30元可使用，当日达商品可用',
    public String availableDateLimitText;//	有效期限
    public String availablePlatformText;// 适用平台文字
    public long orderAmount;
    public long useRedPacketAmount;
    public String availableOrderAmountText;
    public String availableOrderAmount;
    public boolean checked;
    public boolean expired;
    public boolean overdue;//零钱包面板过期
    public int availableGoodsType;

    public long packetAmount;
    public String packetId;
    public String packetName;
    public String redPacketGoodsText;
    public String eventId;
    public String basketName;
    public String basketId;
    public String disabledExplainText; //不可用说明
    public String userRedPacketId; // 红包id
    public String settlePopupText;//红包使用说明文字,
    public boolean selectable;//是否可用(是/否)
}
