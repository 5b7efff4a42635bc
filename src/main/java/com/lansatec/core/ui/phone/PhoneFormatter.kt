/*
 * Appends the raw characters to a fixed prefix and inserts separators after set character counts.
 */
package com.lansatec.core.ui.phone

object PhoneFormatter {
    // Formats the digits that follow "+ 7 (9" as "XX) XXX-XX-XX..."
    fun formatPhone(phoneRaw: String): String {
        var counter = 0
        return with(StringBuilder("+ 7 (9")) {
            phoneRaw.forEach {
                counter++
                append(it)
                // Separators follow the 2nd, 5th and 7th character, so "123456789" gives "+ 7
                // (912) 345-67-89".
                if (counter == 2) append(") ")
                if (counter == 5 || counter == 7) append("-")
            }
            return@with toString()
        }
    }
}
