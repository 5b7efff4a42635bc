/*
 * Cleans free-text address input: strips entrance words, keeps digits or permitted characters, and
 * caps length.
 */
package com.torletor.platform.useraddress.data

private val entranceRegex = Regex("entrance|подъезд", RegexOption.IGNORE_CASE)
private val charRegex = Regex("[^A-Z0-9А-Я.,-/#\\s]", RegexOption.IGNORE_CASE)

/**
 * A null entrance gives "". The entrance word is removed anywhere, ignoring case, before trimming.
 * For example, "Подъезд 12" with count 1 gives "1".
 */
fun UserAddress.getEntranceWithRemovedPrefix(count: Int): String {
    return entranceNumber.orEmpty()
        .replace(entranceRegex, "")
        .trim()
        .take(count)
}

fun String.formattingDigitsInput(maxLength: Int): String {
    return this.filter { it.isDigit() }.take(maxLength)
}

fun String.formattingCharsInput(maxLength: Int): String {
    return this.replace(charRegex, "")
        .take(maxLength)
}
