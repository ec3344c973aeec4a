/*
 * Static request helpers for the client's web API. Each method packs its arguments into a JSON
 * body or a string map, sends it through HttpClient, and reports the outcome to a RequestCallback.
 * Most replies are parsed the same way: the text becomes a JSONObject, a "code" of 200 leads to
 * onSuccess with a model or list built from "info" or "result" (usually through
 * AttachParser.fromJson), and any other code goes to onFailed. Where a caller callback exists,
 * failures raised by HttpClient are passed straight through to it. The emoji map and company
 * setting calls share a one-day cache kept in UnicornPreferences, and both login calls store the
 * returned bid there.
 */
package com.qiyukf.unicorn.net;

import android.os.Build;
import android.text.TextUtils;

import com.qiyukf.module.log.UnicornLog;
import com.qiyukf.nimlib.env.SdkEnvironment;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.util.JsonHelper;
import com.qiyukf.nimlib.ysf.attach.AttachParser;
import com.qiyukf.unicorn.UnicornImpl;
import com.qiyukf.unicorn.crypto.CrmCrypto;
import com.qiyukf.unicorn.login.LoginData;
import com.qiyukf.unicorn.manager.UnicornManager;
import com.qiyukf.unicorn.model.CompanySetting;
import com.qiyukf.unicorn.model.EmojiMapInfo;
import com.qiyukf.unicorn.model.EmojiPackageInfo;
import com.qiyukf.unicorn.model.LeaveCustomField;
import com.qiyukf.unicorn.model.PreInquiryForm;
import com.qiyukf.unicorn.model.PreSessionInfo;
import com.qiyukf.unicorn.net.http.HttpClient;
import com.qiyukf.unicorn.net.http.HttpException;
import com.qiyukf.unicorn.storage.UnicornPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields, so calls share no state here; the only shared data is what they read and write
 * through UnicornPreferences, UnicornImpl and UnicornManager.
 */
public final class YsfWebApi {
    /**
     * Posts appKey and deviceid as a JSON body to the create action. A code 200 reply becomes
     * LoginData holding the accid/token pair and the push flag. Any other code goes to onFailed
     * with that code.
     */
    public static void fetchLoginData(final String appKey, final String deviceId, final RequestCallback<LoginData> callback) {
        JSONObject param = new JSONObject();
        JsonHelper.put(param, "appKey", appKey);
        JsonHelper.put(param, "deviceid", deviceId);
        // The whole request is built inside this block, so a null callback means no network call
        // is made at all.
        if (callback != null) {
            RequestCallback<String> callback2 = new RequestCallback<String>() {

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onSuccess(String responseText) {
                    String json = responseText;
                    try {
                        JSONObject content = JsonHelper.parse(json);
                        // A reply that JsonHelper cannot parse has no code to report, so 500 is
                        // passed to onFailed in its place.
                        if (content == null) {
                            callback.onFailed(500);
                            return;
                        }
                        LoginData data = new LoginData();
                        int code = JsonHelper.getInt(content, "code");
                        if (code == 200) {
                            // The org.json getString calls throw JSONException when accid or token
                            // is missing. That exception reaches the catch below and becomes
                            // onException, so the caller never receives a half-filled LoginData.
                            JSONObject codeDetail = JsonHelper.getObject(content, "info");
                            UnicornLog.i("YSFClient", "fetchLoginData data received");
                            data.setLoginInfo(new LoginInfo(codeDetail.getString("accid"), codeDetail.getString("token")));
                            // Only the value 1 turns remote push on; any other value read from
                            // push gives false.
                            boolean isRemotePush = JsonHelper.getInt(codeDetail, "push") == 1;
                            data.setRemotePush(isRemotePush);
                            // The bid is stored before onSuccess runs, so code inside the callback
                            // can already read it from preferences.
                            UnicornPreferences.saveBid(JsonHelper.getString(codeDetail, "bid"));
                            callback.onSuccess(data);
                            return;
                        }
                        UnicornLog.i("YSFClient", "fetch login data error, code: " + String.valueOf(code));
                        callback.onFailed(code);
                    } catch (Throwable e) {
                        callback.onException(e);
                        UnicornLog.e("YSFClient", "fetchLoginData is exception", e);
                    }
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onFailed(int code) {
                    // Failures reported by HttpClient go straight to the caller; no parsing is
                    // attempted.
                    callback.onFailed(code);
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onException(Throwable exception) {
                    callback.onException(exception);
                }
            };
            HttpClient.postJson("/webapi/user/v2/create.action", param.toString(), callback2);
        }
    }

    /**
     * Uses the same endpoint and the same reply handling as fetchLoginData, but also sends
     * foreignid, authtoken and the CRM info. Unlike fetchLoginData, the callback is used without a
     * null check, so callers must always pass one.
     */
    public static void fetchCrmLoginData(final String appKey, final String deviceId, String foreignId, String crmInfo, String authToken, final RequestCallback<LoginData> callback) {
        JSONObject request = new JSONObject();
        JsonHelper.put(request, "appKey", appKey);
        JsonHelper.put(request, "deviceid", deviceId);
        JsonHelper.put(request, "foreignid", foreignId);
        // crminfo is first put in plain and then written again by one of the branches below.
        // JSONObject.put replaces an existing key, so only the value from the chosen branch is
        // sent.
        JsonHelper.put(request, "crminfo", crmInfo);
        JsonHelper.put(request, "authtoken", authToken);
        // Encrypt the CRM info when a public key is configured
        if (Build.VERSION.SDK_INT >= 19 && !TextUtils.isEmpty(UnicornManager.getInstance().getOptions().getCrmPublicKey()) && !TextUtils.isEmpty(crmInfo)) {
            // A fresh random key encrypts the data. That key is itself encrypted with the
            // configured public key and sent as sk, together with the key version pv, so the
            // receiver can recover the key first and then the data. This branch also requires SDK
            // 19 or newer and a non-empty crmInfo.
            String uuid = CrmCrypto.randomKey();
            String encryptedCrmInfo = CrmCrypto.encryptData(crmInfo, uuid);
            String sk = CrmCrypto.encryptKey(uuid, UnicornManager.getInstance().getOptions().getCrmPublicKey());
            JsonHelper.put(request, "crminfo", encryptedCrmInfo);
            JsonHelper.put(request, "sk", sk);
            JsonHelper.put(request, "pv", UnicornManager.getInstance().getOptions().getCrmKeyVersion());
        } else {
            // On older SDKs, without a public key, or with an empty crmInfo, the raw value stays
            // in the body and neither sk nor pv is added.
            JsonHelper.put(request, "crminfo", crmInfo);
        }
        RequestCallback<String> callback2 = new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String content = responseText;
                try {
                    JSONObject info = JsonHelper.parse(content);
                    LoginData data = new LoginData();
                    // The code decides the branch exactly as in fetchLoginData. On 200 the same
                    // fields are read, and the bid is stored before onSuccess.
                    int code = JsonHelper.getInt(info, "code");
                    if (code == 200) {
                        JSONObject codeDetail = JsonHelper.getObject(info, "info");
                        UnicornLog.i("YSFClient", "fetchCrmData data received");
                        data.setLoginInfo(new LoginInfo(codeDetail.getString("accid"), codeDetail.getString("token")));
                        boolean isRemotePush = JsonHelper.getInt(codeDetail, "push") == 1;
                        data.setRemotePush(isRemotePush);
                        UnicornPreferences.saveBid(JsonHelper.getString(codeDetail, "bid"));
                        callback.onSuccess(data);
                        return;
                    }
                    UnicornLog.i("YSFClient", "fetch login data error, code= " + String.valueOf(code));
                    callback.onFailed(code);
                } catch (Throwable e) {
                    // Throwable is caught, so JSON errors and missing fields reach the caller as
                    // onException.
                    UnicornLog.e("YSFClient", "fetchCrmData is catch", e);
                    callback.onException(e);
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
            }
        };
        HttpClient.postJson("/webapi/user/v2/create.action", request.toString(), callback2);
    }

    /**
     * Sends a GET that reports a visited uri and title for this device. The reply body is ignored
     * and failures are only logged, so the caller gets no result either way.
     */
    public static void recordAccessHistory(String appKey, String deviceId, String uri, String title) {
        Map<String, String> params = new HashMap<>(4);
        params.put("appkey", appKey);
        params.put("deviceid", deviceId);
        params.put("uri", uri);
        params.put("title", title);
        try {
            // The outer try also catches anything thrown synchronously by HttpClient.get, so this
            // method does not throw to its caller.
            HttpClient.get("/webapi/user/accesshistory.action", params, new RequestCallback<String>() {

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onSuccess(String responseText) {
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onFailed(int code) {
                    UnicornLog.i("YSFClient", "/webapi/user/accesshistory.action request is failed code= " + String.valueOf(code));
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onException(Throwable exception) {
                    UnicornLog.i("YSFClient", "/webapi/user/accesshistory.action request is exception", exception);
                }
            });
        } catch (Throwable t) {
            UnicornLog.i("YSFClient", "/webapi/user/accesshistory.action request is exception", t);
        }
    }

    /**
     * Uploads already-encoded records as query parameters on the DA host and returns an HTTP-style
     * code. It returns 200 whenever getSync returns without throwing, and otherwise the code
     * carried by the HttpException.
     */
    public static int uploadRecords(String encodeData) {
        int httpCode;
        String host = HttpClient.getDaHost();
        String ak = UnicornImpl.getAppKey();
        String bidHuman = UnicornImpl.getContext().getPackageName();
        // Values are inserted into the path as given. For example, ak "k1", package
        // "com.example.app" and encodeData "abc" give
        // /mobileda/da.gif?ak=k1&bid=com.example.app&r=abc, so encodeData must already be safe to
        // place in a query string.
        String url = String.format(Locale.getDefault(), "%s?ak=%s&bid=%s&r=%s", "/mobileda/da.gif", ak, bidHuman, encodeData);
        try {
            HttpClient.getSync(host, url);
            // Any normal return from getSync counts as success; its response is not inspected.
            httpCode = 200;
        } catch (HttpException e) {
            httpCode = e.getCode();
        }
        UnicornLog.i("YSFClient", "upload records, code= " + String.valueOf(httpCode));
        return httpCode;
    }

    /**
     * Fetches the emoji packages for the current app key, sent under the parameter name k, and
     * builds one EmojiPackageInfo per element of result. A 200 reply without a result array yields
     * an empty list rather than a failure.
     */
    public static void fetchEmojiPackages(final RequestCallback<List<EmojiPackageInfo>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("k", UnicornImpl.getAppKey());
        HttpClient.get("/webapi/emoji/emojiPackage/user/get", params, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String content = responseText;
                try {
                    List<EmojiPackageInfo> emojiInfoList = new ArrayList<>();
                    UnicornLog.i("YSFClient", "emojiPackage/get content= " + String.valueOf(content));
                    TextUtils.isEmpty(content);
                    JSONObject json = JsonHelper.parse(content);
                    int code = JsonHelper.getInt(json, "code");
                    if (code == 200) {
                        JSONArray jsonArray = JsonHelper.getArray(json, "result");
                        if (jsonArray == null) {
                            callback.onSuccess(emojiInfoList);
                            return;
                        }
                        // Elements are appended in array order, so the list keeps the server's
                        // ordering.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = JsonHelper.getObjectAt(jsonArray, i);
                            EmojiPackageInfo emojiInfo = new EmojiPackageInfo();
                            AttachParser.fromJson(emojiInfo, object);
                            emojiInfoList.add(emojiInfo);
                        }
                        callback.onSuccess(emojiInfoList);
                        return;
                    }
                    // The code is read again from the same object, so the value passed here is the
                    // one tested above.
                    callback.onFailed(JsonHelper.getInt(json, "code"));
                } catch (Exception e) {
                    callback.onException(e);
                    UnicornLog.e("YSFClient", "emojiPackage/get", e);
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
                UnicornLog.i("YSFClient", "emojiPackage/get code= " + String.valueOf(code));
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
                UnicornLog.e("YSFClient", "emojiPackage/get", exception);
            }
        });
    }

    /**
     * Returns the emoji map either from the server or from the reply text cached in
     * UnicornPreferences. A fetch with code 200 and a result array rewrites both the cached text
     * and its timestamp, and the next call compares against that timestamp. Both paths parse the
     * result array the same way.
     */
    public static void fetchEmojiMap(final RequestCallback<List<EmojiMapInfo>> callback) {
        // The same empty list is returned as-is whenever there is nothing to parse, whether on the
        // network path or the cache path.
        final List<EmojiMapInfo> emojiMapList = new ArrayList<>();
        int status = SdkEnvironment.getMode();
        // Ask the server when the cached map is older than a day or the mode is 1
        if (System.currentTimeMillis() - UnicornPreferences.getEmojiMapTime() > 86400000 || status == 1) {
            // 86400000 ms is 24 hours. A map saved 25 hours ago gives 90000000 ms, which is
            // greater than the limit, so it is refetched. A map saved 23 hours ago is read from
            // the cache, unless the mode is 1.
            Map<String, String> params = new HashMap<>();
            params.put("appKey", UnicornImpl.getAppKey());
            HttpClient.get("/webapi/emoji/emojiPackage/map", params, new RequestCallback<String>() {

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onSuccess(String responseText) {
                    String content = responseText;
                    try {
                        UnicornLog.i("YSFClient", "/webapi/emoji/emojiPackage/map contemt= " + String.valueOf(content));
                        JSONObject json = JsonHelper.parse(content);
                        // An unparsable reply is treated as an empty map rather than a failure,
                        // and the cache is left untouched.
                        if (json == null) {
                            callback.onSuccess(emojiMapList);
                            return;
                        }
                        int code = JsonHelper.getInt(json, "code");
                        if (code == 200) {
                            JSONArray jsonArray = JsonHelper.getArray(json, "result");
                            if (jsonArray == null) {
                                callback.onSuccess(emojiMapList);
                                return;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = JsonHelper.getObjectAt(jsonArray, i);
                                EmojiMapInfo emojiMapInfo = new EmojiMapInfo();
                                AttachParser.fromJson(emojiMapInfo, object);
                                emojiMapList.add(emojiMapInfo);
                            }
                            // The raw reply text is cached rather than the parsed list, so the
                            // cache branch re-parses it with the same loop. The cache is written
                            // only after every element has been parsed.
                            UnicornPreferences.saveEmojiMapCache(content);
                            UnicornPreferences.saveEmojiMapTime(System.currentTimeMillis());
                            callback.onSuccess(emojiMapList);
                            return;
                        }
                        // For non-200 codes, the cached text and timestamp stay as they were, so
                        // the next call within a day still serves the older cache.
                        callback.onFailed(JsonHelper.getInt(json, "code"));
                    } catch (Exception e) {
                        callback.onException(e);
                        UnicornLog.e("YSFClient", "/webapi/emoji/emojiPackage/map is exception", e);
                    }
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onFailed(int code) {
                    callback.onFailed(code);
                    UnicornLog.i("YSFClient", "/webapi/emoji/emojiPackage/map is error code= " + String.valueOf(code));
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onException(Throwable exception) {
                    callback.onException(exception);
                    UnicornLog.e("YSFClient", "/webapi/emoji/emojiPackage/map", exception);
                }
            });
        } else if (UnicornPreferences.getEmojiMapCache() == null) {
            // With a fresh timestamp but no stored text, an empty list is returned immediately and
            // no request is made.
            callback.onSuccess(emojiMapList);
        } else {
            // This branch invokes the callback before fetchEmojiMap returns. If the cached text
            // has no result array, an empty list is delivered.
            JSONArray jsonArray = JsonHelper.getArray(JsonHelper.parse(UnicornPreferences.getEmojiMapCache()), "result");
            if (jsonArray == null) {
                callback.onSuccess(emojiMapList);
                return;
            }
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = JsonHelper.getObjectAt(jsonArray, i);
                    EmojiMapInfo emojiMapInfo = new EmojiMapInfo();
                    AttachParser.fromJson(emojiMapInfo, object);
                    emojiMapList.add(emojiMapInfo);
                }
                callback.onSuccess(emojiMapList);
            } catch (NullPointerException e) {
                UnicornLog.e("YSFClient", "emojiPackage/map is exception for read in sp", e);
                callback.onException(e);
            }
        }
    }

    /**
     * GETs the LeaveCustomField entries for the given bid and groupId, tagged with fromtype
     * Android, and maps each result element to one LeaveCustomField in array order.
     */
    public static void fetchLeaveCustomFields(final String bid, long groupId, final RequestCallback<List<LeaveCustomField>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", UnicornImpl.getAppKey());
        params.put("bid", bid);
        // The group id travels as its decimal string; for example, 42 is sent as "42".
        params.put("groupid", String.valueOf(groupId));
        params.put("fromtype", "Android");
        final List<LeaveCustomField> leaveCustomFieldInfos = new ArrayList<>();
        HttpClient.get("/webapi/user/getLeaveCustomfield", params, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String content = responseText;
                UnicornLog.i("YSFClient", "/webapi/user/getLeaveCustomfield content= " + String.valueOf(content));
                JSONObject json = JsonHelper.parse(content);
                int errorCode = JsonHelper.getInt(json, "code");
                // A 200 reply with no result array yields an empty list. Any other code is
                // reported to onFailed and logged.
                if (errorCode == 200) {
                    JSONArray resultInfos = JsonHelper.getArray(json, "result");
                    if (resultInfos == null) {
                        callback.onSuccess(leaveCustomFieldInfos);
                        return;
                    }
                    for (int i = 0; i < resultInfos.length(); i++) {
                        JSONObject fieldResultResp = JsonHelper.getObjectAt(resultInfos, i);
                        LeaveCustomField leaveCustomField = new LeaveCustomField();
                        AttachParser.fromJson(leaveCustomField, fieldResultResp);
                        leaveCustomFieldInfos.add(leaveCustomField);
                    }
                    callback.onSuccess(leaveCustomFieldInfos);
                    return;
                }
                callback.onFailed(errorCode);
                UnicornLog.i("YSFClient", "getModelResponseList is error errorcode=" + String.valueOf(errorCode));
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
                UnicornLog.i("YSFClient", "getModelResponseList is error errorCode= " + String.valueOf(code));
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
                UnicornLog.e("YSFClient", "getModelResponseList is exception", exception);
            }
        });
    }

    /**
     * Loads CompanySetting either by POSTing to /webapi/sdk/setting or from the reply text cached
     * in UnicornPreferences, using the same one-day and mode 1 rule as fetchEmojiMap. Both paths
     * parse the result object the same way, and a successful fetch refreshes the cached text and
     * time.
     */
    public static void fetchCompanySetting(String appKey, String fromType, String bundleId, String lang, long templateId, final RequestCallback<CompanySetting> callback) {
        final CompanySetting setting = new CompanySetting();
        int status = SdkEnvironment.getMode();
        // Ask the server when the cached setting is older than a day or the mode is 1
        if (System.currentTimeMillis() - UnicornPreferences.getSettingTime() > 86400000 || status == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("appKey", appKey);
            params.put("fromType", fromType);
            params.put("bundleid", bundleId);
            params.put("templateId", String.valueOf(templateId));
            // lang is sent only when non-empty; null or empty leaves the parameter out of the
            // request.
            if (!TextUtils.isEmpty(lang)) {
                params.put("lang", lang);
            }
            HttpClient.post("/webapi/sdk/setting", params, new RequestCallback<String>() {

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onSuccess(String responseText) {
                    String content = responseText;
                    try {
                        UnicornLog.i("YSFClient", "CompanySettingResponse response content= " + String.valueOf(content));
                        JSONObject jsonObj = JsonHelper.parse(content);
                        int code = JsonHelper.getInt(jsonObj, "code");
                        // Either a non-200 code or an unparsed body ends in onFailed, and the
                        // cache is not touched.
                        if (code != 200 || jsonObj == null) {
                            callback.onFailed(code);
                            UnicornLog.i("YSFClient", "getModelResponseList is error errorCode= " + String.valueOf(code));
                            return;
                        }
                        JSONObject jsonResult = JsonHelper.getObject(jsonObj, "result");
                        // has() is checked separately from fromJson so the model records whether
                        // the server sent showNavBarNew and showVisitorPortrait at all, apart from
                        // their values.
                        boolean showNavBar = jsonResult.has("showNavBarNew");
                        boolean showVisitorPortrait = jsonResult.has("showVisitorPortrait");
                        AttachParser.fromJson(setting, jsonResult);
                        setting.setHasShowNavBar(showNavBar);
                        setting.setHasShowVisitorPortrait(showVisitorPortrait);
                        // The cache is written only after parsing succeeds. An exception before
                        // this point leaves the previous text and time in place, so a fresh old
                        // cache keeps being used.
                        UnicornPreferences.saveSettingCache(content);
                        UnicornPreferences.saveSettingTime(System.currentTimeMillis());
                        callback.onSuccess(setting);
                    } catch (Exception e) {
                        callback.onException(e);
                    }
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onFailed(int code) {
                    callback.onFailed(code);
                    UnicornLog.i("YSFClient", "getModelResponseList is error" + String.valueOf(code));
                }

                @Override // com.qiyukf.nimlib.sdk.RequestCallback
                public final void onException(Throwable exception) {
                    callback.onException(exception);
                    UnicornLog.e("YSFClient", "getModelResponseList is exception", exception);
                }
            });
            // Returning here keeps the cache branch below from also running and calling the
            // callback a second time.
            return;
        }
        // This branch is reached only within the fresh window. A missing or empty cache is
        // reported as onFailed(-1), and no request is made.
        String resp = UnicornPreferences.getSettingCache();
        if (TextUtils.isEmpty(resp)) {
            callback.onFailed(-1);
            return;
        }
        JSONObject jsonResp = JsonHelper.parse(resp);
        UnicornLog.i("YSFClient", "getModelResponseList use cache " + String.valueOf(resp));
        // The cached text was saved only from a 200 reply whose result parsed, so it is read here
        // with the same has() checks and fromJson as the network branch.
        JSONObject jsonResult = JsonHelper.getObject(jsonResp, "result");
        boolean z = jsonResult.has("showNavBarNew");
        boolean showVisitorPortrait = jsonResult.has("showVisitorPortrait");
        AttachParser.fromJson(setting, jsonResult);
        setting.setHasShowNavBar(z);
        setting.setHasShowVisitorPortrait(showVisitorPortrait);
        callback.onSuccess(setting);
    }

    /**
     * GETs message history with the caller's query map passed through unchanged. The raw result
     * array is handed to onSuccess without being mapped to models.
     */
    public static void fetchUnreadMessages(Map<String, String> data, final RequestCallback<JSONArray> callback) {
        HttpClient.get("/webapi/sdk/user/message/history", data, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String json = responseText;
                UnicornLog.i("YSFClient", "服务端返回未读消息的 json= " + String.valueOf(json));
                JSONObject content = JsonHelper.parse(json);
                // An unparsable reply is reported as onFailed(500). A parsed reply with any code
                // other than 200 reports that code.
                if (content == null) {
                    callback.onFailed(500);
                } else if (JsonHelper.getInt(content, "code") == 200) {
                    callback.onSuccess(JsonHelper.getArray(content, "result"));
                } else {
                    callback.onFailed(JsonHelper.getInt(content, "code"));
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * Reports the outcome of a pulse file upload. A status of "finish" is sent as status 1 with
     * the file size and URL; any other status is sent as status 2 with errorMsg instead. onSuccess
     * receives the reply code, which on that path is always 200.
     */
    public static void uploadPulseFile(String fileUrl, String deviceId, long length, String deviceName, String status, String errorMsg, String taskId, final RequestCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>(7);
        // For example, status "finish" with length 2048 sends fileSize "2048" and ignores
        // errorMsg. Status "failed" sends neither fileSize nor fileUrl, but does send errorMsg.
        if ("finish".equals(status)) {
            params.put("deviceName", deviceName);
            params.put("deviceId", deviceId);
            params.put("fileSize", String.valueOf(length));
            params.put("fileUrl", fileUrl);
            params.put("status", "1");
            params.put("taskId", taskId);
        } else {
            params.put("deviceName", deviceName);
            params.put("deviceId", deviceId);
            params.put("status", "2");
            params.put("errorMsg", errorMsg);
            params.put("taskId", taskId);
        }
        HttpClient.post("/nuwa/api/log/report", params, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String res = responseText;
                try {
                    JSONObject content = JsonHelper.parse(res);
                    // An unparsable reply is reported as 500, the same convention used by the
                    // login and unread-message calls.
                    if (content == null) {
                        callback.onFailed(500);
                        return;
                    }
                    int code = JsonHelper.getInt(content, "code");
                    if (code == 200) {
                        callback.onSuccess(code);
                        return;
                    }
                    UnicornLog.i("YSFClient", "HTTP upload pulse file error, code= " + String.valueOf(code));
                    callback.onFailed(code);
                } catch (Throwable e) {
                    callback.onException(e);
                    UnicornLog.e("YSFClient", "upload pulse file is exception", e);
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * GETs the video protocol check for this device and passes result.protocolUrl to onSuccess as
     * a string. foreignId is added only when it is non-empty.
     */
    public static void fetchVideoProtocolUrl(String appKey, String deviceId, String foreignId, final RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(foreignId)) {
            params.put("foreignId", foreignId);
        }
        HttpClient.get("/webapi/user/video/protocol/check.action", params, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String content = responseText;
                try {
                    JSONObject object = JsonHelper.parse(content);
                    int code = JsonHelper.getInt(object, "code");
                    if (code == 200) {
                        callback.onSuccess(JsonHelper.getString(JsonHelper.getObject(object, "result"), "protocolUrl"));
                        return;
                    }
                    UnicornLog.i("YSFClient", "get video protocol error, code= " + String.valueOf(code));
                    // Non-200 codes are logged with the same message used for transport failures
                    // below, so the log alone does not tell the two apart.
                    callback.onFailed(code);
                } catch (Throwable e) {
                    UnicornLog.e("YSFClient", "get video protocol is catch", e);
                    callback.onException(e);
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                UnicornLog.i("YSFClient", "get video protocol error, code= " + String.valueOf(code));
                callback.onFailed(code);
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                UnicornLog.e("YSFClient", "get video protocol is catch", exception);
                callback.onException(exception);
            }
        });
    }

    /**
     * GETs the form with the given formId, sent as its decimal string, and fills a PreInquiryForm
     * from the result object.
     */
    public static void fetchPreInquiryForm(String appKey, long formId, final RequestCallback<PreInquiryForm> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("formId", String.valueOf(formId));
        HttpClient.get("/webapi/openplatform/pre/inquiry/form/get", params, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String responseContent = responseText;
                try {
                    UnicornLog.i("YSFClient", "getPreInquiryForm response content= " + String.valueOf(responseContent));
                    JSONObject response = JsonHelper.parse(responseContent);
                    int code = JsonHelper.getInt(response, "code");
                    // Either a non-200 code or an unparsed body ends in onFailed, never in
                    // onSuccess.
                    if (code != 200 || response == null) {
                        callback.onFailed(code);
                        UnicornLog.i("YSFClient", "getPreInquiryForm is error errorCode= " + String.valueOf(code));
                        return;
                    }
                    PreInquiryForm preInquiryForm = new PreInquiryForm();
                    AttachParser.fromJson(preInquiryForm, JsonHelper.getObject(response, "result"));
                    callback.onSuccess(preInquiryForm);
                } catch (Exception e) {
                    // Only Exception is caught, so parsing failures in fromJson reach the caller
                    // as onException.
                    callback.onException(e);
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
                UnicornLog.i("YSFClient", "getPreInquiryForm is error" + String.valueOf(code));
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
                UnicornLog.i("YSFClient", "getPreInquiryForm is exception", exception);
            }
        });
    }

    /**
     * GETs the pre-session info for this device and the current app key with fromType Android,
     * then fills a PreSessionInfo from the result object.
     */
    public static void fetchPreSessionInfo(String deviceId, String foreignId, final RequestCallback<PreSessionInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // foreignId is added only when non-empty, so a null or empty value leaves the parameter
        // out instead of sending an empty string.
        if (!TextUtils.isEmpty(foreignId)) {
            params.put("foreignId", String.valueOf(foreignId));
        }
        params.put("appKey", UnicornImpl.getAppKey());
        params.put("fromType", "Android");
        HttpClient.get("/webapi/user/getPreSessionInfo", params, new RequestCallback<String>() {

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onSuccess(String responseText) {
                String t = responseText;
                UnicornLog.i("YSFClient", "getPreSessionInfo response content=" + String.valueOf(t));
                try {
                    JSONObject response = JsonHelper.parse(t);
                    int code = JsonHelper.getInt(response, "code");
                    // As with the form request, a non-200 code or an unparsed body goes to
                    // onFailed. Here that case is not logged, because the raw reply was already
                    // logged above.
                    if (code != 200 || response == null) {
                        callback.onFailed(code);
                        return;
                    }
                    PreSessionInfo preSessionInfo = new PreSessionInfo();
                    AttachParser.fromJson(preSessionInfo, JsonHelper.getObject(response, "result"));
                    callback.onSuccess(preSessionInfo);
                } catch (Exception e) {
                    callback.onException(e);
                }
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onFailed(int code) {
                callback.onFailed(code);
                UnicornLog.i("YSFClient", "getPreSessionInfo is error" + String.valueOf(code));
            }

            @Override // com.qiyukf.nimlib.sdk.RequestCallback
            public final void onException(Throwable exception) {
                callback.onException(exception);
                UnicornLog.e("YSFClient", "getPreSessionInfo is exception", exception);
            }
        });
    }
}
