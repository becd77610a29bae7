package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 屏蔽的用户ID
 */
@Entity
data class ShieldId(
    @Id var id: Long = 0,
    var userId: String = "",
)
