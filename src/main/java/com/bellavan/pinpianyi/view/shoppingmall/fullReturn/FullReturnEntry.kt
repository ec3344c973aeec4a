/*
 * Holds one rebate detail record, filled by fastjson from the "body" of the detail response,
 * together with its list of goods entries.
 */
package com.bellavan.pinpianyi.view.shoppingmall.fullReturn

class FullReturnEntry : BaseBean() {
    var availablePeriod: String? = null
    var goodsDetailList: List<GoodsDetailListDTO>? = null
    /**
     * These strings start as the four-letter text "null", not a null reference, so a key missing
     * from the JSON reads as that text.
     */
    var compensateAmount: String? = "null"
    var compensateModeName: String? = "null"
    var compensateTime: String? = "null"
    var compensateTypeName: String? = "null"
    var orderNo: String? = "null"
    var recordId: String? = "null"
    class GoodsDetailListDTO : BaseBean() {
        var description: String? = "null"
        var goodsId: Long = 0
        var goodsName: String? = "null"
        var imageUrl: String? = "null"
        var lackCount: String? = "null"
        var mainImageUrl: String? = null
        var serviceLabelList: String? = "null"
        var isSelect = false
    }
}
