package com.welvidor.ivp.core.api.model

enum class MessageSection(val value: String) {
    NORMAL("normal"), // 消息列表
    LIKE("like"), // 赞过我
    NEAR("near"), // 最近
    AIDE("aide"), // 小秘书
    /**
     * The sent value differs from the constant name: AUDIO goes out as "signal".
     */
    AUDIO("signal") // 语音邀请
}
