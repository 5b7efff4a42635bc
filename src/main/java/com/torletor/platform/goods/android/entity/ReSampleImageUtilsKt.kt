/*
 * Replaces every "{size}" placeholder in an image URL template with the string of the given
 * ImageSize; a URL without the placeholder comes back unchanged.
 */
package com.torletor.platform.goods.android.entity

fun String.getUrlBySize(size: ImageSize) =
    replace("{size}", size.size)
