/*
 * Read-only response pairing an integer result code with IMFocusBean entries.
 */
package com.welvidor.ivp.core.api.model

data class IMFocusListResponse(
    val result: Int,
    val data: List<IMFocusBean>
)
