/*
 * Holds the three rebate amounts parsed from a summary response.
 */
package com.bellavan.pinpianyi.view.shoppingmall.myRebate

data class Body(
    val hasRebateAmount: Int,
    val notRebateAmount: Int,
    val totalRebateAmount: Int
)
