package com.welvidor.natives.ivp.common.bean.event

import io.rong.imlib.model.Message

/**
 * 接收的 IM 消息
 */
data class ReceiveMessageEvent(
    val message: Message,
    val sender: SenderParams,
)
