/*
 * Holds a hang-up result: JSON money becomes cost, and time becomes duration as text.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AudioHangUpResponse(
    @SerializedName("money")
    var cost: Double,
    @SerializedName("time")
    var duration: String,
) : Parcelable
