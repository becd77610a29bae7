/*
 * Sender profile fields, each required and non-nullable with no defaults.
 */
package com.welvidor.ivp.core.api.model

data class FromUser (
    var addTime: String,
    var avatar: String,
    var nickName: String,
    var richLevel: Int,
    var userId: String
)
