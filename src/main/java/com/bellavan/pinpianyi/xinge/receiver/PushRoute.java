package com.bellavan.pinpianyi.xinge.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.bellavan.baseutillib.tools.common.AppManager;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.base.BaseActivity;
import com.bellavan.pinpianyi.tools.EventBusManager;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.view.GroupActivity;
import com.bellavan.pinpianyi.view.SplashActivity;
import com.bellavan.pinpianyi.view.brand_distribution.NoReportDetailActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanActivityDetailActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanBuyGoodsActivity;
import com.bellavan.pinpianyi.view.brand_distribution.ScanCouponsActivity;
import com.bellavan.pinpianyi.view.common.DeepLinkActivity;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2Activity;
import com.bellavan.pinpianyi.view.historygoods.HistoryGoodsActivity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.RecommendOrderActivity;
import com.bellavan.pinpianyi.view.home.SpellSortActivity;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.bellavan.pinpianyi.view.home.after_sale.BackOrderDetailActivity;
import com.bellavan.pinpianyi.view.home.coupon.UseCouponActivity;
import com.bellavan.pinpianyi.view.home.gift.GiftCenterActivity;
import com.bellavan.pinpianyi.view.home.month_bill.MonthBillActivity;
import com.bellavan.pinpianyi.view.order.LogisticsActivity;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.origin_plan.AuthorizeActivity;
import com.bellavan.pinpianyi.view.paymentDetial.PaymentDetailsActivity;
import com.bellavan.pinpianyi.view.person.MyWalletActivity;
import com.bellavan.pinpianyi.view.person.MyWalletDetailsActivity;
import com.bellavan.pinpianyi.view.person.PersonStoresInfoActivity;
import com.bellavan.pinpianyi.view.person.SettingActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.promote.RebateActivity;
import com.bellavan.pinpianyi.view.seckill.SecKillActivity;
import com.bellavan.pinpianyi.view.shop_display.ApplyShopDisplayActivity;
import com.bellavan.pinpianyi.view.shop_display.ApplyShopDisplayAwareActivity;
import com.bellavan.pinpianyi.view.shoppingmall.rebate2.FullRebateActivity;
import com.bellavan.pinpianyi.view.sign.PickUpActivity;
import com.bellavan.pinpianyi.view.sign.PickUpRecodeActivity;
import com.bellavan.pinpianyi.view.sign.SignActivity;
import com.bellavan.pinpianyi.view.sign.SignGradeActivity;
import com.bellavan.pinpianyi.view.sign.SignProgressActivity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;
import com.bellavan.pinpianyi.widget.HideBottomInfoPop;
import com.bellavan.pinpianyi.wxapi.EmptyActivity;

public class PushRoute {
    /*
    * 判断跳转方式
    * */
    public static void jumpToOther(Context context, String urlStr, String title) {
        if (TextUtils.isEmpty(urlStr)) {
            return;
        }
        if (urlStr.startsWith("native://app?")) {
            urlStr = urlStr.substring(urlStr.indexOf("url=") + 4, urlStr.length());
        }
        Uri data = Uri.parse(urlStr);
        String scheme = data.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // Scheme matching is exact and case-sensitive, and there is no default branch. Any other
        // scheme, such as "ftp" or "HTTP", falls through silently.
        switch (scheme) {
            case "http":
            case "https":
                jumpToWebPage(urlStr, title, context);
                break;
            case "native":
                jumpToAppPage(data, context);
                break;
            case "wechat":
                jumpToWeChat(data, context);
                break;
        }
    }

    /*
     * 跳转微信小程序
     * */
    private static void jumpToWeChat(Uri data, Context context) {
        // This MainActivity check and launch is repeated in all three route methods, so whichever
        // route runs, MainActivity is started first when it is absent.
        if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The check only looks for the "com.tencent.mm" package. When it is missing, the user sees
        // a toast and nothing is launched, although MainActivity may already have been started
        // above.
        if (AppUtil.appIsAvilible(context, "com.tencent.mm")) {
            String token = TokenUtils.getToken();
            String url = data.getAuthority() + data.getPath() + "?sessionId=" + token;
            Intent intent = new Intent();
            intent.putExtra("id", data.getQueryParameter("wechat_userName"));
            intent.putExtra("url", url);
            intent.setClass(context, EmptyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ToastUtils.showShortToast("该功能只有安装了微信才能使用");
        }
    }

    /*
     * 跳转外部链接
     * */
    private static void jumpToWebPage(String urlStr, String title, Context context) {
        if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // The untouched, non-parsed link string is passed on, so the web page receives exactly
        // what the caller gave. title is used only on this path.
        Intent intent = new Intent();
        intent.putExtra("url", urlStr);
        intent.putExtra("title", title);
        intent.setClass(context, WebLoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*
     * 跳转app中的页面（native）
     * */
    public static void jumpToAppPage(final Uri data, Context context) {
        final String path = data.getPath();
        if (!(context instanceof Activity)) {
            // a push click hands the receiver's context: the screens' startAc then start a new task
            context = new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            };
        }
        // This check runs after the wrapping, so a non-Activity context also gets NEW_TASK on this
        // launch.
        if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // This shared intent is preset with NEW_TASK and reused by the plain setClass branches.
        // Branches that call a screen's startAc helper ignore it, and "/aftersale/detail" builds
        // its own intent.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Matching is on the exact path string, so a trailing slash or a different case lands in
        // the default branch. Query parameters read below are null when absent and are forwarded
        // as-is.
        switch (path) {
            case "/goods/detail":
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", data.getQueryParameter("goodsId"));
                context.startActivity(intent);
                break;
            case "/combo/detail":
                intent.setClass(context, SpecialDetailActivity.class);
                // comboId is forwarded under the key "goodsId", so SpecialDetailActivity reads it
                // from the same extra name that the goods page uses.
                intent.putExtra("goodsId", data.getQueryParameter("comboId"));
                context.startActivity(intent);
                break;
            case "/category/list":
                intent.setClass(context, SpellSortActivity.class);
                intent.putExtra("actionParam", data.getQueryParameter("menuId"));
                context.startActivity(intent);
                break;
            case "/home/tab/me":
                MainActivity.startAc(context, TabFragmentManager.TAB_USER);
                break;
            case "/rebate/detail":
                FullRebateActivity.startAc(context, data.getQueryParameter("rebateId"));
                break;
            case "/compensate/detail":
                intent.setClass(context, PaymentDetailsActivity.class);
                intent.putExtra("compensateId", data.getQueryParameter("compensateId"));
                context.startActivity(intent);
                break;
            case "/user/contact":
                // This picks an activity near the top of AppManager's stack to host a popup. One
                // is subtracted, or two when SplashActivity is tracked. For example, with 4
                // tracked activities and no splash, index is 3. With 4 tracked activities and a
                // splash, index is 2. When the size is smaller than the amount to subtract, the
                // size itself is used unchanged.
                int index = AppManager.getAppManager().getSize();
                int i = AppManager.getAppManager().getActivity(SplashActivity.class) == null ? 1 : 2;
                if (index >= i) {
                    index = AppManager.getAppManager().getSize() - i;
                }
                final Activity activity = AppManager.getAppManager().getIndexActivity(index);
                // The popup is shown only when that activity is a BaseActivity, because it is
                // anchored to that activity's fl_main_root. Any other activity means nothing
                // happens for this path.
                if (activity instanceof BaseActivity) {
                    // The popup is created 100 ms later on the activity's main looper rather than
                    // immediately. The type query parameter is read at that moment from the
                    // captured data, which is why data is final.
                    Handler handler = new Handler(activity.getMainLooper());
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            HideBottomInfoPop windows = new HideBottomInfoPop(activity);
                            windows.setType(data.getQueryParameter("type"));
                            windows.showAndGetData(((BaseActivity) activity).fl_main_root);
                        }
                    }, 100);

                }
                break;
            case "/brand/fee/home":
                ScanCouponsActivity.startAc(context);
                break;
            case "/brand/fee/detail":
                String rewards = data.getQueryParameter("reward");
                // reward is true only for the exact string "1". A missing value or any other value
                // gives false.
                ScanActivityDetailActivity.startAc(context, data.getQueryParameter("id"), "1".equals(rewards));
                break;
            case "/brand/fee/goods":
                ScanBuyGoodsActivity.startAc(context, data.getQueryParameter("id"));
                break;
            case "/brand/fee/apply":
                NoReportDetailActivity.startAc(context, data.getQueryParameter("id"));
                break;
            case "/evaluation/detail":
                intent.setClass(context, WebLoadActivity.class);
                // The web address is built from the evaluate-detail base, the current session
                // token and the id parameter. If id is absent, the URL ends with "&id=null".
                intent.putExtra("url", HttpConsManager.getInstance().getEvaluateDetail() + "?sessionId=" + TokenUtils.getToken() + "&id=" + data.getQueryParameter("id"));
                intent.putExtra("title", "评价详情");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "/shopcart/bd":
                // An event naming the market-purchase tab is sent before RecommendOrderActivity is
                // opened. The page is started regardless of whether anything handles the event.
                EventBusManager.sendMainAcEvent(TabFragmentManager.TAB_MARKET_PURCHASE);
                intent.setClass(context, RecommendOrderActivity.class);
                context.startActivity(intent);
                break;
            case "/shop/display/reward/apply":
                // The apply and detail paths open the same screen with the same id. Only the
                // trailing 0 or 1 differs.
                ApplyShopDisplayAwareActivity.startAc(context, data.getQueryParameter("id"), 0);
                break;
            case "/shop/display/reward/detail":
                ApplyShopDisplayAwareActivity.startAc(context, data.getQueryParameter("id"), 1);
                break;
            case "/shop/display/detail":
                String id = data.getQueryParameter("id");
                String mid = data.getQueryParameter("mid");
                // A non-empty mid takes precedence and is passed with mode 1. Otherwise id is
                // passed with mode 2, even when id is null.
                if (!TextUtils.isEmpty(mid)) {
                    DeepLinkActivity.startAc(context, 1, mid);
                } else {
                    DeepLinkActivity.startAc(context, 2, id);
                }

                break;
            case "/order/list":
                intent.setClass(context, MyOrderActivity.class);

                context.startActivity(intent);
                break;
            case "/order/detail":
                intent.setClass(context, OrderDetailActivityV1.class);
                intent.putExtra("orderNo", data.getQueryParameter("orderNo"));
                context.startActivity(intent);
                break;
            case "/logistics/detail":
                intent.setClass(context, LogisticsActivity.class);
                intent.putExtra("orderNo", data.getQueryParameter("orderNo"));
                context.startActivity(intent);
                break;
            // Both recharge and money paths lead to the same wallet screen with no extras.
            case "/user/recharge":
            case "/user/money":
                intent.setClass(context, MyWalletActivity.class);
                context.startActivity(intent);
                break;
            case "/user/bill":
                intent.setClass(context, MyWalletDetailsActivity.class);
                context.startActivity(intent);
                break;
            case "/account/home":
                intent.setClass(context, PersonStoresInfoActivity.class);
                context.startActivity(intent);
                break;
            case "/user/shopcart/auth":
                intent.setClass(context, AuthorizeActivity.class);
                context.startActivity(intent);
                break;
            case "/shop/display/apply":
            case "/shop/display/apply/detail":
                ApplyShopDisplayActivity.startAc(context, data.getQueryParameter("id"));
                break;
            case "/guide/hot":
                intent.setClass(context, GroupActivity.class);
                // GroupActivity serves several paths and is told which list to show by queryType.
                // The values are 1 for hot, 2 for combo, and 3 for coupons further down.
                intent.putExtra("queryType", 1);
                context.startActivity(intent);
                break;
            case "/guide/combo":
                intent.setClass(context, GroupActivity.class);
                intent.putExtra("queryType", 2);
                context.startActivity(intent);
                break;
            case "/guide/topic":
                intent.setClass(context, TopicGoods2Activity.class);
                intent.putExtra("topicId", data.getQueryParameter("topicId"));
                context.startActivity(intent);
                break;
            case "/guide/rebate":
                intent.setClass(context, RebateActivity.class);
                // An empty intentSource is passed rather than leaving the extra unset.
                intent.putExtra("intentSource", "");
                context.startActivity(intent);
                break;
            case "/seckill/list":
                SecKillActivity.startAc(context, data.getQueryParameter("startDate"), data.getQueryParameter("startTime"));
                break;
            case "/aftersale/detail":
                // This fresh intent carries no NEW_TASK flag. For a non-Activity caller, it is the
                // wrapper above that adds the flag at launch.
                Intent in = new Intent(context, BackOrderDetailActivity.class);
                in.putExtra("aftersaleBillId", data.getQueryParameter("aftersaleBillId"));
                context.startActivity(in);
                break;
            case "/user/set":
                intent.setClass(context, SettingActivity.class);
                context.startActivity(intent);
                break;
            case "/consignment/level":
                // Both consignment-level and rule pages are started with a null second argument.
                // No query value is forwarded to them.
                SignGradeActivity.startAc(context, null);
                break;
            case "/consignment/main":
                SignProgressActivity.startAc(context);
                break;
            case "/consignment/receive":
                PickUpActivity.startAc(context);
                break;
            case "/consignment/history":
                PickUpRecodeActivity.startAc(context);
                break;
            case "/consignment/rule"://签约规则页
                SignActivity.startAc(context, null);
                break;
            case "/ticket/coupon":
                intent.setClass(context, GroupActivity.class);
                intent.putExtra("queryType", 3);
                context.startActivity(intent);
                break;
            case "/ticket/redpacket":
                intent.setClass(context, MyRedPacketActivity.class);
                intent.putExtra("resourceType", "0");
                context.startActivity(intent);
                break;
            case "/scan/coupon/list":
                String couponStr = data.getQueryParameter("type");
                // A missing or empty type becomes 0. A non-numeric type makes Integer.parseInt
                // throw NumberFormatException, which is not caught here.
                int couponType = Integer.parseInt(TextUtils.isEmpty(couponStr) ? "0" : couponStr);
                UseCouponActivity.startAc(context, couponType);//跳转用券中心
                break;
            case "/web"://app内嵌页面
                intent.setClass(context, WebLoadActivity.class);
                String urlStr = data.toString();
                String url = urlStr.substring(urlStr.indexOf("url=") + 4, urlStr.length());
                intent.putExtra("url", url);
                intent.putExtra("title", "");
                context.startActivity(intent);
                break;
            case "/member/info"://app内嵌页面
                // This path ignores all query parameters and always opens the fixed member URL
                // from HttpConsManager.
                WebLoadActivity.startThisAc(context, "会员中心", HttpConsManager.getInstance().getMemberUrlInfo(), false);
                break;
            case "/month/bill/pay":
                MonthBillActivity.startAc(context);
                break;
            case "/gift/list":
                GiftCenterActivity.startAc(context);
                break;
            case "/goods/history"://历史商品
                HistoryGoodsActivity.startAc(context);
                break;
            default:
                // Any native path not listed above opens WebLoadActivity at the URL returned by
                // getUpdataAppUrl. An unknown route therefore still shows a page rather than doing
                // nothing.
                intent.setClass(context, WebLoadActivity.class);
                intent.putExtra("url", HttpConsManager.getInstance().getUpdataAppUrl());
                intent.putExtra("title", "温馨提示");
                context.startActivity(intent);
                break;
        }
    }
}
