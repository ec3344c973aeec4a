package com.bellavan.pinpianyi.view.web;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * Carries the Map<String, Object> type for fastjson parsing.
 */
class WebLoadActivityClosure23 extends TypeReference<Map<String, Object>> {

    final WebLoadActivity activity;

    WebLoadActivityClosure23(WebLoadActivity activity) {
        this.activity = activity;
    }
}
