/*
 * Persists one user id string per ObjectBox row; id 0 means unsaved.
 */
package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class FocusId(
    @Id
    var id: Long = 0,
    var userId: String = ""
)
