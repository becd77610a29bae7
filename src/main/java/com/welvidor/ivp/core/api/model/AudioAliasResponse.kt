/*
 * Response model read by Gson: the JSON key "nickName" maps to nickname, and the other keys match
 * the field names.
 */
package com.welvidor.ivp.core.api.model

import com.google.gson.annotations.SerializedName

data class AudioAliasResponse(
    var addTime: String?,
    var audioAddress: String?,
    var audioTime: Int,
    var avatar: String?,
    var id: Int,
    @SerializedName("nickName")
    var nickname: String?,
    var signature: String?,
    var token: String?,
    var userId: String?
)
