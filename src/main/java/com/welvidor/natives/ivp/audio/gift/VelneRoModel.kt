package com.welvidor.natives.ivp.audio.gift

import android.os.Parcelable
import app.core.SharedPrefs
import app.util.UserSession
import kotlinx.android.parcel.Parcelize

/**
 * 语音直播间礼物模型
 */
@Parcelize
data class VelneRoModel (
    var giftSn: Int,
    var url: String,
    var name: String,
    var price: Int,
    var selected: Boolean = false,
    var useConch: Boolean = SharedPrefs.getDefault().getBoolean(
        "audio_currency${UserSession.getUidOrDefault()}",
        true
    )
) : Parcelable
