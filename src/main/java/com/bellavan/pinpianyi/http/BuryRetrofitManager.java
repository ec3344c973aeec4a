/*
 * Builds and hands out one Retrofit-backed gateway for the bury base URL, turning caller maps,
 * lists or raw strings into JSON text and passing them, with per-call URL suffixes, to
 * IServerService methods that return Flowable<String>. getInstance lazily creates the manager,
 * whose constructor reads the base URL and wraps a single OkHttpClient kept in a static field.
 * Every request goes through two interceptors on that client: an application interceptor that
 * stamps identity headers with a freshly read token, then a network interceptor that forces JSON
 * content type and a language header. resetInit drops only the manager, so the next getInstance
 * rereads the base URL while still reusing the existing OkHttpClient.
 */
package com.bellavan.pinpianyi.http;

import com.alibaba.fastjson.JSON;
import com.bellavan.baseutillib.tools.system.AppUtil;
import com.bellavan.pinpianyi.MyApplication;
import com.bellavan.pinpianyi.api.HttpConsManager;
import com.bellavan.pinpianyi.bean.home.UserClickBean;
import com.bellavan.pinpianyi.tools.TokenUtils;
import com.bellavan.pinpianyi.utils.DeviceUtils;

import io.reactivex.Flowable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class BuryRetrofitManager {
    private static BuryRetrofitManager mRetrofitManager;
    private IServerService serverService;
    private static String sessionId = "";

    public BuryRetrofitManager() {
        // The base URL is read once per manager instance, so a changed bury URL only takes effect
        // after resetInit followed by getInstance.
        String url = HttpConsManager.getInstance().getBuryUrl();
        // Retrofit consults converters in the order they are added, so the scalars converter
        // handles String bodies and String results before Gson is tried.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url). // 设置网络请求的Url地址
                client(getOkHttpClient()). // 设置OkHttp
                addConverterFactory(ScalarsConverterFactory.create()).//添加String Convert方式
                addConverterFactory(GsonConverterFactory.create()  // 设置使用Gson解析
                ).
                        addCallAdapterFactory(RxJava2CallAdapterFactory.create()). // 添加Retrofit RXjava2的Adapter，然后才可以支持返回为RxJava的Observable
                        build();
        serverService = retrofit.create(IServerService.class);
    }

    /**
     * 重置init
     */

    public static void resetInit() {
        // Only the manager is cleared; the static sOkHttpClient survives, so timeouts and
        // interceptors are not rebuilt by a reset.
        mRetrofitManager = null;
    }


    public static BuryRetrofitManager getInstance() {
        // Lazy creation: the first call, or the first call after resetInit, runs the constructor
        // and so re-reads the base URL.
        if (mRetrofitManager == null) {
            mRetrofitManager = new BuryRetrofitManager();
        }
        return mRetrofitManager;
    }

    /**
     * Static and volatile so the double-checked locking below publishes a fully built client to
     * other threads, and so every manager instance shares one client.
     */
    private static volatile OkHttpClient sOkHttpClient;

    private OkHttpClient getOkHttpClient() {
        // The unlocked check skips the lock once the client exists; the second check inside the
        // lock stops two threads that both saw null from building two clients.
        if (sOkHttpClient == null) {
            synchronized (BuryRetrofitManager.class) {
                if (sOkHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Each phase (connect, read and write) gets its own 10 second limit.
                    builder.connectTimeout(10, TimeUnit.SECONDS).
                            readTimeout(10, TimeUnit.SECONDS).
                            writeTimeout(10, TimeUnit.SECONDS);
                    Interceptor token = new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read on every request rather than once at build time,
                            // so a login or logout is reflected without rebuilding the client. The
                            // value is also stored in the shared static sessionId.
                            sessionId = TokenUtils.getToken();
                            if(sessionId==null){
                                // OkHttp rejects a null header value, so a missing token is sent
                                // as an empty sessionId header instead of failing the request.
                                sessionId="";
                            }
                            Request request = chain.request()
                                    .newBuilder()
                                    .addHeader("serviceName", "MALL")
                                    .addHeader("channel", "app")
                                    .addHeader("deviceId", DeviceUtils.getUniquePsuedoID(MyApplication.getContext()))
                                    .addHeader("version", AppUtil.getVersionName(MyApplication.getContext()))
                                    .addHeader("sessionId",sessionId)
                                    .build();
                            return chain.proceed(request);
                        }
                    };
                    // Registered as an application interceptor, so it runs once per call before
                    // the network interceptor below.
                    builder.interceptors().add(token);
                    // mRewriteCacheControlInterceptor is an instance field, but its initializer
                    // runs before the constructor body, so it is already set when the constructor
                    // reaches this point. Later instances reuse the interceptor captured from the
                    // first one.
                    sOkHttpClient = builder.addNetworkInterceptor(mRewriteCacheControlInterceptor)
                            .build();
                }
            }
        }
        return sOkHttpClient;
    }

    /**
     * 设置头
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //添加请求头
            Request.Builder builder = chain.request().newBuilder();
            // Network interceptors run after OkHttp has derived Content-Type from the body, so
            // removing it first keeps a single header, always application/json, even for bodies
            // the scalars converter marked as plain text.
            builder.removeHeader("Content-Type");//可以移除某个请求头
            builder.addHeader("Content-Type", "application/json");//可以添加一个新的请求头
            builder.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
            Request request = builder.build();
            return chain.proceed(request);
        }
    };

    /*=============================== POST http请求方式=======================================*/


    /**
     * 登录之前或者不需要token的
     */
    public Flowable<String> postSignBefore(String url, Map maps) {
        // The raw Map is serialized with fastjson into a string body; a null map yields the text
        // "null".
        String json = JSON.toJSONString(maps);
        return serverService.POSTServiceLoginBefore(url, json);
    }

    /**
     * 登录之后 通用
     */

    public Flowable<String> postSignAfter(String url, Map maps) {
        String json = JSON.toJSONString(maps);
        return serverService.POSTServiceLoginAfter(url, json);
    }

    /**
     * postJson
     */

    public Flowable<String> postJsonStr(String url, String postJson) {

        return serverService.POSTServiceLoginAfter(url, postJson);
    }



    /**
     * 支付接口
     */
    public Flowable<String> postToPay(String url, Map maps, String orderId) {
        String json = JSON.toJSONString(maps);
        // Builds a REST path from the order id, e.g. url "/orders" and orderId "42" become
        // "/orders/42/payment".
        return serverService.POSTServiceLoginAfter(url + "/" + orderId + "/payment", json);
    }


    /**
     * 弹框点击记录
     */
    public Flowable<String> postAppWindowRecord(String url, Map map) {
        String json = JSON.toJSONString(map);
        return serverService.POSTAppWindowRecord(url, json);
    }

    /**
     * 上传用户点击数据
     *
     * @param url
     * @param list
     * @return
     */
    public Flowable<String> postUserClickData(String url, List<UserClickBean> list) {
        // The whole list is sent as one JSON array; an empty list becomes "[]".
        String json = JSON.toJSONString(list);
        return serverService.POSTUserClick(url, json);
    }

    /*=============================== PUT http请求方式=======================================*/
    public Flowable<String> putParamReq(String url, Map maps) {
        String json = JSON.toJSONString(maps);
        return serverService.PUTServiceReq(url, json);
    }

    /*订单的取消*/
    public Flowable<String> putCancelOrder(String url, String orderId) {
        // The order id goes into the path, e.g. "/orders" and "9" become "/orders/9/cancel"; no
        // body argument is passed.
        return serverService.PUTCancelOrder(url + "/" + orderId + "/cancel");
    }
    /*订单的取消*/
    public Flowable<String> putCancelOrderV1(String url,Map map) {
        String json = JSON.toJSONString(map);
        return serverService.PUTCancelOrderV1(url,json);
    }

    /*加入购物车*/
    public Flowable<String> postAddCar(String url, String orderId) {
        // Reuses the user-click POST with an empty string body; only the path, url plus "/" plus
        // the id, carries data.
        return serverService.POSTUserClick(url + "/" + orderId, "");
    }


    /*领取新的红包*/
    public Flowable<String> putGetNewRedPacket(String url, int id) {
        // Reuses the cancel-order PUT with the numeric id appended, e.g. id 7 gives url + "/7".
        return serverService.PUTCancelOrder(url + "/" + id);
    }

    /*=============================== DELETE http请求方式=======================================*/
    public Flowable<String> deleteCarGoods(String url, Map maps) {
        String json = JSON.toJSONString(maps);
        // Only the JSON body is passed to the service; the url argument is not forwarded.
        return serverService.DELETEServiceReq(json);
    }


    /*删除清空购物车*/
    public Flowable<String> deleteCarGroup(String url) {
        return serverService.DELETEGroupReq(url);
    }


    /*=============================== GET http请求方式=======================================*/


    /**
     * 无参数
     *
     */
    public Flowable<String> getGETNullParam(String url) {
        return serverService.GETServiceNullParam(url);
    }


    /**
     * getData
     *
     */
    public Flowable<String> getData(String url, Map<String, Object> mapValue) {
        // The map is handed on to getData as is, with no JSON conversion, unlike the POST and PUT
        // helpers.
        return serverService.getData(url, mapValue);
    }


    /**
     * 获取确认订单的详情
     *
     */
    public Flowable<String> getOrderInfo(String url) {
        return serverService.GETSureOrderInfo(url);
    }




    /**
     * 通过品牌或分类id加载对应的精选商品
     *
     */
    public Flowable<String> GETBrandIdTag(String url, String tag) {
        return serverService.GETBrandIdTag(url, tag);
    }

    /**
     *
     * tag 标识为tokenNull
     */
    public Flowable<String> getGETTokenNull(String url) {
        return serverService.GETTokenReq(url);
    }

    /**
     *
     * 获取最新版本的信息
     */
    public Flowable<String> getAppVersionInfo(String url) {
        // The second argument is the fixed platform string "android".
        return serverService.GETServiceLoginBefore(url,"android");
    }


    /**
     * 登录 account账户 password密码
     *
     */
    public Flowable<String> getLogin(String url, String account, String password) {
        // Credentials are appended as query parameters by hand, so each value is form-encoded
        // first, e.g. "a b&c" becomes "a+b%26c" and cannot break the query string.
        return serverService.GETLogin(url + "?account=" + encodeQueryValue(account) + "&password=" + encodeQueryValue(password));
    }

    private static String encodeQueryValue(String value) {
        try {
            // String.valueOf turns a null value into the literal text "null" rather than throwing.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; it is rethrown unchecked so callers need no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 短信登录 account账户 password密码
     *
     */
    public Flowable<String> getSMSLogin(String url, String account, String password) {
        // Unlike getLogin, the account and password are passed to the service as separate
        // arguments.
        return serverService.GETSMSLogin(url, account, password);
    }


    /**
     *
     * GETGoodsTag 获取商品列表根据商品标签
     */
    public Flowable<String> getGoodsTag(String url, int orderType, int pageIndex, String pageSize) {
        return serverService.GETGoodsTag(url, orderType, pageIndex, pageSize);
    }


    /**
     *
     * GETGoodsCategory 获取商品列表根据商品标签
     */
    public Flowable<String> getGoodsCategory(String url, int brandId, int categoryId, String tagId, int sortType, Integer categoryType) {
        return serverService.GETGoodsCategory(url, brandId, categoryId, tagId, sortType, categoryType);
    }


    /**
     *
     * GETGoodsCategory 获取商品列表，不传标签
     */
    public Flowable<String> getGoodsCategoryNUll(String url, int brandId, int categoryId, String tagId, int sortType, Integer categoryType) {
        // Same endpoint as getGoodsCategory, but tagId is accepted and dropped, calling the
        // service overload without a tag.
        return serverService.GETGoodsCategory(url, brandId, categoryId, sortType, categoryType);
    }

    /**
     *
     * GETGoodsName 根据商品名搜索商品
     */
    public Flowable<String> getSearchGoodsName(String url, int brandId, int categoryId, String tagId, String goodsName, String sortType, int spellStatus, Integer goodsType) {
        return serverService.GETGoodsName(url, brandId, categoryId, tagId, goodsName, sortType, spellStatus, goodsType);
    }


    /**
     *
     * 获取商品列表
     */
    public Flowable<String> getGoodsListData(String url, int pageNumber, int pageSize) {
        return serverService.GETGoodsListData(url, pageNumber, pageSize);
    }




    /**
     *
     * 获取订单列表
     */
    public Flowable<String> getOrderList(String url, String status) {
        return serverService.GETOrderList(url, status);
    }



    /**
     *
     * 获取商品详情
     */
    public Flowable<String> getGoodsDetailData(String url, String pid) {
        // Product id is a path segment, e.g. "/goods" and "15" give "/goods/15".
        return serverService.GETGoodsDetail(url + "/" + pid);
    }


    /**
     *
     * 获取红包列表
     */
    public Flowable<String> getRedPacketListData(String url, long ts, boolean isHistory) {
        // ts and isHistory are passed through unchanged.
        return serverService.GETRedPacketList(url, ts, isHistory);
    }

    /**
     *
     * 获取充值的页面信息
     */
    public Flowable<String> getPayInfo(String url, String packageId) {
        // The package id sits between the base path and "/summary", e.g. "p1" gives url +
        // "/p1/summary".
        return serverService.GETPayInfo(url + "/" + packageId + "/summary");
    }

    /**
     *
     * 获取订单的列表
     */
    public Flowable<String> getOrderList(String url, String odStatus, int pageIndex, int pageSize) {
        return serverService.GETOrderList(url, odStatus, pageIndex, pageSize);
    }

    /**
     *
     * 获取钱包明细
     */
    public Flowable<String> getWalletTrading(String url, int pageIndex, int pageSize) {
        // Wallet paging reuses the goods-list call, since both take only a URL, page index and
        // page size.
        return serverService.GETGoodsListData(url, pageIndex, pageSize);
    }




    /**
     * 跳转到白名单跳转网站的接口拿到正确的链接
     *
     */
    public Flowable<String> getBailingUrl(String url) {
        return serverService.GETBailingUrl(url);
    }

    /**
     *
     * 获取话题中的商品列表
     */
    public Flowable<String> getTopicGoodsData(String url, int pageNumber, int pageSize) {
        // The service's second argument is fixed to an empty string; only paging varies.
        return serverService.GETTopicGoodsList(url, "", pageNumber, pageSize);
    }


    /**
     * tag 标志为:获取app弹出框是否展示
     */
    public Flowable<String> getAppWindow(String url) {
        return serverService.GETAppWindow(url);
    }



    /**
     * 订单详情状态
     *
     * @param orderNo
     * @param url
     * @return
     */
    public Flowable<String> getOrderMulti(String orderNo,String url) {
        // Parameters come in the order orderNo, url, the reverse of most methods here; the order
        // number becomes the last path segment.
        return serverService.GETOrdersOrderNo(url + "/" + orderNo);
    }

    /**
     *订单退货详情状态
     * @param upPageIndex
     * @param containFlag
     * @return
     */
    public Flowable<String> getOrderReturn(String url ,String containFlag, int upPageIndex,int size) {
        // Arguments are passed to the service in the order url, containFlag, page index, size.
        return serverService.GETOrderReturnList(url,containFlag,upPageIndex,size);
    }
}
