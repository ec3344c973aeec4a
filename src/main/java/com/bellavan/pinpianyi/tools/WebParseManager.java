/*
 * Turns JSON commands sent by H5 pages over a JsBridge WebView into native actions. The page's
 * string is parsed into a WebParamBean by fastjson. sortCodeMethod then branches on its numeric
 * type to run navigation, red packet redemption, a clipboard copy or an add-to-cart callback. For
 * navigation, startIntent branches again on the module string and launches the matching screen.
 * One lazily created static instance is shared, and releaseWebParseManager clears it so the next
 * getInstance builds a fresh one; the instance itself holds no per-page state.
 */
package com.bellavan.pinpianyi.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.tools.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.bellavan.baseutillib.tools.jsbridge.CallBackFunction;
import com.bellavan.baseutillib.tools.storage.PreferencesUtils;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.baseutillib.tools.toast.ToastUtils;
import com.bellavan.pinpianyi.bean.redpacket.RedPacket;
import com.bellavan.pinpianyi.bean.web.WebParamBean;
import com.bellavan.pinpianyi.pay.wxapi.WeiXinPay;
import com.bellavan.pinpianyi.presenter.person.IRedPacketView;
import com.bellavan.pinpianyi.presenter.person.RedPacketPresenter;
import com.bellavan.pinpianyi.tools.buryingpoint.BuryingConfig;
import com.bellavan.pinpianyi.umeng.UMengClickEvent;
import com.bellavan.pinpianyi.view.goodsdetail.GoodsDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialDetailActivity;
import com.bellavan.pinpianyi.view.goodsdetail.SpecialGoodsActivity;
import com.bellavan.pinpianyi.view.goodsdetail.TopicGoods2Activity;
import com.bellavan.pinpianyi.view.home.MainActivity;
import com.bellavan.pinpianyi.view.home.TabFragmentManager;
import com.bellavan.pinpianyi.view.order.MyOrderActivity;
import com.bellavan.pinpianyi.view.order.OrderDetailActivityV1;
import com.bellavan.pinpianyi.view.person.MyWalletActivity;
import com.bellavan.pinpianyi.view.person.PersonStoresInfoActivity;
import com.bellavan.pinpianyi.view.person.RechangeActivity;
import com.bellavan.pinpianyi.view.person.SettingActivity;
import com.bellavan.pinpianyi.view.person.redpacket.MyRedPacketActivity;
import com.bellavan.pinpianyi.view.promote.RebateActivity;
import com.bellavan.pinpianyi.view.search.Search2Activity;
import com.bellavan.pinpianyi.view.web.WebLoadActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebParseManager {
    /**
     * Bridge handler names; ANDROIDTOH5 is the only one this class passes to callHandler itself,
     * the rest are exposed for callers that register handlers.
     */
    public static final String ANDROIDTOH5 = "hybridInteractionRegister";
    public static final String ANDROIDTOH5Back = "hybridInteractionBack";
    public static final String H5TOANDROID = "hybridInteractionCall";
    /**
     * Module names that startIntent matches against webParamBean.module; a module not listed here
     * falls through the switch and nothing is started.
     */
    public static final String HOME = "home";
    public static final String PURSE = "purse";
    public static final String SPECIAL = "special";
    public static final String CAR = "purchaseCar";
    public static final String REBATE = "rebate";
    public static final String ORDER = "order";
    public static final String SEARCH = "search";
    public static final String RECHARGE = "recharge";
    public static final String SHOPINFO = "shopInfo";
    public static final String GOODSDETAIL = "goodsDetail";
    public static final String MAKEUPGOODS = "makeUpGoods";
    public static final String MAKEUPGOODSDETAIL = "makeUpGoodsDetail";
    public static final String MINIPROGRAM = "miniProgram";
    public static final String SIGNIN = "signIn";
    public static final String REDPACKET = "redpacket";
    public static final String SETPAGE = "setPage";

    /**
     * Tab-related bridge names plus the homeTab and orderDetail modules, which startIntent also
     * handles.
     */
    public static final String H5TOANDROID1 = "hybridInteractionTab";
    public static final String ANDROIDTOH51 = "hybridInteractionRegisterTab";
    public static final String HOMECHILDPAGE="homeTab";
    public static final String ORDERDETAIL="orderDetail";

    /**
     * Shared instance, created on the first getInstance call and set back to null by
     * releaseWebParseManager.
     */
    public static WebParseManager manager;
    /**
     * Builds the instance whenever the field is null, including after releaseWebParseManager, so
     * callers always get a usable object.
     */
    public static WebParseManager getInstance() {
        if (manager == null) {
            manager = new WebParseManager();
        }
        return manager;
    }

    /**
     * Only clears the static reference; an object a caller already holds keeps working, since it
     * has no fields of its own.
     */
    public void releaseWebParseManager(){
        if (manager!=null){
            manager = null;
        }
    }

    /**
     * H5调用原生
     */
    public void respondH5ToAndroid(String style, BridgeWebView webView, BridgeHandler handler) {
        // After this, a page calling the name style through the bridge reaches handler on this
        // WebView.
        webView.registerHandler(style, handler);
    }

    /**
     * 原生调用H5
     *
     * @param style
     * @param function
     */
    public void respondAndroidToH5(BridgeWebView webView, String style, CallBackFunction function) {
        // The page handler name is always ANDROIDTOH5; style travels as the data payload, and
        // function receives the page's reply.
        webView.callHandler(ANDROIDTOH5, style, function);

    }

    /**
     * 解析json用的方法
     *
     * @param json
     * @return
     */
    public WebParamBean parseJson(String json) {
        // Nothing here catches fastjson failures, so malformed JSON throws out to the caller.
        return JSON.parseObject(json, WebParamBean.class);
    }

    /**
     * @param activity
     * @param json     从网页传过来的json数据
     */
    public void sortCodeMethod(Activity activity, String json, WebParseListener webParseListener, String intentSource) {
        // The parsed bean is used right away, so the JSON must decode to a non-null object.
        WebParamBean webParamBean = parseJson(json);
        // Type 1 navigates by module, 2 redeems data.code, 4 copies data.content and 5 asks the
        // listener to add data.id; any other value, including 3, does nothing.
        switch (webParamBean.type) {
            case 1:
                startIntent(activity, webParamBean, intentSource);
                break;
            case 2:
                getRedpakcet(activity, webParamBean.data.code);
                break;
            case 4:
                // Uses the older android.text.ClipboardManager, whose setText stores plain text,
                // then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(webParamBean.data.content);
                ToastUtils.showShortToast("复制成功");
                break;
            case 5:
                // The listener is only touched for type 5, so a caller whose pages never send that
                // type may pass null.
                addGoodsToCar(webParamBean, webParseListener);
                break;
        }
    }

    /**
     * 模块跳转
     *
     * @param activity
     * @param webParamBean
     */
    public void startIntent(Activity activity, WebParamBean webParamBean, String intentSource) {
        // A null module makes this String switch throw NullPointerException; an unknown one simply
        // starts nothing.
        switch (webParamBean.module) {
            case HOME:
                Intent intentHome = new Intent(activity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // in the task instead of stacking another home screen.
                intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intentHome);
                break;
            case SPECIAL:
                Intent intent8 = new Intent(activity, TopicGoods2Activity.class);
                // Both extras are added only when data.id is non-empty; guideId is then always an
                // empty string beside topicId.
                if (!TextUtils.isEmpty(webParamBean.data.id)) {
                    intent8.putExtra("topicId", webParamBean.data.id);
                    intent8.putExtra("guideId", "");
                }
                activity.startActivity(intent8);
                break;
            case CAR:
                Intent intent2 = new Intent(activity, MainActivity.class);
                // Passes the purchase-car tab constant as jumpToMainFrag so the started
                // MainActivity can select that tab.
                intent2.putExtra("jumpToMainFrag", TabFragmentManager.TAB_MARKET_PURCHASE);
                activity.startActivity(intent2);
                break;
            case REBATE:
                activity.startActivity(new Intent(activity, RebateActivity.class));
                break;
            case ORDER:
                activity.startActivity(new Intent(activity, MyOrderActivity.class));
                break;
            case SEARCH:
                activity.startActivity(new Intent(activity, Search2Activity.class));
                break;
            case RECHARGE:
                activity.startActivity(new Intent(activity, RechangeActivity.class));
                break;
            case SHOPINFO:
                jumpToShopInfo(activity);
                break;
            case GOODSDETAIL:
                Intent intent1 = new Intent(activity, GoodsDetailActivity.class);
                intent1.putExtra("goodsId", webParamBean.data.id);
                // The caller's intentSource goes through unchanged, together with the page's
                // referrerEventId.
                intent1.putExtra("intentSource", intentSource);
                intent1.putExtra("referrerEventId",webParamBean.data.referrerEventId);
                activity.startActivity(intent1);
                break;
            case PURSE:
                activity.startActivity(new Intent(activity, MyWalletActivity.class));
                break;
            case MAKEUPGOODS:
                jumpToMakeupGoods(activity, webParamBean);
                break;
            case MAKEUPGOODSDETAIL:
                jumpToMakeupGoodsDetail(activity, webParamBean);
                break;
            case MINIPROGRAM:
                jumpToMiniprogram(activity, webParamBean);
                break;
            case SIGNIN:
                jumpToSign(activity, webParamBean);
                break;
            case HOMECHILDPAGE:
                //这儿跳转页面
                EventBusManager.setMainItemType(webParamBean.data.type.a,webParamBean.data.type.b,webParamBean.data.type.c,webParamBean.data.type.a+"");
                activity.finish();
                break;
            case ORDERDETAIL:
                // Opening the order is left to OrderDetailActivityV1.startAc with data.id.
                OrderDetailActivityV1.startAc(activity, webParamBean.data.id);
                break;
            case REDPACKET:
                Intent intent = new Intent(activity, MyRedPacketActivity.class);
                // resourceType is fixed to "0" for every page-triggered open.
                intent.putExtra("resourceType", "0");
                activity.startActivity(intent);
                break;
            case SETPAGE:
                jumpToSetting(activity);
                break;
        }
    }

    private void jumpToSetting(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到门店管理
     *
     * @param activity
     */
    private void jumpToShopInfo(Activity activity) {
        Intent intent = new Intent(activity, PersonStoresInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 小程序跳转
     *
     * @param activity
     * @param webParamBean
     */
    private void jumpToMiniprogram(Activity activity, WebParamBean webParamBean) {
        try {
            // The WeChat package is checked first; when it is missing, only a toast is shown and
            // nothing is launched.
            boolean appInstalled = AppUtil.appIsAvilible(activity, "com.tencent.mm");
            if (appInstalled) {
                String phone = PreferencesUtils.getString(activity, "userPhone");
                // data.id names the mini program and data.url its path; the saved userPhone and
                // the current token are appended as query parameters, e.g. url p/a becomes
                // p/a?appPhone=<phone>&sessionId=<token>.
                WeiXinPay.getInstance(activity).intentToSmallRoutine(webParamBean.data.id, webParamBean.data.url + "?appPhone=" + phone +"&sessionId=" + TokenUtils.getToken());
            } else {
                ToastUtils.showShortToast("该功能只有安装了微信才能使用");
            }
        } catch (Exception e) {
            // Exceptions from the check or the launch are only printed, so the page gets no
            // failure signal.
            e.printStackTrace();
        }
    }

    /**
     * 详情签到(签到领月度返利活动)
     *
     * @param activity
     * @param webParamBean
     */
    private void jumpToSign(Activity activity, WebParamBean webParamBean) {
        Intent intent = new Intent();
        // data.id is reused as the page title for WebLoadActivity, and the click event is recorded
        // only after the launch call.
        intent.putExtra("url", webParamBean.data.url);
        intent.putExtra("title", webParamBean.data.id);
        intent.setClass(activity, WebLoadActivity.class);
        activity.startActivity(intent);
        UMengClickEvent.onClickEvent("ball_month_rebate");
    }

    /**
     * 跳转到组合商品列表
     *
     * @param activity
     * @param webParamBean
     */
    private void jumpToMakeupGoods(Activity activity, WebParamBean webParamBean) {
        Intent intent = new Intent(activity, SpecialGoodsActivity.class);
        // Nothing from webParamBean is passed to the combo list, so every request opens the same
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        Map<String, String> map = new HashMap<>();
        map.put("visitMethod", "tail");
    }

    /**
     * 跳转到组合商品详情
     *
     * @param activity
     * @param webParamBean
     */
    private void jumpToMakeupGoodsDetail(Activity activity, WebParamBean webParamBean) {
        // place becomes the intentSource extra: current millis, the fixed segment -17006-, then
        // comboGoods: and the id, e.g. id 42 at 1000 ms gives 1000-17006-comboGoods:42.
        String place = System.currentTimeMillis() + "-17006-" + "comboGoods:" + webParamBean.data.id;
        Intent intent = new Intent(activity, SpecialDetailActivity.class);
        // String.valueOf turns a null id into the text "null" instead of throwing.
        intent.putExtra("goodsId", String.valueOf(webParamBean.data.id));
        intent.putExtra("launchHomeMode", "finish");
        intent.putExtra("intentSource", place);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        Map<String, String> map = new HashMap<>();
        map.put("comboPriceLabel", BuryingConfig.COMBOPRICELABEL);
        map.put("originPriceLabel", BuryingConfig.ORIGINPRICELABEL);
    }


    /**
     * 领取红包
     *
     * @param activity
     * @param redCode
     */
    public void getRedpakcet(Activity activity, String redCode) {
        // The anonymous view shows results only as toasts; dialog, list and recommendation
        // callbacks are empty, so that presenter output is dropped.
        RedPacketPresenter redPacketPresenter = new RedPacketPresenter(activity, new IRedPacketView() {
            @Override
            public void showDialog() {
            }

            @Override
            public void hideDialog() {
            }

            @Override
            public void toast(String msg) {
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void adapterNotifyView() {

            }

            @Override
            public void setTopSelectRed(String text) {

            }

            @Override
            public void redpacketExchange(List<RedPacket> list) {
            }

            @Override
            public void isShowEmptyView(boolean b) {

            }

            @Override
            public void error(String msg) {
                ToastUtils.showShortToast(msg);
            }

            @Override
            public void setRedExchangeSuccess(String data) {
                // data is inserted as the amount, e.g. data 5 produces a message that a 5 yuan red
                // packet was credited.
                ToastUtils.showShortToast("领取成功，" + data + "元红包已入账");
            }

            @Override
            public void setRedPacketDataSuccess() {

            }

            @Override
            public void setRecommendRedPacket(RedPacket item) {
            }
        });
        // Redemption is started with the page's code, and nothing is returned to the caller;
        // feedback comes only through the view above.
        redPacketPresenter.exchangeRedPacket(redCode);
    }

    /**
     * 添加商品到购物车：根据商品id请求商品详情数据
     *
     * @param webParamBean
     * @param webParseListener
     */
    private void addGoodsToCar(WebParamBean webParamBean, WebParseListener webParseListener) {
        // Only forwards data.id; fetching goods details and adding them to the cart are up to the
        // listener.
        webParseListener.reqGoodsInfoListener(webParamBean.data.id);
    }

    /**
     * 根据goodsId请求商品详情
     */
    public interface WebParseListener {
        /**
         * Called once per type 5 message with the goods id taken from the page's data.
         */
        void reqGoodsInfoListener(String goodsId);
    }
}
