package com.alromex.burying.ext

import java.util.UUID

/**
 * 生成唯一 id（去掉横线的 UUID），用作记录 id 与会话序列号
 */
fun createUid(): String {
    return UUID.randomUUID().toString().replace("-", "")
}

/**
 * 生成事件主键：事件 id 加唯一串，同一事件 id 的每次触发各不相同
 */
fun createEventUid(eventId: Int): String {
    // e.g. eventId 12 gives "12-" followed by 32 hex characters.
    return "$eventId-${createUid()}"
}
