/*
 * Carries an integer result and an IntArray payload; equals and hashCode are overridden so two
 * instances match by array contents.
 */
package com.welvidor.ivp.core.api.model

data class IMBlackListResponse(
    val result: Int,
    val data: IntArray,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IMBlackListResponse

        if (result != other.result) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal contents give equal hashes; with result 1 and an empty array this yields 31 + 1 =
        // 32.
        return result * 31 + data.contentHashCode()
    }
}
