/*
 * A gift record that can be passed between Android components. @Parcelize generates the parcel
 * code from the constructor properties, and selected and useConch default to false.
 */
package com.welvidor.rongim.gift

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IMGiftItem(
    var giftId: Int,
    var price: Int,
    var localType: Int,
    var name: String,
    var displayType: Int,
    var gifType: Int,
    var categoryType: Int,
    var vipLevel: Int,
    var richLevel: Int,
    var desc: String,
    var isNewUserGift: Int,
    var deamonLevel: Int,
    var achieveLevel: Int,
    var loveLevel: Int,
    var selected: Boolean = false,
    var useConch: Boolean = false
) : Parcelable
