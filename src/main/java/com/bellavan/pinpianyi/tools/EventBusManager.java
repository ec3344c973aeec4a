package com.bellavan.pinpianyi.tools;

import com.bellavan.pinpianyi.bean.eventbus.EventRefresh;
import com.bellavan.pinpianyi.bean.eventbus.MainItemType;
import com.bellavan.pinpianyi.bean.eventbus.MainTabEvent;
import com.bellavan.pinpianyi.bean.eventbus.PurCarRefresh;
import com.bellavan.pinpianyi.bean.home.MainEventBus;
import com.bellavan.pinpianyi.bean.purchase.CarV2Bean;
import com.bellavan.pinpianyi.utils.LiveDataBus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus messages in one place. Refresh requests for screens that may not exist yet
 * (cart, home, main tabs) are posted sticky, as their subscribers expect; the cart answer and the
 * scan code go to the screens that are showing.
 */
public class EventBusManager {

    /**
     * 购物车数据（CarV2Bean / NewGoodsList）给正在显示的页面; the cart (CarV2Bean) also goes on the
     * "add_del_goods_follow" channel, where the category tab (NewSpellSort2Fragment) listens for it
     */
    public static void sendOriginCarInfo(Object carInfo) {
        // Null is not posted. The instanceof check below needs no null check because it is false
        // for null.
        if (carInfo != null) {
            EventBus.getDefault().post(carInfo);
        }
        if (carInfo instanceof CarV2Bean) {
            LiveDataBus.get().with("add_del_goods_follow").postValue(carInfo);
        }
    }

    /**
     * 刷新购物车
     */
    public static void sendRefreshCar() {
        // Sticky: a cart screen that registers later still gets the last request. EventBus keeps
        // one sticky event per class, so this replaces an unclaimed "clear" or "refresh_add_del".
        EventBus.getDefault().postSticky(new PurCarRefresh("refresh"));
    }

    /**
     * 刷新购物车（加减商品后）
     */
    public static void sendRefreshActivityCar() {
        EventBus.getDefault().postSticky(new PurCarRefresh("refresh_add_del"));
    }

    /**
     * 清空购物车
     */
    public static void sendClearCarAll() {
        EventBus.getDefault().postSticky(new PurCarRefresh("clear"));
    }

    /**
     * 首页切换tab
     */
    public static void setMainTab(int tab) {
        // Sticky MainTabEvent, the same one sendMainAcEvent posts; whichever is posted last is the
        // tab a newly registered main page sees.
        EventBus.getDefault().postSticky(new MainTabEvent(tab));
    }

    /**
     * 首页页面事件（推送打开购物车等）: the main page switches to the given tab
     */
    public static void sendMainAcEvent(int tab) {
        EventBus.getDefault().postSticky(new MainTabEvent(tab));
    }

    /**
     * 首页分类跳转 / 刷新消息、订单（type: 分类code、"updataMsg"、"updateOrderInfo"）
     */
    public static void setMainItemType(int a, int b, int c, String type) {
        MainItemType itemType = new MainItemType();
        itemType.a = a;
        itemType.type = type;
        EventBus.getDefault().postSticky(itemType);
    }

    /**
     * 刷新首页数据
     */
    public static void sendRefreshMainItemData() {
        // Sticky, so a home page created afterwards still refreshes once it registers.
        EventBus.getDefault().postSticky(new MainEventBus("refresh"));
    }

    /**
     * 刷新分类页
     */
    public static void sendRefreshSpell() {
        EventBus.getDefault().postSticky(new EventRefresh("fresh"));
    }

    /**
     * 刷新购物车角标
     */
    public static void sendRefreshRedPointNum() {
        // Re-posts the stored count unchanged, so badge screens redraw without a new number.
        RedPointManager.setRedPointNum(true, RedPointManager.getRedPointNum());
    }

    /**
     * 扫码枪扫到的码
     */
    public static void sendScanCodeChange(String code) {
        // A plain String, not sticky: every String subscriber registered now gets it, and later
        // screens never do.
        EventBus.getDefault().post(code);
    }

    /**
     * 区域未开通等状态（购物车接口的body）
     */
    public static void sendOpenRegion(String msg, int type) {
        // Sticky, so the page that shows the region state gets it even if it registers after the
        // cart answer.
        EventBus.getDefault().postSticky(new OpenRegionEvent(msg, type));
    }

    public static class OpenRegionEvent {
        public final String msg;
        public final int type;

        public OpenRegionEvent(String msg, int type) {
            this.msg = msg;
            this.type = type;
        }
    }
}
