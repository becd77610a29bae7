/*
 * An event that holds a user id, an alias flag and a focus-list flag.
 */
package com.welvidor.natives.ivp.common.bean.event

data class LastUnreadMessageEvent(
    val uid: Int,
    val alias: Boolean,
    val focusList: Boolean
)
