/*
 * Immutable nearby-user record: id, nickname, avatar, level, live value, distance.
 */
package com.welvidor.ivp.core.api.model

data class IMNearby(
    val userId: Int,
    val nickname: String,
    val avatar: String,
    val level: Int,
    val live: Int,
    val distance: Int,
)
