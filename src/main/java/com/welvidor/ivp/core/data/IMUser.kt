/*
 * Carries a user's profile values between Android components as a Parcelable, without ObjectBox
 * persistence.
 */
package com.welvidor.ivp.core.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * All fields default, so IMUser() builds an empty user.
 */
@Parcelize
data class IMUser(
    var id: Long = 0L,
    var level: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var vip: Int = 0,
    var goodnum: Int = 0,
    var richlevel: Int = 0,
    var authentication: Int = 0,
    var shield: Boolean = false,
    var icon: Int = 0,
    var distance: Int = 0,
    var alias: Boolean = false,
): Parcelable
