/*
 * Records analytics events through one shared instance whose many overloads fill a fresh
 * BuryingCollectBean and pass it to insertDBData. Each bean gets a caller-supplied or generated
 * id, an event type, a version string, a timestamp, an event object, and optionally an extend map
 * plus location, referrer or A/B test arrays. Overloads differ only in which of these fields they
 * set and whether the current time goes into startTime or endTime. scareBuyingCount takes its
 * type, id and extras from static values in BuryingConfig, so those must be set before it runs.
 * socketUploadData serializes one bean with fastjson and emits it over a socket.io connection kept
 * in mSocket when the app's head URL differs from a fixed gateway.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import com.alibaba.fastjson.JSON;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.appwindow.AppWindow;
import com.bellavan.pinpianyi.bean.burying.BuryingCollectBean;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.HashMap;

/**
 * 埋点工具类
 */
public class BuryingClickCountUtill {
    /**
     * Created eagerly when the class loads, so getInstance returns this same object to every
     * caller and all of them share its mSocket.
     */
    private static final BuryingClickCountUtill COUNTUTIL = new BuryingClickCountUtill();

    /**
     * Private so that COUNTUTIL stays the only instance.
     */
    private BuryingClickCountUtill() {
    }

    public static BuryingClickCountUtill getInstance() {
        return COUNTUTIL;
    }

    /**
     * Created lazily by socketUploadData on its first upload and then reused by every later
     * upload.
     */
    private Socket mSocket;

    /**
     * Session-scoped add event: the caller's session id becomes the bean id, the version is fixed
     * at "1.0", and the current time goes into startTime, not endTime. location and extend are
     * stored as passed, so a null array or map is simply left in the bean.
     */
    public void addGoodsBurying(String sessionid, int eventTypes, String objectId, String[] locationPos, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.location = locationPos;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * Same as the five-argument addGoodsBurying, plus referrerEventId, which lets an event point
     * back to earlier event ids.
     */
    public void addGoodsBuryingRefer(String sessionid, int eventTypes, String objectId, String[] locationPos, HashMap<String, Object> hashMap, String[] referrerEventId) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.location = locationPos;
        bean.extend = hashMap;
        bean.referrerEventId = referrerEventId;
        insertDBData(bean);
    }

    /**
     * Records the last array as abTest. It takes exactly the same argument types as
     * addGoodsBuryingRefer, so only the method name decides whether the array lands in abTest or
     * in referrerEventId.
     */
    public void addGoodsBurying(String sessionid, int eventTypes, String objectId, String[] locationPos, HashMap<String, Object> hashMap, String[] abTesthMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.location = locationPos;
        bean.extend = hashMap;
        bean.abTest = abTesthMap;
        insertDBData(bean);
    }

    /**
     * Variant without location: only id, type, "1.0", startTime, eventObject and extend are set.
     */
    public void addGoodsBurying(String sessionid, int eventTypes, String objectId, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * No-location variant that stores referrerEventId. Its argument types match the
     * map-and-one-array form of addGoodsBurying, which routes the array to abTest instead.
     */
    public void addGoodsBuryingReferrer(String sessionid, int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }

    /**
     * The only add variant where the caller sets eventVersion. The version string sits between the
     * type and the object id, so argument order matters when passing the two strings.
     */
    public void addGoodsBuryingReferrer(String sessionid, int eventTypes,String version, String objectId, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = version;
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }

    /**
     * Stores the array as abTest. addGoodsBuryingReferrer takes the same argument types and sends
     * the array to the referrer field.
     */
    public void addGoodsBurying(String sessionid, int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] abTest) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.abTest = abTest;
        insertDBData(bean);
    }

    /**
     * 主页弹框
     */
    public void mianDialogShowBurying(AppWindow.WindowListBean windowListBean) {
        // Branches on the window type, and types other than 1, 2 and 3 do nothing. Type 1 calls
        // getId on getGiftBag() and type 3 on getWindowAction(), so those getters must not return
        // null for their own window types.
        switch (windowListBean.getWindowType()) {
            case 1://主页有礼包弹框
                windowListBean.getGiftBag().getId();
                break;
            case 2://主页有过期的红包弹框
                // Builds one "popWindow:<id>," entry per expired red packet, trailing comma
                // included: packet ids 7 and 9 give "popWindow:7,popWindow:9,".
                String popWindowss = "";
                for (AppWindow.WindowListBean.ExpireRedsBean bean1 : windowListBean.getExpireReds()) {
                    popWindowss += "popWindow:" + bean1.getUserRedPacketId() + ",";
                }
                break;
            case 3://主页有网络活动弹框
                String windowId = windowListBean.getWindowAction().getWindowId();
                break;
        }

    }


    /**
     * 声明埋点
     */
    public void mainModelBuryingMothedVersion(int eventTypes, String eventVersion, String objectId) {
        // Declaration-style event with a caller-chosen version. Unlike the session overloads, the
        // timestamp goes into endTime and startTime is not set.
        BuryingCollectBean bean = new BuryingCollectBean();
        // The id is generated, not supplied: current time 1000, type 5 and object "goods:12" give
        // "1000-5-goods:12". The clock is read again for endTime, so the two values can differ,
        // and two events of the same type and object in the same millisecond get the same id.
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.endTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        insertDBData(bean);
    }

    /**
     * Same as the three-argument version overload, plus the extend map.
     */
    public void mainModelBuryingMothedVersion(int eventTypes, String eventVersion, String objectId, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.endTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }
    /**
     * Generated-id event with the fixed version "1.0" and endTime only.
     */
    public void mainModelBuryingMothed(int eventTypes, String objectId) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.endTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        insertDBData(bean);
    }

    /**
     * Takes the same arguments as mainModelBuryingMothedVersion's three-argument form and fills
     * the same fields.
     */
    public void mainModelBuryingMothed(int eventTypes, String eventVersion, String objectId) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.endTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        insertDBData(bean);
    }


    /**
     * 执行时间
     */
    public void mainModelBuryingMothed(String sessionid, int eventTypes, String objectId) {
        // Session-id event carrying only type, "1.0", startTime and object.
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        insertDBData(bean);
    }


    /**
     * The monthGroupPosition array goes into referrerEventId, not location.
     */
    public void mainModelBuryingMothed(String sessionid, int eventTypes, String objectId, String[] monthGroupPosition) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = monthGroupPosition;
        insertDBData(bean);
    }


    /**
     * Referrer event that stamps endTime rather than startTime, unlike the referrer overloads that
     * take a map.
     */
    public void mainModelBuryingMothedReferrer(String sessionid, int eventTypes, String objectId, String[] monthGroupPosition) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.endTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = monthGroupPosition;
        insertDBData(bean);
    }

    /**
     * As the previous overload, with a caller-supplied version string placed before the object id.
     */
    public void mainModelBuryingMothedReferrer(String sessionid, int eventTypes, String eventVersion, String objectId, String[] monthGroupPosition) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.endTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = monthGroupPosition;
        insertDBData(bean);
    }

    /**
     * Referrer overload with extend that stamps startTime. It fills the same fields from the same
     * argument types as addGoodsBuryingReferrer's five-argument form and
     * mainModelBuryingMothedRefer's map form.
     */
    public void mainModelBuryingMothedReferrer(String sessionid, int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = refere;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * Adds location to the previous overload. Here the referrer array comes before the location
     * array, the reverse of the six-argument session form of mainModelBuryingMothed.
     */
    public void mainModelBuryingMothedReferrer(String sessionid, int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] refere, String[] locationPos) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionid;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = refere;
        bean.extend = hashMap;
        bean.location = locationPos;
        insertDBData(bean);
    }

    /**
     * Generated-id referrer event that stamps startTime. The id and startTime come from separate
     * clock reads, so an id of "1000-5-x" may come with a startTime of 1001.
     */
    public void mainModelBuryingMothedReferrer(int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = refere;
        bean.extend = hashMap;
        insertDBData(bean);
    }


    /**
     * Session event with location and extend, started at the current time.
     */
    public void mainModelBuryingMothed(String session, int eventTypes, String objectId, String[] locationPos, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.location = locationPos;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * Six-argument session form that adds referrerEventId: the location array comes before the map
     * and the referrer array after it.
     */
    public void mainModelBuryingMothed(String session, int eventTypes, String objectId, String[] locationPos, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.location = locationPos;
        bean.extend = hashMap;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }

    /**
     * Generated id with startTime. The four-argument overload below takes an end time instead.
     */
    public void mainModelBuryingMothed(int eventTypes, String objectId, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * The caller's end time is shifted by 500 before it is stored, so endtime 2000 is recorded as
     * 2500. startTime is not set, and the id still uses the current clock, not endtime.
     */
    public void mainModelBuryingMothed(int eventTypes, String objectId, HashMap<String, Object> hashMap, long endtime) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.endTime = endtime + 500;
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * Same 500 shift as the previous overload, with location added: endtime 1200 becomes 1700.
     */
    public void mainModelBuryingMothed(int eventTypes, String objectId, String[] locationPos, HashMap<String, Object> hashMap, long endtime) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.endTime = endtime + 500;
        bean.location = locationPos;
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * Session event with extend and the fixed version "1.0".
     */
    public void mainModelBuryingMothed(String session, int eventTypes, String objectId, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }


    /**
     * As the previous overload, but with the version passed in between the type and the object id.
     */
    public void mainModelBuryingMothed(String session, int eventTypes, String eventVersion, String objectId, HashMap<String, Object> hashMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        insertDBData(bean);
    }

    /**
     * Takes the same argument types as mainModelBuryingMothedReferrer's generated-id form. Only
     * the name decides whether the array lands in abTest or in referrerEventId.
     */
    public void mainModelBuryingMothed(int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] abTesthMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.abTest = abTesthMap;
        insertDBData(bean);
    }


    /**
     * Session-id form of the abTest overload.
     */
    public void mainModelBuryingMothed(String session, int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] abTesthMap) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.abTest = abTesthMap;
        insertDBData(bean);
    }

    /**
     * Session referrer event stamped with startTime.
     */
    public void mainModelBuryingMothedRefer(String session, int eventTypes, String objectId, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }

    /**
     * Versioned form of the previous overload, with the version placed before the object id.
     */
    public void mainModelBuryingMothedRefer(String session, int eventTypes, String eventVersion, String objectId, HashMap<String, Object> hashMap, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.extend = hashMap;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }


    /**
     * Session referrer event without extend.
     */
    public void mainModelBuryingMothedRefer(String session, int eventTypes, String objectId, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }


    /**
     * 声明埋点
     */
    public void mainModelBuryingMothedRefer(String session, int eventTypes, String objectId) {
        // Minimal session event with only id, type, "1.0", startTime and object. It fills the same
        // fields as the three-argument session form of mainModelBuryingMothed.
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        insertDBData(bean);
    }

    /**
     * Versioned session referrer event without extend.
     */
    public void mainModelBuryingMothedRefer(String session, int eventTypes, String eventVersion, String objectId, String[] refere) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = session;
        bean.eventType = eventTypes;
        bean.eventVersion = eventVersion;
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.referrerEventId = refere;
        insertDBData(bean);
    }


    /**
     * Generated-id event with location and startTime.
     */
    public void mainModelBuryingMothed(int eventTypes, String objectId, String[] locationPos) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = System.currentTimeMillis() + "-" + eventTypes + "-" + objectId;
        bean.eventType = eventTypes;
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = objectId;
        bean.location = locationPos;
        insertDBData(bean);
    }

    /**
     * 商品加入购物车
     */
    public void scareBuyingCount(NewGoodsList goodsList) {
        // Add-to-cart event whose type, extra fields and id all come from static BuryingConfig
        // values. The screen adding the goods must set ADDGOODSPOSITION, SCAREBUYINGPOSITION and
        // MAINEVENTID first.
        BuryingCollectBean bean = new BuryingCollectBean();
        HashMap<String, Object> extend = new HashMap<>();
        // addCartCount and goodsPrice are recorded on every path, including positions outside 1 to
        // 3.
        extend.put("addCartCount", goodsList.carCount);
        extend.put("goodsPrice", goodsList.sellPrice);
        bean.eventVersion = "1.0";
        bean.startTime = System.currentTimeMillis();
        bean.eventObject = "goods:" + goodsList.goodsId;
        // Position 1, 2 or 3 selects the event type. Any other value leaves eventType unset and
        // adds no position key.
        switch (BuryingConfig.ADDGOODSPOSITION) {
            case 1:
                bean.eventType = BuryCons.BUY_LIMIT_ADD;
                extend.put("position", BuryingConfig.SCAREBUYINGPOSITION);
                break;
            case 2:
                bean.eventType = BuryCons.GUIDE_ITEM_GOODS_ADD;
                extend.put("position", BuryingConfig.SCAREBUYINGPOSITION);
                extend.put("guidePosition", BuryingConfig.MODELONEGROUPPOSITION);
                extend.put("guideId", BuryingConfig.MODELONEGUIDEID);
                // The guide id appears twice, in extend and in location as "shopGuide:<id>": guide
                // id 8 gives "shopGuide:8".
                bean.location = new String[]{"shopGuide:" + BuryingConfig.MODELONEGUIDEID};
                break;
            case 3:
                bean.eventType = BuryCons.MAIN_RECOMMEND_GOODS_ADD;
                extend.put("pageNum", goodsList.pageNum);
                extend.put("position", BuryingConfig.SCAREBUYINGPOSITION);
                // abTest is added when either experiment value is present. EXPID 4 with EXPGROUP
                // "B" gives "expId4:expGroupB", and string concatenation renders a null group with
                // a nonzero id as "expGroupnull".
                if (BuryingConfig.EXPID != 0 || BuryingConfig.EXPGROUP != null) {
                    bean.abTest = new String[]{"expId" + BuryingConfig.EXPID + ":expGroup" + BuryingConfig.EXPGROUP};
                }
                break;
        }
        // Set after the switch, so every branch uses the same session id from BuryingConfig.
        bean.id = BuryingConfig.MAINEVENTID;
        bean.extend = extend;
        insertDBData(bean);
    }

    /**
     * 页面单一点击事件
     */
    public void pageBuryingMothed(String sessionId, int eventType, String eventObject) {
        // Page click with version "1.7" and no timestamp, so startTime and endTime keep the bean's
        // defaults.
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionId;
        bean.eventType = eventType;
        bean.eventVersion = "1.7";
        bean.eventObject = eventObject;
        insertDBData(bean);
    }


    /**
     * As the previous overload, plus extend.
     */
    public void pageBuryingMothed(String sessionId, int eventType, String eventObject, HashMap<String, Object> extend) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionId;
        bean.eventType = eventType;
        bean.eventVersion = "1.7";
        bean.eventObject = eventObject;
        bean.extend = extend;
        insertDBData(bean);
    }


    /**
     * 页面单一点击事件
     */
    public void pageBuryingMothed(int eventType, String eventObject) {
        // No id is set, so the bean keeps whatever id BuryingCollectBean starts with.
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.eventType = eventType;
        bean.eventVersion = "1.7";
        bean.eventObject = eventObject;
        insertDBData(bean);
    }

    /**
     * Id-less page click with extend.
     */
    public void pageBuryingMothed(int eventType, String eventObject, HashMap<String, Object> extend) {
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.eventType = eventType;
        bean.eventVersion = "1.7";
        bean.eventObject = eventObject;
        bean.extend = extend;
        insertDBData(bean);
    }

    public void pageBuryingMothed(String sessionId, int eventType, String eventObject, HashMap<String, Object> extend, long starttime, long endtime, String[] pos) {
        // The caller supplies both times, the pos array goes into referrerEventId, and the version
        // goes back to "1.0".
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = sessionId;
        bean.eventType = eventType;
        bean.eventVersion = "1.0";
        bean.startTime = starttime;
        bean.endTime = endtime;
        bean.eventObject = eventObject;
        bean.referrerEventId = pos;
        bean.extend = extend;
        insertDBData(bean);
    }

    public void pageBuryingMothed(int eventType, String eventObject, HashMap<String, Object> extend, long starttime, long endtime) {
        BuryingCollectBean bean = new BuryingCollectBean();
        // The id is built from the given start time, not the clock: start 3000, type 7 and object
        // "page:home" give "3000-7-page:home".
        bean.id = starttime + "-" + eventType + "-" + eventObject;
        bean.eventType = eventType;
        bean.eventVersion = "1.0";
        bean.startTime = starttime;
        bean.endTime = endtime;
        bean.eventObject = eventObject;

        bean.extend = extend;
        insertDBData(bean);
    }

    public void pageBuryingMothed(int eventType, String eventObject, long starttime, long endtime) {
        // Same id rule as the previous overload, without extend.
        BuryingCollectBean bean = new BuryingCollectBean();
        bean.id = starttime + "-" + eventType + "-" + eventObject;
        bean.eventType = eventType;
        bean.eventVersion = "1.0";
        bean.startTime = starttime;
        bean.endTime = endtime;
        bean.eventObject = eventObject;

        insertDBData(bean);
    }

    /**
     * 非正式环境下通过 socket 上传埋点数据
     */
    private void socketUploadData(BuryingCollectBean beanList) {
        // Uploads only when the configured head URL differs from the fixed gateway string. Calling
        // equals on it means getHeadUrl must not return null.
        if (!HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext()).equals("https://gateway.shop.example")) {
            // The socket is created on the first upload, and later calls skip creation.
            if (mSocket == null) {
                try {
                    mSocket = IO.socket("http://192.168.1.116:8085");
                } catch (Exception e) {

                }
            }
            // connect is issued on every call, but the message is sent only if connected() already
            // reports true right after it. An upload can therefore be skipped while the connection
            // is still opening.
            mSocket.connect();
            if (mSocket.connected()) {
                // The payload wraps the bean with a fixed protocol version and client name.
                // fastjson's JSON.toJSON turns the map, bean included, into its JSON object form
                // before it is emitted on the "message" event.
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("version", "V1");
                dataMap.put("name", "PPY_Android");
                dataMap.put("data", beanList);
                mSocket.emit("message", JSON.toJSON(dataMap));
            }
        }

    }

    /**
     * Every recording overload ends here with its fully populated bean.
     */
    private void insertDBData(BuryingCollectBean bean) {
    }


}
