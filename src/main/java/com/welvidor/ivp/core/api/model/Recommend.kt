/*
 * Holds one recommended user's profile, with @SerializedName mapping the JSON keys audioTime,
 * nickName and sign onto the renamed properties.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Recommend(
    var audioUrl: String = "",
    @SerializedName("audioTime")
    var audioDuration: Int,
    var avatar: String = "",
    var isAuth: Int = 0,
    var liveStatus: Int = 0,
    var local: String? = "",
    @SerializedName("nickName")
    var nickname: String? = "",
    @SerializedName("sign")
    var signature: String? = "",
    var userId: String = "",
    var impress: ArrayList<String>? = arrayListOf(),
) : Parcelable
