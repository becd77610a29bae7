/*
 * Gson-mapped user record; the JSON key nickName fills the nickname property.
 */
package com.welvidor.ivp.core.api.model

import com.google.gson.annotations.SerializedName

data class GreetingUser(
    var avatar: String,
    @SerializedName("nickName")
    var nickname: String,
    var userId: String,
)
