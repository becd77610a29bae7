/*
 * Mutable user id, avatar and nickname strings, each defaulting to empty.
 */
package com.welvidor.ivp.core.api.model

data class InviteHost(
    var userId: String = "",
    var avatar: String = "",
    var nickName: String = "",
)
