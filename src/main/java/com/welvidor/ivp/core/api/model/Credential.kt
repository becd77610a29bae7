/*
 * Holds a credential set with start time and expiry, stored both as text and Long.
 */
package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Credential(
    var baseUrl: String?,
    var credentials: Credentials,
    var expiration: String,
    var expiredTime: Long,
    var requestId: String,
    var startTime: Long
) : Parcelable
