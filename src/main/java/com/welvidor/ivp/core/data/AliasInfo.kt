/*
 * Holds one alias profile as an ObjectBox entity that can also be passed between Android
 * components as a Parcelable.
 */
package com.welvidor.ivp.core.data

import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.android.parcel.Parcelize

/**
 * Because id is assignable and defaults to 1, ObjectBox keeps the given id instead of generating
 * one, so instances left at the default share a single record.
 */
@Parcelize
@Entity
data class AliasInfo(
    @Id(assignable = true)
    var id: Long = 1L,
    var aliasId: Int = 0,
    var audioUrl: String = "",
    var audioDuration: Int = 0,
    var avatar: String = "",
    var nickname: String = "",
    var signature: String = "",
    var token: String = "",
    var userId: String = "",
) : Parcelable
