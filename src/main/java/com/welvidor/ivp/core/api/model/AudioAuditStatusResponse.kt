/*
 * Carries one integer status value for an audio audit response.
 */
package com.welvidor.ivp.core.api.model

data class AudioAuditStatusResponse(
    var status: Int,
)
