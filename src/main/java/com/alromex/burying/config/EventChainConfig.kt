/*
 * Holds the event-chain settings: a mutable cap on chain length, starting at 15, and a fixed set
 * of event ids that isRootEvent reports as root events.
 */
package com.alromex.burying.config

/**
 * 事件链配置，集中管理链路相关的可变参数
 */
object EventChainConfig {
    private const val DEFAULT_MAX_CHAIN_SIZE = 15

    /**
     * 链路上限，默认 15，可在 init 或运行时调整。
     */
    @JvmField
    var maxChainSize: Int = DEFAULT_MAX_CHAIN_SIZE

    /**
     * 认为是“入口/根事件”的 eventId 列表。
     */
    @JvmField
    val rootEventIds: Set<Int> = linkedSetOf(
        1001,
        16023,
        17025,
        21008
    )

    @JvmStatic
    fun isRootEvent(eventId: Int): Boolean {
        return rootEventIds.contains(eventId)
    }
}
