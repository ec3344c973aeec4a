package com.bellavan.baseutillib.https;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

/**
 * Answer of an AbstractHttpService request, on the main thread: the reply parsed as JSON, or the error.
 */
public interface JSONObjectListener {

    void onResponse(JSONObject response);

    void onError(Call call, Exception e);
}
