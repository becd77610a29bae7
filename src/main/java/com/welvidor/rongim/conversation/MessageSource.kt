/*
 * Marks whether a message came from a local action, the peer, or a send by this user.
 */
package com.welvidor.rongim.conversation

enum class MessageSource {
    @Suppress("SpellCheckingInspection")
    LOCALE, // 自己操作发送的本地消息

    @Suppress("SpellCheckingInspection")
    PEER, // 对端发送来的消息

    MINE // 自己发送的消息
}
