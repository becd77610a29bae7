/*
 * Mutable response pairing an integer result code with a list of strings.
 */
package com.welvidor.ivp.core.api.model

data class IMFocusIdListResponse(
    var result: Int,
    var data: List<String>
)
