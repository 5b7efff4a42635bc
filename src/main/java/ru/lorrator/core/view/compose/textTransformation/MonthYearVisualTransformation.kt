package ru.lorrator.core.view.compose.textTransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * An OffsetMapping object that maps the offset in the original text to the offset in the transformed text and vice versa
 * for the monthYearVisualTransformation. This is used to preserve the cursor position in the input field when the visual
 * transformation is applied to the text.
 */
val monthYearOffset: OffsetMapping = object : OffsetMapping {
    // Offsets 0 and 1 sit before the slash. From 2 on, the cursor moves one place right, so offset
    // 4 in "1225" maps to 5 in "12/25".
    override fun originalToTransformed(offset: Int): Int {
        return when {
            offset <= 1 -> offset
            offset <= 2 -> offset + 1
            else -> offset + 1
        }
    }

    // Any transformed offset of 3 or more subtracts the slash's place, so 5 maps back to 4 and 3
    // maps back to 2.
    override fun transformedToOriginal(offset: Int): Int {
        return when {
            offset <= 2 -> offset
            else -> offset - 1
        }
    }
}

/**
 * A VisualTransformation instance that implements the visual transformation logic for "MM/YY" month-year format.
 * This transformation is used to format the user input of month and year as "MM/YY" while maintaining cursor position.
 */
val monthYearVisualTransformation: VisualTransformation = VisualTransformation { text ->
    TransformedText(
        /**
         * Creates a new AnnotatedString with the same text as the input AnnotatedString,
         * but with a slash "/" added after the first two characters.
         */
        text = AnnotatedString(text = text.text.addDash()),
        /**
         * An OffsetMapping object that maps the offset in the original text to the offset in the transformed text and vice versa.
         * This is used to preserve the cursor position in the input field when the visual transformation is applied to the text.
         */
        offsetMapping = monthYearOffset
    )
}

/**
 * Adds a slash "/" after the first two characters of a string if the length of the string is greater than or equal to 2.
 *
 * @return the resulting string with a slash added after the first two characters
 */
fun String.addDash(): String {
    // Exactly two characters already get a trailing slash, so "12" shows as "12/". Shorter input,
    // including an empty string, is returned unchanged.
    return if (this.length >= 2) {
        this.take(2) + "/" + this.drop(2)
    } else {
        this
    }
}
