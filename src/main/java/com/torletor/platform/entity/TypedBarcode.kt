/*
 * Pairs a barcode string with its kind, either QR or any other format.
 */
package com.torletor.platform.entity

data class TypedBarcode(val code: String, val type: Type) {

    enum class Type { QR, OTHER }

    companion object {
        val EMPTY = TypedBarcode("", Type.OTHER)
    }
}
