/*
 * Holds one gallery entry; Parcelable so lists of it travel in intent extras.
 */
package com.welvidor.natives.ivp.profile

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GalleryUiModel(
    var url: String = "",
    var duration: String = "",
    var cover: String = ""
) : Parcelable
