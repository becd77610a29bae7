package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 临时凭证
 */
@Parcelize
data class Credentials(
    var sessionToken: String,
    var tmpSecretId: String,
    var tmpSecretKey: String
) : Parcelable
