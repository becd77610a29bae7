/*
 * Wraps a single integer result code with no other payload fields.
 */
package com.welvidor.ivp.core.api.model

data class IMResult(
    val result: Int,
)
