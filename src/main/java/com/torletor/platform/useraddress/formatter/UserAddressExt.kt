/*
 * Builds two display strings for a UserAddress. The title is the street, or the town when the
 * street is blank, then a comma and any non-blank house number, frame and building. The subtitle
 * pairs localized labels with the flat, entrance and floor values, and ends with the free-text
 * information, all joined by commas. Each part is appended through a private joiner that leaves
 * out the separator while the accumulated string is still empty.
 */
package com.torletor.platform.useraddress.formatter

import android.content.Context
import com.torletor.platform.useraddress.R
import com.torletor.platform.useraddress.data.UserAddress

fun UserAddress.title(): String {
    // A null or blank street falls back to the town, and a null town becomes an empty string.
    var resultTitle = "" + (streetTitle.takeUnless(String?::isNullOrBlank)
        ?: townTitle.orEmpty())

    val hasHouseAddress =
        houseNumber.isNullOrBlank().not() ||
                houseFrame.isNullOrBlank().not() ||
                houseBuilding.isNullOrBlank().not()

    // The comma is added only when at least one house part is non-blank. For example, street
    // "Main" and house "5" give "Main," and then "Main, 5".
    resultTitle += if (hasHouseAddress) "," else ""

    houseNumber
        ?.takeUnless(String::isBlank)
        ?.also { resultTitle = resultTitle.concatWithTitle(it) }
    houseFrame
        ?.takeUnless(String::isBlank)
        ?.also { resultTitle = resultTitle.concatWithTitle(it) }
    houseBuilding
        ?.takeUnless(String::isBlank)
        ?.also { resultTitle = resultTitle.concatWithTitle(it) }
    return resultTitle
}

private fun String.concatWithTitle(title: String): String {
    // A space goes before the title only when something is already there, so the first part never
    // starts with a space.
    return this + (if (this.isEmpty()) title else " $title")
}

/**
 * For example, flat "12" and floor "3" give "<flat label> 12, <floor label> 3". Null or blank
 * fields are skipped entirely.
 */
fun UserAddress.subtitle(context: Context): String {
    var resultSubtitle = ""
    flatNumber
        ?.takeUnless(String::isNullOrBlank)
        ?.also {
            resultSubtitle = resultSubtitle.concatWithSubtitle(
                title = context.getString(
                    R.string.lp_core_user_address_android_address_flat_or_office
                ),
                value = flatNumber.toString()
            )
        }
    entranceNumber
        ?.takeUnless(String::isNullOrBlank)
        ?.also {
            resultSubtitle = resultSubtitle.concatWithSubtitle(
                title = context.getString(
                    R.string.lp_core_user_address_android_address_entrance
                ),
                value = it
            )
        }
    flatFloor
        ?.takeUnless(String::isNullOrBlank)
        ?.also {
            resultSubtitle = resultSubtitle.concatWithSubtitle(
                title = context.getString(
                    R.string.lp_core_user_address_android_address_floor
                ),
                value = it
            )
        }

    // The empty title makes the information appear without a label, as ", text" after earlier
    // parts or as "text" alone.
    information
        ?.takeUnless(String::isNullOrBlank)
        ?.also {
            resultSubtitle = resultSubtitle.concatWithSubtitle(
                title = "",
                value = it
            )
        }
    return resultSubtitle
}

private fun String.concatWithSubtitle(
    title: String,
    value: String
): String {
    // The separator depends on the accumulated string, and the space before the value depends on
    // the title. An empty title and an empty accumulator yield just the value.
    return this + (if (this.isEmpty()) title else ", $title") + (if (title.isEmpty()) value else " $value")
}
