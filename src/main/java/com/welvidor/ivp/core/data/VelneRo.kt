/*
 * ObjectBox entity for a gift record, keyed by id; putting it with id 0 makes ObjectBox assign a
 * new id.
 */
package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class VelneRo(
    @Id var id: Long,
    var enable: Int,
    var giftName: String,
    var giftSendCur: Int,
    var giftSn: Int,
    var giftType: Int
)
