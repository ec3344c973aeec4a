/*
 * One ad response: a hide-home flag, a sign-rule flag, goods ads, launch ads and a red-packet
 * reminder. Each list is null until filled.
 */
package com.bellavan.pinpianyi.bean.ad;

import java.util.List;

public class AdInfoBean {

    /**
     * 是否隐藏首页跳转
     */
    public boolean hideHome;
    /**
     * 是否存在签收激励规则
     */
    public boolean signRuleExistFlag;
    /**
     * 商品广告信息
     */
    public List<AdGoodsListBean> goodsList;
    /**
     * 启动广告信息
     */
    public List<AdLaunchListBean> launchList;
    /**
     * 商品广告红包提醒
     */
    public RedPacketRemind redPacketRemind;
}
