/*
 * Holds a list of VelneRo items, two path strings and an integer version.
 */
package com.welvidor.ivp.core.api.model

import com.welvidor.ivp.core.data.VelneRo

import java.util.ArrayList

data class VelneRoListResponse(
    var giftList: ArrayList<VelneRo>,
    var giftPlayPath: String,
    var giftShowPath: String,
    var version: Int,
)
