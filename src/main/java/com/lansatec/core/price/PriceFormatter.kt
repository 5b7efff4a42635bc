/*
 * Builds java.text.DecimalFormat instances for prices; by default it groups thousands in threes
 * with a non-breaking space, uses a comma before the decimals and rounds half up, so 1234.565
 * prints as "1 234,57".
 */
package com.lansatec.core.price

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object PriceFormatter {

    fun create(
        pattern: String = "#,0.00",
        groupingSize: Int = 3,
        roundingMode: RoundingMode = RoundingMode.HALF_UP,
        groupingSeparator: Char = '\u00A0',
        decimalSeparator: Char = ','
    ): DecimalFormat {
        // Only the two separators are set here, so other symbols such as minus sign and digits
        // come from the default locale.
        val symbols = DecimalFormatSymbols()
        symbols.groupingSeparator = groupingSeparator
        symbols.decimalSeparator = decimalSeparator
        val decimalFormat = DecimalFormat(pattern, symbols)
        decimalFormat.groupingSize = groupingSize
        decimalFormat.roundingMode = roundingMode
        return decimalFormat
    }
}
