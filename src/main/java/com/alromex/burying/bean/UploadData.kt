package com.alromex.burying.bean

//上传dataBean
data class UploadData(

    val pageId: String,
    val pageName: String,
    val extend: Any,
    val remark: String,
    val eventType: Int,
    val eventId: String,
    val startTime: Long,
    val endTime: Long,
    //父ID
    val referrerId: String,
    val location: ArrayList<String>
)
