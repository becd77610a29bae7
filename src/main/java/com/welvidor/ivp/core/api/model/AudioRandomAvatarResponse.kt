/*
 * Wraps a single avatar string, the only field in this response.
 */
package com.welvidor.ivp.core.api.model

data class AudioRandomAvatarResponse(
    var avatar: String,
)
