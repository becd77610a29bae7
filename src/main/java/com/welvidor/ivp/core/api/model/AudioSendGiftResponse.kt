/*
 * Holds a single Long amount, allowing values beyond Int range.
 */
package com.welvidor.ivp.core.api.model

data class AudioSendGiftResponse(var amount: Long)
