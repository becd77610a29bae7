/*
 * Holds three integer settings; Gson reads the JSON keys anonymity and firstConch into differently
 * named properties.
 */
package com.welvidor.ivp.core.api.model

import com.google.gson.annotations.SerializedName

data class AudioConfigResponse(
    var disturb: Int,
    @SerializedName("anonymity")
    var anonymous: Int,
    @SerializedName("firstConch")
    var useConch: Int,
)
