/*
 * Holds one audio user's profile; Gson maps JSON keys onto fields, with SerializedName renaming
 * keys such as audioTime and starNum.
 */
package com.welvidor.ivp.core.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only impress is nullable, defaulting to an empty list; every other field needs a value.
 */
data class AudioProfileResponse(
    var audioUrl: String,
    @SerializedName("audioTime")
    var audioDuration: Int,
    var avatar: String,
    var impress: ArrayList<String>? = arrayListOf(),
    @SerializedName("local")
    var location: String,
    @SerializedName("nickName")
    var nickname: String,
    @SerializedName("sign")
    var signature: String,
    @SerializedName("starNum")
    var rating: Float,
    var userId: String,
)
