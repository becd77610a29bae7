/*
 * Bundles result code, rongToken string, and integer payType and noRecord values.
 */
package com.welvidor.ivp.core.api.model

data class IMTokenResponse(
    val result: Int,
    val rongToken: String,
    val payType: Int,
    val noRecord: Int,
)
