package com.welvidor.natives.ivp.common.bean.event

/**
 * Fields are var, so a shared instance can change after being posted.
 */
data class SenderParams(
    // 发送方 userId
    var userId: Int,
    // 是否是靓号
    var alias: Boolean,
)
