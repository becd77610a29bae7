/*
 * An event class with no data whose toString returns its class name.
 */
package com.welvidor.natives.ivp.common.bean.event

/**
 * 用户信息准备完毕
 */
class UserInfoReadyEvent {
    override fun toString(): String {
        return "UserInfoReadyEvent()"
    }
}
