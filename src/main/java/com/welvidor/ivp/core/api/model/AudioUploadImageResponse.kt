/*
 * Pairs two non-null URL strings, showUrl and saveUrl, for one image.
 */
package com.welvidor.ivp.core.api.model

data class AudioUploadImageResponse(
    var showUrl: String,
    var saveUrl: String,
)
