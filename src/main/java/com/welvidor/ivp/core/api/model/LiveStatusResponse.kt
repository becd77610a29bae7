/*
 * Result code, integer live value and roomId string in one immutable record.
 */
package com.welvidor.ivp.core.api.model

data class LiveStatusResponse(
    val result: Int,
    val live: Int,
    val roomId: String,
)
