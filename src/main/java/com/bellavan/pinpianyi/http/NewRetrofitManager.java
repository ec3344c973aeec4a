/*
 * Builds and holds the Retrofit client for the app's gateway and offers one wrapper per endpoint
 * style, each returning the response body as a Flowable<String>. getInstance lazily builds the
 * Retrofit on the head URL HttpConsManager gives, backed by one OkHttpClient created once per
 * process. resetInit drops only the Retrofit, so the next getInstance reads the current head URL
 * while the OkHttpClient and its interceptors are reused. Each request passes HEADER_INTERCEPTOR,
 * which reads session and device values at send time, then the network interceptors, one of which
 * forces a JSON content type. Wrappers serialise a map or bean with toJson or build the path by
 * concatenation, then pass both to IServerService.
 */
package com.bellavan.pinpianyi.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.DeviceUtils;

import io.reactivex.Flowable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's gateway client: one Retrofit on HttpConsManager's head URL, every call answering the
 * raw String envelope {statusCode, msg, body} that NewBaseSubscriber reads. Each request carries
 * serviceName/channel/deviceId/version/sessionId. resetInit() drops the instance after an
 * environment switch or a logout, so the next call is built on the current head URL.
 */
public class NewRetrofitManager {
    /**
     * Cached instance; it is null after resetInit until the next getInstance call rebuilds it.
     */
    private static NewRetrofitManager mRetrofitManager;
    private IServerService serverService;

    private NewRetrofitManager() {
        String url = HttpConsManager.getInstance().getHeadUrl(MyApplication.getContext());
        // Retrofit rejects a base URL whose path does not end in a slash, so a head URL without
        // one gets it appended here.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // The scalars converter is registered before Gson because Retrofit tries converters in
        // order. String bodies and String results are therefore handled as plain text, instead of
        // being claimed by Gson, which accepts any type.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url). // 设置网络请求的Url地址
                client(getOkHttpClient()). // 设置OkHttp
                addConverterFactory(ScalarsConverterFactory.create()).//添加String Convert方式
                addConverterFactory(GsonConverterFactory.create()). // 设置使用Gson解析
                addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                build();
        serverService = retrofit.create(IServerService.class);
    }

    /**
     * 重置init
     */
    public static void resetInit() {
        // Clears only the Retrofit holder; sOkHttpClient is kept. The header interceptor reads the
        // token and device values per request, so they need no reset.
        mRetrofitManager = null;
    }

    /**
     * Synchronized so that two threads arriving on first use cannot build two Retrofits.
     */
    public static synchronized NewRetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new NewRetrofitManager();
        }
        return mRetrofitManager;
    }

    public IServerService getServerService() {
        return serverService;
    }

    private static volatile OkHttpClient sOkHttpClient;

    private static OkHttpClient getOkHttpClient() {
        // Double-checked locking on the volatile field. The outer check skips the lock once the
        // client exists, and the inner check stops a thread that waited on the lock from building
        // a second client.
        if (sOkHttpClient == null) {
            synchronized (NewRetrofitManager.class) {
                if (sOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(10, TimeUnit.SECONDS).
                            readTimeout(10, TimeUnit.SECONDS).
                            writeTimeout(10, TimeUnit.SECONDS);
                    // Registered as an application interceptor, so it runs once per call. The two
                    // network interceptors below see each request actually sent over the wire.
                    builder.interceptors().add(HEADER_INTERCEPTOR);
                    // 网络请求记录（性能上传）
                    builder.addNetworkInterceptor(new MyNetworkInterceptor());
                    // Network interceptors run in the order they are added, so
                    // CONTENT_TYPE_INTERCEPTOR rewrites the request after MyNetworkInterceptor has
                    // passed it on.
                    sOkHttpClient = builder.addNetworkInterceptor(CONTENT_TYPE_INTERCEPTOR).build();
                }
            }
        }
        return sOkHttpClient;
    }

    /**
     * 公共请求头
     */
    private static final Interceptor HEADER_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String sessionId = TokenUtils.getToken();
            // OkHttp rejects a null header value, so a missing token is sent as an empty sessionId
            // header. Calls made before login still carry the same header set.
            if (sessionId == null) {
                sessionId = "";
            }
            Context context = MyApplication.getContext();
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("serviceName", "MALL")
                    .addHeader("channel", "app")
                    .addHeader("deviceId", DeviceUtils.getUniquePsuedoID(context))
                    .addHeader("version", String.valueOf(AppUtil.getVersionName(context)))
                    .addHeader("sessionId", sessionId)
                    .build();
            return chain.proceed(request);
        }
    };

    /**
     * 设置头
     */
    private static final Interceptor CONTENT_TYPE_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // At network level, OkHttp has already copied the body's media type into a
            // Content-Type header. Removing it first means addHeader replaces that value rather
            // than sending two Content-Type headers.
            builder.removeHeader("Content-Type");
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
            return chain.proceed(builder.build());
        }
    };

    private static String toJson(Object params) {
        // A null argument becomes an empty string body rather than the JSON text null.
        return params == null ? "" : JSON.toJSONString(params);
    }

    private static String encodeQueryValue(String value) {
        try {
            // URLEncoder applies form encoding: a space becomes + and & becomes %26.
            // String.valueOf turns null into the text null. UTF-8 is a charset every JVM must
            // support, so the catch exists only to satisfy the checked exception.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /*=============================== POST http请求方式=======================================*/

    /**
     * 登录之前或者不需要token的
     */
    public Flowable<String> postSignBefore(String url, Map maps) {
        // maps may be null; toJson then sends an empty body.
        return serverService.POSTServiceLoginBefore(url, toJson(maps));
    }

    /**
     * 登录之后 通用
     */
    public Flowable<String> postSignAfter(String url, Map maps) {
        return serverService.POSTServiceLoginAfter(url, toJson(maps));
    }

    /**
     * Post 已经是json的参数
     */
    public Flowable<String> postParamsData(String url, String json) {
        return serverService.postParamsData(url, json);
    }

    /**
     * Post 参数（Map或bean）转成json
     */
    public Flowable<String> postParamsData(String url, Object params) {
        return serverService.postParamsData(url, toJson(params));
    }

    /**
     * Post 不带参数
     */
    public Flowable<String> postNoParamsData(String url) {
        return serverService.postNoParamsData(url);
    }

    /**
     * 支付接口
     */
    public Flowable<String> postToPay(String url, Map maps, String orderId) {
        // The path is url/orderId/payment; for example, url pay and order 42 give pay/42/payment.
        // The map is the JSON body.
        return serverService.POSTServiceLoginAfter(url + "/" + orderId + "/payment", toJson(maps));
    }

    /**
     * 加入购物车
     */
    public Flowable<String> addGoods(String url, Map maps) {
        return serverService.addGoods(url, toJson(maps));
    }

    /**
     * 再次购买
     */
    public Flowable<String> postAddCar(String url, String orderNo, Map map) {
        // Reuses the user-click call, with the order number appended to the url as a path segment
        // and the map as the JSON body.
        return serverService.POSTUserClick(url + "/" + orderNo, toJson(map));
    }

    /**
     * 启动页广告点击记录
     */
    public Flowable<String> sendToServiecAction(String url, Map map) {
        return serverService.sendToServiecAction(url, toJson(map));
    }

    /**
     * 弹框点击记录
     */
    public Flowable<String> postAppWindowRecord(String url, Map map) {
        return serverService.POSTAppWindowRecord(url, toJson(map));
    }

    /**
     * 上传用户点击数据
     */
    public Flowable<String> postUserClickData(String url, List list) {
        return serverService.POSTUserClick(url, toJson(list));
    }

    /**
     * 领取优惠券: url ends with "/", the coupon id follows
     */
    public Flowable<String> requestVoucherCenter(String url, String couponId) {
        return serverService.postNoParamsData(url + couponId);
    }

    /*=============================== PUT http请求方式=======================================*/

    public Flowable<String> putParamReq(String url, Map maps) {
        return serverService.PUTServiceReq(url, toJson(maps));
    }

    public Flowable<String> putNoParamReq(String url) {
        return serverService.PUTNoServiceReq(url);
    }

    /*订单的取消*/
    public Flowable<String> putCancelOrder(String url, String orderId) {
        // Builds url/orderId/cancel and sends the PUT with no body.
        return serverService.PUTCancelOrder(url + "/" + orderId + "/cancel");
    }

    /*订单的取消*/
    public Flowable<String> putCancelOrderV1(String url, Map map) {
        return serverService.PUTCancelOrderV1(url, toJson(map));
    }

    /*领取新的红包*/
    public Flowable<String> putGetNewRedPacket(String url, String id) {
        // Reuses the same bodyless PUT call as putCancelOrder, but the path is just url/id,
        // without the cancel suffix.
        return serverService.PUTCancelOrder(url + "/" + id);
    }

    /*=============================== DELETE http请求方式=======================================*/

    public Flowable<String> delGoods(String url, Map maps) {
        return serverService.delGoods(url, toJson(maps));
    }

    public Flowable<String> delData(String url, Map maps) {
        return serverService.delGoods(url, toJson(maps));
    }

    /* the cart DELETE has its fixed path in IServerService, url is not used */
    public Flowable<String> deleteCarGoods(String url, Map maps) {
        return serverService.DELETEServiceReq(toJson(maps));
    }

    /*删除清空购物车*/
    public Flowable<String> deleteCarGroup(String url) {
        return serverService.DELETEGroupReq(url);
    }

    /*=============================== GET http请求方式=======================================*/

    /**
     * 无参数
     */
    public Flowable<String> getNullParam(String url) {
        return serverService.GETServiceNullParam(url);
    }

    /**
     * 参数放在query里
     */
    public Flowable<String> getData(String url, Map mapValue) {
        // The caller's map is filtered first, so a null value simply drops that query parameter.
        return serverService.getData(url, withoutNulls(mapValue));
    }

    public Flowable<String> getReceptionCategoryList(String url, Map mapValue) {
        return serverService.getReceptionCategoryList(url, withoutNulls(mapValue));
    }

    /** Retrofit refuses null query values; a missing value is left out */
    private static Map<String, Object> withoutNulls(Map map) {
        Map<String, Object> out = new HashMap<>();
        if (map != null) {
            // Keys become strings via String.valueOf, and entries with a null key or value are
            // skipped. A null map gives an empty map, so the request carries no query parameters.
            // For example, {pageNum=1, brandId=null} becomes {pageNum=1}.
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                if (key != null && value != null) {
                    out.put(String.valueOf(key), value);
                }
            }
        }
        return out;
    }

    public Flowable<String> getAppLunch(String url) {
        return serverService.getAppLunch(url);
    }

    public Flowable<String> getOrderInfo(String url) {
        return serverService.GETSureOrderInfo(url);
    }

    public Flowable<String> GETBrandIdTag(String url, String tag) {
        return serverService.GETBrandIdTag(url, tag);
    }

    public Flowable<String> getGETTokenNull(String url) {
        return serverService.GETTokenReq(url);
    }

    /**
     * 登录 account账户 password密码
     */
    public Flowable<String> getLogin(String url, String account, String password) {
        // Both values are form-encoded before being joined in, so an & or = inside a password
        // cannot split the query. The url must have no query of its own, because a ? is appended
        // here.
        return serverService.GETLogin(url + "?account=" + encodeQueryValue(account) + "&password=" + encodeQueryValue(password));
    }

    /**
     * 短信登录
     */
    public Flowable<String> getSMSLogin(String url, String account, String smsCaptcha) {
        return serverService.GETSMSLogin(url, account, smsCaptcha);
    }

    /**
     * 商品搜索
     */
    public Flowable<String> getSearchGoodsName(String url, int pageNum, int pageSize, String goodsName, String goodsCategory,
                                               String brandId, int sortType, Integer goodsType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("goodsName", goodsName);
        map.put("goodsCategory", goodsCategory);
        map.put("brandId", brandId);
        map.put("sortType", sortType);
        // goodsType is an Integer, so when it is null withoutNulls leaves it out, as it does the
        // String fields. The int fields are always sent.
        map.put("goodsType", goodsType);
        return serverService.getData(url, withoutNulls(map));
    }

    /**
     * 红包凑单页商品
     */
    public Flowable<String> getRedGoodsTogetherPage(String url, int pageNum, int pageSize, String filterType, String covers,
                                                    int classifyId, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("filterType", filterType);
        map.put("covers", covers);
        // classifyId is an int, so it is always sent, even when it is 0.
        map.put("classifyId", classifyId);
        map.put("title", title);
        return serverService.getData(url, withoutNulls(map));
    }

    public Flowable<String> getGoodsListData(String url, int pageNumber, int pageSize) {
        return serverService.GETGoodsListData(url, pageNumber, pageSize);
    }

    /**
     * 获取钱包明细
     */
    public Flowable<String> getWalletTrading(String url, int pageIndex, int pageSize) {
        // Shares the goods-list call; only the url tells the two requests apart.
        return serverService.GETGoodsListData(url, pageIndex, pageSize);
    }

    /**
     * 获取商品详情
     */
    public Flowable<String> getGoodsDetailData(String url, String pid) {
        // The product id is appended to the url as a path segment.
        return serverService.GETGoodsDetail(url + "/" + pid);
    }

    public Flowable<String> getCarInfo(String url, String packetId) {
        return serverService.GETCarInfo(url, packetId);
    }

    /**
     * 结算页可用红包
     */
    public Flowable<String> getRedPacketListData(String url, long useRedPacketAmount, boolean cashOnDelivery) {
        return serverService.GETRedPacketList(url, useRedPacketAmount, cashOnDelivery);
    }

    /**
     * 我的红包列表
     */
    public Flowable<String> getNewRedPacketData(int pageNum, int pageSize, int packetListType, String url) {
        // url is the last parameter here, while the service call takes it first.
        return serverService.GETNewRedListData(url, pageNum, pageSize, packetListType);
    }

    public Flowable<String> getVoucherCenterData(String url, int pageNum, int pageSize) {
        return serverService.getVoucherCenterData(url, pageNum, pageSize);
    }

    /**
     * 获取充值/支付的页面信息
     */
    public Flowable<String> getPayInfo(String url, String orderNo) {
        // Builds url/orderNo/summary.
        return serverService.GETPayInfo(url + "/" + orderNo + "/summary");
    }

    public Flowable<String> getBailingUrl(String url) {
        return serverService.GETBailingUrl(url);
    }

    public Flowable<String> getAppWindow(String url) {
        return serverService.GETAppWindow(url);
    }

    /**
     * 订单详情: the order number is put on the path here
     */
    public Flowable<String> getOrderMulti(String orderNo, String url) {
        // Unlike its neighbours, this takes orderNo before url; the result is a parameterless GET
        // on url/orderNo.
        return serverService.GETServiceNullParam(url + "/" + orderNo);
    }

    /**
     * 订单退货记录
     */
    public Flowable<String> getOrderReturn(String url, String orderNo, int pageNum, int pageSize) {
        return serverService.GETOrderReturnList(url, orderNo, pageNum, pageSize);
    }

    public Flowable<String> getEveroneBuyData(String url, int pageNum, int pageSize) {
        return serverService.getEveryoneBuyData(url, pageNum, pageSize);
    }

    public Flowable<String> getHomeBgAndButtonData(String url) {
        return serverService.getHomeBgAndButtonData(url);
    }

    /**
     * 我的返利汇总
     */
    public Flowable<String> myRebateTotal(String url) {
        return serverService.myRebateTotal(url);
    }

    /**
     * 满返详情
     */
    public Flowable<String> funllReturnDetial(String url) {
        return serverService.funllReturnDetial(url);
    }
}
