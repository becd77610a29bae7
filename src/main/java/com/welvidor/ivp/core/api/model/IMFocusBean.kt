/*
 * Parcelable user record; @Parcelize generates the parcel code from the constructor properties.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IMFocusBean(
    val userId: Int,
    val nickname: String? = "",
    val avatar: String? = "",
    val level: Int,
    val richlevel: Int,
    val authentication: Int,
    val goodnum: Int,
    val vip: Int
) : Parcelable
