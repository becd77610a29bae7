/*
 * Wraps a mutable list of gallery items with a numeric result and a message.
 */
package com.welvidor.ivp.core.api.model

data class GalleryResponse (
    var message: String,
    var result: Int,
    var list: MutableList<GalleryItem>
)
