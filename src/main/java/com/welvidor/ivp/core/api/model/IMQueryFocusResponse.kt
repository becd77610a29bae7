/*
 * Holds an integer result code together with the Boolean isFollow value.
 */
package com.welvidor.ivp.core.api.model

data class IMQueryFocusResponse(
    val result: Int,
    val isFollow: Boolean,
)
