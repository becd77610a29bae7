/*
 * Records in ObjectBox whether a user and target pair has auto reply, defaulting to false.
 */
package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class AutoReplyStatus(
    @Id
    var id: Long = 0,
    var userId: Long = 0,
    var targetId: Long = 0,
    var hasAutoReply: Boolean = false
)
