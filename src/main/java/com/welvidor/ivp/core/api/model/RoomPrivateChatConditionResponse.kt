/*
 * Carries a response's integer result code and two integer hide values.
 */
package com.welvidor.ivp.core.api.model

data class RoomPrivateChatConditionResponse(
    var result: Int,
    var fiHide: Int,
    var tiHide: Int,
)
