/*
 * Groups a result code, a Long currency amount and a usn string.
 */
package com.welvidor.ivp.core.api.model

data class IMSendGiftResponse(
    val result: Int,
    val currency: Long,
    val usn: String,
)
