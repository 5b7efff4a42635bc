/*
 * Shows the raw digits through PhoneFormatter while the text field itself keeps only the digits.
 * It supplies one fixed cursor mapping between the raw and formatted text.
 */
package com.torletor.platform.auth.phone

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.lansatec.core.ui.phone.PhoneFormatter

internal class PhoneNumberVisualTransformation : VisualTransformation {

    private val offsetTranslator = OffsetTranslator()

    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(
            AnnotatedString(PhoneFormatter.formatPhone(text.text)),
            offsetTranslator
        )
    }

    // Maps cursor positions between the raw digits and the formatted phone mask.
    class OffsetTranslator() : OffsetMapping {

        /**
         * Shifts each digit index past the characters inserted before it: 0–1 gain 6, 2–4 gain 8,
         * 5–6 gain 9, the rest gain 10, so offset 3 becomes 11.
         */
        override fun originalToTransformed(offset: Int): Int {
            return when (offset) {
                in 0 until 2 -> offset + 6
                in 2 until 5 -> offset + 8
                in 5 until 7 -> offset + 9
                else -> offset + 10
            }
        }

        /**
         * Positions that fall on inserted characters snap to a nearby digit index, so 12 maps back
         * to 4 and 16 maps to 7.
         */
        override fun transformedToOriginal(offset: Int): Int {
            return when (offset) {
                in 0 until 7 -> 0
                7 -> 1
                in 8 until 11 -> 2
                in 11 until 13 -> offset - 8
                in 13 until 15 -> 5
                15 -> 6
                in 16 until 18 -> 7
                else -> offset - 10
            }
        }
    }
}
