/*
 * Maps screen class simple names to page codes in a table built on first call and reused
 * afterwards. The codes follow the section comments: 10000s for the buying pages, 20000 for
 * category, 30000s for the cart, 40000s for the personal center, and single codes for the voucher,
 * web, scan, advertisement and search screens.
 */
package com.bellavan.pinpianyi.config;

import java.util.HashMap;
import java.util.Map;

public class PageCollect {
    /**
     * Null until the first getPageCollect call, then shared by every caller.
     */
    private static Map<String, String> pageColect;

    /**
     * Synchronized so two threads calling first at once cannot each build a map; the live mutable
     * HashMap is returned, so a caller's put or remove changes it for everyone.
     */
    public static synchronized Map<String, String> getPageCollect() {
        // Filled once; later calls go straight to the return.
        if (pageColect == null) {
            pageColect = new HashMap<>();
            // MainActivity and SpellSortFragment both map to PPYMALL-10000, so a code alone does
            // not identify one screen.
            pageColect.put("MainActivity", "PPYMALL-10000");

            //拼上购
            pageColect.put("SpellSortFragment", "PPYMALL-10000");
            pageColect.put("LimitedTimeBuyActivity", "PPYMALL-10001");
            pageColect.put("GoodsDetailActivity", "PPYMALL-10002");
            pageColect.put("TopicGoods2Activity", "PPYMALL-10003");
            pageColect.put("RegularPurchaseActivity", "PPYMALL-10004");
            pageColect.put("SpecialDetailActivity", "PPYMALL-10005");


            //分类
            pageColect.put("NewSpellSort2Fragment", "PPYMALL-20000");


            //购物车
            pageColect.put("PurchaseCarV3Fragment", "PPYMALL-30000");
            pageColect.put("RecommendOrderActivity", "PPYMALL-30001");
            pageColect.put("CollectOrderActivity", "PPYMALL-30002");



            //领券中心
            pageColect.put("VoucherCenterActivity", "PPYMALL-90000");
            //webAct
            pageColect.put("WebLoadActivity", "PPYMALL-80000");
            //扫一扫
            pageColect.put("ScanBuyActivity", "PPYMALL-70000");
            pageColect.put("AdvertisementActivity", "PPYMALL-60000");
            pageColect.put("Search2Activity", "PPYMALL-50000");
            //个人中心 我的
            pageColect.put("MeFragment", "PPYMALL-40000");

            pageColect.put("PersonStoresInfoActivity", "PPYMALL-40001");
            //我的钱包
            pageColect.put("MyWalletActivity", "PPYMALL-40002");
            pageColect.put("MyWalletDetailsActivity", "PPYMALL-40003");
            //会员中心
            pageColect.put("MemberCenterActivity", "PPYMALL-40004");
            //我的优惠
            pageColect.put("MyRedPacketActivity", "PPYMALL-40005");

            //我的订单
            pageColect.put("MyOrderActivity", "PPYMALL-40006");
            //订单详情
            pageColect.put("OrderDetailActivityV1", "PPYMALL-40007");
            //物流
            pageColect.put("LogisticsActivity", "PPYMALL-40008");
            //售后列表
            pageColect.put("AfterSaleActivity", "PPYMALL-40009");
            //设置
            pageColect.put("SettingActivity", "PPYMALL-40010");
            //订金预售活动
            pageColect.put("PreSellActivityActivity", "PreSellActivityActivity");

        }

        // A name not in the table gives null from get, e.g. get("Unknown") returns null.
        return pageColect;
    }

}
