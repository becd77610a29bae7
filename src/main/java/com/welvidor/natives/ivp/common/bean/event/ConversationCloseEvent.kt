/*
 * An event class with no data whose toString returns its class name.
 */
package com.welvidor.natives.ivp.common.bean.event

/**
 * 关闭会话列表
 */
class ConversationCloseEvent {

    override fun toString(): String {
        return "ConversationCloseEvent()"
    }
}
