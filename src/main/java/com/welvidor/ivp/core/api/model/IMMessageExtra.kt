/*
 * Mutable holder of section, version and nullable sender and receiver info.
 */
package com.welvidor.ivp.core.api.model

data class IMMessageExtra(
    var section: String = "",
    var senderInfo: ExtraUserInfo?,
    var recverInfo: ExtraUserInfo?,
    var version: String = "",
)
