/*
 * Maps an action code, received as a string, to a navigation step from the given activity. Most
 * codes start a screen with extras taken from params, params2 and intentSource. Codes 7, 9, 15 and
 * 17 change the main screen's tab or item through events, code 30 shows a bottom popup, and
 * several codes delegate to the target class's static start helper. Every unlisted code falls
 * through to a web page titled 温馨提示, whose URL comes from HttpConsManager. Nothing is returned, so
 * callers cannot tell which branch ran.
 */
package com.bellavan.pinpianyi.tools;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.bean.eventbus.MainTabEvent;
import com.bellavan.pinpianyi.cash_prize.CashPrizeActivity;
import com.bellavan.pinpianyi.view.GroupActivity;
import com.bellavan.pinpianyi.view.brand_distribution.NoReportDetailActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanCouponsActivity;
import com.bellavan.pinpianyi.view.common.DeepLinkActivity;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2Activity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.bellavan.pinpianyi.view.home.coupon.UseCouponActivity;
import com.bellavan.pinpianyi.view.home.presell.PreSellActivityActivity;
import com.bellavan.pinpianyi.view.login.ResetPasswordActivity;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.person.MyWalletActivity;
import com.bellavan.pinpianyi.view.person.PersonStoresInfoActivity;
import com.bellavan.pinpianyi.view.person.ScanPatternActivity;
import com.bellavan.pinpianyi.view.person.SettingActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.promote.RebateActivity;
import com.bellavan.pinpianyi.view.purchase.PayOrderActivity;
import com.bellavan.pinpianyi.view.purchase.RegularPurchaseActivity;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;

import org.greenrobot.eventbus.EventBus;

public class ActivityRouter {

    /**
     * actionType must be non-null, since a switch on a null string throws NullPointerException.
     * params and params2 are only forwarded as extras or helper arguments; only cases 9 and 16
     * check them for emptiness.
     */
    public static void intentActivity(Activity activity, String intentSource, String actionType, String params, String params2) {
        Intent intent = new Intent();
        switch (actionType) {
            // Codes 1 and 40 both open goods detail, with params as the goods id and intentSource
            // forwarded.
            case "1":
            case "40":
                intent.setClass(activity, GoodsDetailActivity.class);
                intent.putExtra("goodsId", params);
                intent.putExtra("intentSource", intentSource);
                activity.startActivity(intent);
                break;
            case "2":
                intent.setClass(activity, RebateActivity.class);
                intent.putExtra("intentSource", intentSource);
                activity.startActivity(intent);
                break;
            case "3":
                intent.setClass(activity, MyRedPacketActivity.class);
                // resourceType is fixed at "0" for this route, and params is ignored.
                intent.putExtra("resourceType", "0");
                activity.startActivity(intent);
                break;
            case "4":
            // Codes 4 and 5 open the same wallet screen with no extras.
            case "5":
                intent.setClass(activity, MyWalletActivity.class);
                activity.startActivity(intent);
                break;
            case "6":
                intent.setClass(activity, MyOrderActivity.class);
                activity.startActivity(intent);
                break;
            case "7":
                // No Intent is started here; the tab change goes through EventBusManager.
                EventBusManager.setMainTab(TabFragmentManager.TAB_SPELL_SORT);
                break;
            case "8":
                //搜索页
                intent.setClass(activity, Search2Activity.class);
                activity.startActivity(intent);
                break;
            case "9":
                // Empty params does nothing. Otherwise params must be numeric: "3" passes 3, while
                // "a3" throws NumberFormatException out of this method.
                if (!TextUtils.isEmpty(params)) {
                    EventBusManager.setMainItemType(Integer.parseInt(params), -1, -1, "");
                }
                break;
            case "10":
                intent.setClass(activity, PayOrderActivity.class);
                intent.putExtra("payOrder", params);
                activity.startActivity(intent);
                break;
            case "11":
                intent.setClass(activity, PersonStoresInfoActivity.class);
                activity.startActivity(intent);
                break;
            case "12":
                intent.setClass(activity, SettingActivity.class);
                activity.startActivity(intent);
                break;
            case "13":
                intent.setClass(activity, ResetPasswordActivity.class);
                activity.startActivity(intent);
                break;
            case "14":
                intent.setClass(activity, WebLoadActivity.class);
                intent.putExtra("title", "客服");
                intent.putExtra("url", params);
                activity.startActivity(intent);
                break;
            case "15":
                // A sticky post, so a subscriber that registers after this call still receives the
                // tab event; code 17 does the same for the user tab.
                EventBus.getDefault().postSticky(new MainTabEvent(TabFragmentManager.TAB_MARKET_PURCHASE));
                break;
            case "16":
                //活动明细页面
                intent.setClass(activity, TopicGoods2Activity.class);
                // topicId and guideId are added together and only when params is non-empty, so
                // params2 on its own is dropped.
                if (!TextUtils.isEmpty(params)) {
                    intent.putExtra("topicId", params);
                    intent.putExtra("guideId", params2);
                }
                intent.putExtra("intentSource", intentSource);
                activity.startActivity(intent);
                break;
            case "17":
                EventBus.getDefault().postSticky(new MainTabEvent(TabFragmentManager.TAB_USER));
                break;
            case "20":
                //拼销明细页面
                intent.setClass(activity, SpellSortActivity.class);
                intent.putExtra("actionParam", params);
                activity.startActivity(intent);
                break;
            case "21":
                intent.setClass(activity, GroupActivity.class);
                // Codes 21, 22 and 23 open the same GroupActivity and differ only in queryType 1,
                // 2 or 3.
                intent.putExtra("queryType", 1);
                activity.startActivity(intent);
                break;
            case "22":
                intent.setClass(activity, GroupActivity.class);
                intent.putExtra("queryType", 2);
                activity.startActivity(intent);
                break;
            case "23":
                intent.setClass(activity, GroupActivity.class);
                intent.putExtra("queryType", 3);
                activity.startActivity(intent);
                break;
            case "24":
                //定期购
                intent.setClass(activity, RegularPurchaseActivity.class);
                activity.startActivity(intent);
                break;
            case "30":
                //底部信息弹窗
                if (activity instanceof BaseActivity) {
                    HideBottomInfoPop hideBottomInfoPop = new HideBottomInfoPop(activity);
                    hideBottomInfoPop.setShowType(params);
                    hideBottomInfoPop.showAndGetData(((BaseActivity) activity).fl_main_root);
                }
                break;
            case "31":
                CashPrizeActivity.startAc(activity);
                break;
            case "32":
                //跳扫码页
                Intent intent1 = new Intent(activity, ScanPatternActivity.class);
                intent1.putExtra("scanEqCode", params);
                activity.startActivity(intent1);
                break;
            case "33":
                //预售活动
                intent.setClass(activity, PreSellActivityActivity.class);
                intent.putExtra("preSellId", params);
                activity.startActivity(intent);
                break;
            case "35":
                FullRebateActivity.startAc(activity, params);
                break;
            case "36":
                // Codes 36 and 37 open web pages whose URLs come from HttpConsManager; params is
                // not used by either.
                WebLoadActivity.startThisAc(activity, "会员中心", HttpConsManager.getInstance().getMemberUrlInfo(), false);
                break;
            case "37":
                WebLoadActivity.startThisAc(activity, "会员特价", HttpConsManager.getInstance().vipSpecial(), false);
                break;
            case "38":
                //可用领券列表
                UseCouponActivity.startAc(activity, 0);
                break;
            case "39":
                //秒杀
                SecKillActivity.startAc(activity, "", "");
                break;
            case "41":
                //报备明细
                NoReportDetailActivity.startAc(activity, params);
                break;
            case "42":
                //扫码领券
                ScanCouponsActivity.startAc(activity);
                break;
            case "43":
                // Passes a fixed 1 together with params to DeepLinkActivity.
                DeepLinkActivity.startAc(activity, 1, params);
                break;
            default:
                // Reached for any code not listed above, such as "18" or "34": rather than
                // failing, the route opens the page from getUpdataAppUrl.
                intent.setClass(activity, WebLoadActivity.class);
                intent.putExtra("url", HttpConsManager.getInstance().getUpdataAppUrl());
                intent.putExtra("title", "温馨提示");
                activity.startActivity(intent);
                break;
        }
    }
}
