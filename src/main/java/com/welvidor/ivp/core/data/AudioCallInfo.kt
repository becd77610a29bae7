/*
 * Holds one audio call's invite, price, timing, peer profile, stream and balance fields as a
 * Parcelable value. Only inviteId, aliasId, nickname and avatar lack defaults, so every
 * construction must supply them.
 */
package com.welvidor.ivp.core.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so any new field must be added to this
 * parameter list to survive parceling.
 */
@Parcelize
data class AudioCallInfo(
    var inviteId: String,
    var actionType: Int = 0,
    var price: String = "",
    var callTime: Long = 0,
    var expireTime: Long = 0,
    var aliasId: String,
    var nickname: String,
    var avatar: String,
    var signature: String = "",
    var tagList: String = "",
    var cost: Double = 0.0,
    var duration: String = "",
    var publishingStream: String = "",
    var publishCdnUrl: String = "",
    var playingStream: String = "",
    var giftSn: String? = null,
    var receiverId: String = "",
    var anonymous: Boolean = false,
    var insufficientDuration: Int = 0,
    var balance: String = "",
    var matchCalled:Boolean = false,

    ) : Parcelable
