/*
 * Gson target for the whole summary response; only body is read.
 */
package com.bellavan.pinpianyi.view.shoppingmall.myRebate

data class MyRebateEntry2(
    val body: Body,
    val msg: String,
    val sign: String,
    val signType: String,
    val statusCode: Int,
    val timestamp: Int,
    val traceMsg: String
)
