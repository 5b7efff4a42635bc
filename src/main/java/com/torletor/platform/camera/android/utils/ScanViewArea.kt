/*
 * Screen rectangle made of a location array plus a size; x and y read indexes 0 and 1 of that
 * array. equals and hashCode compare the array by content, because a data class would otherwise
 * compare it by reference.
 */
package com.torletor.platform.camera.android.utils

data class ScanViewArea(
    val screenLocation: IntArray,
    val width: Int,
    val height: Int,
) {
    val x get() = screenLocation[0]
    val y get() = screenLocation[1]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScanViewArea

        if (!screenLocation.contentEquals(other.screenLocation)) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenLocation.contentHashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }
}
