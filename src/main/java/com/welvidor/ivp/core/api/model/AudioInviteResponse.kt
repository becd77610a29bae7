/*
 * Holds an invite id, invited hosts and expiry time, each defaulting to empty or zero.
 */
package com.welvidor.ivp.core.api.model

data class AudioInviteResponse(
    var inviteId: String = "",
    var list: List<InviteHost> = arrayListOf(),
    var expireTime: Long = 0L,
)
