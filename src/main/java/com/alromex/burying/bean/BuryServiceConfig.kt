/*
 * Immutable holder: untyped body, sign and signType beside status code, message and timestamp.
 */
package com.alromex.burying.bean

data class BuryServiceConfig(
    val body: Any,
    val msg: String,
    val sign: Any,
    val signType: Any,
    val statusCode: Int,
    val timestamp: Int,
    val traceMsg: String
)
