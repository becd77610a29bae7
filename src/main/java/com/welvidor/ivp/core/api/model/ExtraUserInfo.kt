/*
 * Profile fields for a user; strings are nullable and default to empty, while vip and alias
 * default to zero.
 */
package com.welvidor.ivp.core.api.model

data class ExtraUserInfo(
    var authentication: String? = "",
    var avatar: String? = "",
    var goodnum: String? = "",
    var level: String? = "",
    var nickname: String? = "",
    var richlevel: String? = "",
    var userId: String? = "",
    var vip: Int = 0,
    var alias: Int = 0
)
