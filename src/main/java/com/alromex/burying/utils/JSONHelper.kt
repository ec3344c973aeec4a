/*
 * Thin wrappers over fastjson: JSON.parseObject returns a JSONObject, handed out as a Map, and
 * JSON.parseArray returns a JSONArray, handed out as a List.
 */
package com.alromex.burying.utils

import com.alibaba.fastjson.JSON

/**
 * JSON 文本转 Map / List（fastjson：整数保持 Integer/Long，对象保持键值）
 */
object JSONHelper {
    @JvmStatic
    fun jsonToMap(json: String): Map<String, Any> {
        return JSON.parseObject(json)
    }

    @JvmStatic
    fun jsonToList(json: String): List<Any> {
        return JSON.parseArray(json)
    }
}
