/*
 * Red-packet reminder attached to goods ads: a sign-rule flag, the red packets, and a link used
 * when the list is empty.
 */
package com.bellavan.pinpianyi.bean.ad;

import com.bellavan.pinpianyi.bean.redpacket.RedPacket;

import java.util.List;

public class RedPacketRemind {

    /**
     * 是否存在签收激励规则
     */
    public boolean signRuleExistFlag;
    /**
     * 红包列表
     */
    public List<RedPacket> redPacketList;
    /**
     * 领取空数据页面跳转链接
     */
    public String emptyLinkUrl;

}
