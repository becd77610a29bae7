/*
 * Holds two integers: the result code and a separate status value.
 */
package com.welvidor.ivp.core.api.model

data class IMSendMessageResponse(
    val result: Int,
    val status: Int,
)
