/*
 * Being a subclass keeps the generic argument readable at run time; the activity field takes no
 * part in parsing.
 */
package com.bellavan.pinpianyi.view.web;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * Carries the Map<String, Object> type for fastjson parsing.
 */
class StringObjectMapTypeReference extends TypeReference<Map<String, Object>> {

    final WebLoadActivity activity;

    StringObjectMapTypeReference(WebLoadActivity activity) {
        this.activity = activity;
    }
}
