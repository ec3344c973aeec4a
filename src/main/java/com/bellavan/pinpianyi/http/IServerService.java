/*
 * Retrofit interface that declares the app's HTTP calls. Almost every method takes the full
 * request address through @Url, so the caller builds the endpoint and Retrofit only adds the
 * annotated query, path or body values. Each call returns the raw response text as a
 * Flowable<String>, which NewBaseSubscriber can subscribe to and parse. Most methods are marked
 * @Streaming, so the response body is not read into memory before conversion. The upload method is
 * the one exception: it returns an Observable.
 */
package com.bellavan.pinpianyi.http;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Description 网络请求工具类
 */
public interface IServerService {


    /**
     * Get方法  ResponseBody
     */
    @GET
    @Streaming
    Flowable<String> GETServiceNullParam(@Url String url);


    /**
     * 获取当前app版本
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> getAppLunch(@Url String url);


    /**
     * Get方法  ResponseBody
     */
    @GET
    @Streaming
    Flowable<String> GETLogin(@Url String url);


    /**
     * 微信绑定获取微信信息
     *
     * @param url
     * @param code
     * @return
     */
    @GET
    @Streaming
    Flowable<String> getWechatInfo(@Url String url, @Query("code") String code);

    /**
     * 微信绑定登陆
     *
     * @param url
     * @param openId
     * @param unionId
     * @return
     */
    @GET
    @Streaming
    Flowable<String> LoginWechat(@Url String url, @Query("openId") String openId, @Query("unionId") String unionId);

    /**
     * 获取累计收益
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> myRebateTotal(@Url String url);

    /**
     * 请求网络方法
     *
     * @param url
     * @return
     */

    @GET
    @Streaming
    Flowable<String> GETTokenReq(@Url String url);


    /**
     * Same streaming annotation as the imported one, written fully qualified; code is appended as
     * a query, e.g. url "x" with code "abc" requests "x?code=abc".
     */
    @retrofit2.http.Streaming
    @GET
    Flowable<String> GETBrandIdTag(@Url String url, @Query("code") String code);


    /**
     * post 方法请求
     *
     * @param url
     * @return
     */
    @POST
    @Streaming
    Flowable<String> POSTServiceLoginBefore(@Url String url, @Body String body);

    @GET
    @Streaming
    Flowable<String> GETServiceLoginBefore(@Url String url, @Query("osType") String osType);

    /**
     * 微信同步
     *
     * @param url
     * @param body
     * @return
     */
    @POST
    @Streaming
    Flowable<String> POSTServiceLoginAfter(@Url String url, @Body String body);


    /**
     * 请求网络方法
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsListData(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * The body string goes through the String converter of the Retrofit instance and is sent as
     * the whole POST body.
     */
    @POST
    @Streaming
    Flowable<String> POSTAppWindowRecord(@Url String url, @Body String body);


    /**
     * Plain GET with no added parameters; everything the server needs must already be in url.
     */
    @GET
    @Streaming
    Flowable<String> GETAppWindow(@Url String url);


    /**
     * 请求网络方法
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsDetail(@Url String url);

    /**
     * Get方法请求  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETTopicGoodsList(@Url String url, @Query("goodsCategory") String goodsCategory, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 请求网络方法
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsName(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsName") String goodsName, @Query("goodsTag") String goodsTag, @Query("goodsCategory") String goodsCategory, @Query("sortType") int sortType, @Query("brandId") Integer brandId);

    /**
     * 请求网络方法
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsCategory(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("sortType") int sortType, @Query("brandId") Integer brandId);

    /**
     * 请求网络方法
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsCategory(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsCategory") String goodsCategory, @Query("sortType") int sortType, @Query("brandId") Integer brandId);
    
    /**
     * packetId becomes the only added query parameter.
     */
    @GET
    @Streaming
    Flowable<String> GETCarInfo(@Url String url, @Query("packetId") String packetId);

    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETOrderList(@Url String url, @Query("oderStatus") String status);

    /**
     * int query values are sent as decimal text, e.g. pageNum 2 and pageSize 20 give
     * "?pageNum=2&pageSize=20".
     */
    @GET
    @Streaming
    Flowable<String> getVoucherCenterData(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETOrderList(@Url String url, @Query("orderStatus") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETOrdersOrderNo(@Url String url);


    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETPayInfo(@Url String url);

    /**
     * Plain GET; any order identifiers must already be part of url.
     */
    @GET
    @Streaming
    Flowable<String> GETSureOrderInfo(@Url String url);

    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETOrderReturnList(@Url String url, @Query("orderNo") String orderNo, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETOrderDetial(@Url String url, @Query("compensateId") String id);


    /**
     * The long and boolean values are written as text, e.g. 1500 and true give
     * "useRedPacketAmount=1500&cashOnDelivery=true".
     */
    @GET
    @Streaming
    Flowable<String> GETRedPacketList(@Url String url, @Query("useRedPacketAmount") long useRedPacketAmount, @Query("cashOnDelivery") boolean cashOnDelivery);

    /**
     * Paging values plus packetListType, all sent as int query text.
     */
    @GET
    @Streaming
    Flowable<String> GETNewRedListData(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("packetListType") int packetListType);

    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> funllReturnDetial(@Url String url);


    /**
     * Get方法  ResponseBody
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsTag(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsTag") String goodsTag);


    /**
     * Post方法 ResponseBody (不带参数)
     *
     * @param url
     * @return
     */
    @POST
    @Streaming
    Flowable<String> postNoParamsData(@Url String url);

    /**
     * Post方法  ResponseBody (带参数)
     *
     * @param url
     * @return
     */
    @POST
    @Streaming
    Flowable<String> postParamsData(@Url String url, @Body String params);


    /**
     * 登陆发送验证码
     *
     * @param url
     * @param account
     * @param smsCaptcha
     * @return
     */
    @Streaming
    @GET
    Flowable<String> GETSMSLogin(@Url String url, @Query("account") String account, @Query("smsCaptcha") String smsCaptcha);


    /**
     * Multipart POST that carries one prepared part; it needs no part name because
     * MultipartBody.Part carries its own headers. It returns an Observable, which cannot take the
     * Subscriber-based NewBaseSubscriber directly.
     */
    @Multipart
    @POST
    Observable<String> upload(@Url String url, @Part MultipartBody.Part file);

    /**
     * Get方法  获取跳过来集合页的数据
     *
     * @param url
     * @return
     */
    @GET
    @Streaming
    Flowable<String> GETGoodsTogetherPage(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("goodsName") String goodsName, @Query("redPacketId") String redPacketId, @Query("sortType") int sortType, @Query("brandId") String brandId);


    @PUT
    Flowable<String> PUTServiceReq(@Url String url, @Body String params);


    @PUT
    Flowable<String> PUTNoServiceReq(@Url String url);


    /**
     * The order number is sent as the raw request body, not as a query.
     */
    @PUT
    Flowable<String> PUTCancelOrderV1(@Url String url, @Body String orderNo);

    /**
     * PUT with no body; the order to act on is expected in url.
     */
    @PUT
    Flowable<String> PUTCancelOrder(@Url String url);

    @HTTP(method = "DELETE", path = "/ppy-mall/user/cart", hasBody = true)
    Flowable<String> DELETEServiceReq(@Body String params);

    /**
     * DELETE sent to whatever address the caller gives in url.
     */
    @HTTP(method = "DELETE", hasBody = true)
    Flowable<String> DELETEGroupReq(@Url String url);


    /**
     * DELETE to a caller-given url with a String body, the same form the cart delete uses.
     */
    @HTTP(method = "DELETE",hasBody = true)
    Flowable<String> delGoods(@Url String url, @Body String noneed);

    /**
     * The RequestBody is used as given, so the caller sets the content type and the encoding.
     */
    @POST
    Flowable<String> bindPhone(@Url String url, @Body RequestBody noneed);

    /**
     * Takes a prepared RequestBody, like bindPhone.
     */
    @POST
    Flowable<String> bindWechat(@Url String url, @Body RequestBody noneed);

    /**
     * Plain streaming GET to the given url.
     */
    @GET
    @Streaming
    Flowable<String> GETBailingUrl(@Url String url);

    /**
     * POST of a String body to the given url.
     */
    @POST
    @Streaming
    Flowable<String> sendToServiecAction(@Url String url, @Body String body);


    /**
     * Plain GET; it takes no parameters.
     */
    @GET
    @Streaming
    Flowable<String> getHomeBgAndButtonData(@Url String url);

    /**
     * Paged GET with pageNum and pageSize as int query values.
     */
    @GET
    @Streaming
    Flowable<String> getEveryoneBuyData(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Relative path joined to the base URL; couponId is URL-encoded into the placeholder, e.g.
     * "12" gives "ppy-mall/shopping/coupon/12/taskList".
     */
    @Streaming
    @GET("ppy-mall/shopping/coupon/{couponId}/taskList")
    Flowable<String> getCouponStatus(@Path("couponId") String couponId);
    
    /**
     * Here the paging values are Strings, unlike the int paging elsewhere, so they are sent
     * exactly as passed.
     */
    @GET
    @Streaming
    Flowable<String> getWechatBindList(@Url String url,
                                       @Query("pageNum") String pageNum,
                                       @Query("pageSize") String pageSize);

    /**
     * 点击事件上传接口
     *
     * @param url
     * @param clickInfo
     * @return
     */
    @POST
    @Streaming
    Flowable<String> POSTUserClick(@Url String url, @Body String clickInfo);

    /**
     * POST with a String body; the parameter name does not change what is sent.
     */
    @POST
    @Streaming
    Flowable<String> addGoods(@Url String url, @Body String clickInfo);
    
    /**
     * Each map entry becomes one query parameter from its value's toString(), e.g. {pageNum=1,
     * pageSize=10} adds pageNum=1&pageSize=10 in the map's order. Retrofit rejects a null key or a
     * null value.
     */
    @GET
    @Streaming
    Flowable<String> getData(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * Same query-map form as getData.
     */
    @GET
    @Streaming
    Flowable<String> getReceptionCategoryList(@Url String url, @QueryMap Map<String, Object> params);

}
