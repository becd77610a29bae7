/*
 * Persists an audio order record with ObjectBox and lets it travel between Android components as a
 * Parcelable.
 */
package com.welvidor.ivp.core.data

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize

/**
 * Leaving id at 0 makes ObjectBox assign it on put.
 */
@Parcelize
@Entity
data class AudioOrder(
    @Id
    var id: Long = 0,
    var inviteId: String,
    var expireTime :Long,
    var formatTime: String,
    var aliasId: String,
    var avatar: String,
    var nickname: String,
    var anonymous: Boolean,
    var state: Int,
    var receiverUserId : String,
) : Parcelable
