package ru.lorrator.core.view.compose.textTransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import ru.lorrator.core.utils.addSpaces

/**
 * Original offsets 0-4 stay put, and each later group of four shifts one more place, up to +4 from
 * 17 on. For example, 6 maps to 7 and 16 maps to 19.
 */
val cardNumberOffset: OffsetMapping = object : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        return when {
            offset <= 4 -> offset
            offset <= 8 -> offset + 1
            offset <= 12 -> offset + 2
            offset <= 16 -> offset + 3
            else -> offset + 4
        }
    }

    // This maps a cursor position in the shown text back to the raw digits. For example, 7 maps to
    // 6 and 19 maps to 16.
    override fun transformedToOriginal(offset: Int): Int {
        return when {
            offset <= 4 -> offset
            offset <= 9 -> offset - 1
            offset <= 14 -> offset - 2
            offset <= 19 -> offset - 3
            else -> offset - 4
        }
    }
}

/**
 * A VisualTransformation that shows a credit card number with spaces added by [addSpaces].
 */
val cardNumberVisualTransformation: VisualTransformation = VisualTransformation { text ->
    TransformedText(
        text = AnnotatedString(text = text.text.addSpaces()),
        // addSpaces also puts a space after the last group, so the end of the shown text maps back
        // to the end of the digits.
        offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = cardNumberOffset.originalToTransformed(offset)

            override fun transformedToOriginal(offset: Int) =
                cardNumberOffset.transformedToOriginal(offset).coerceAtMost(text.length)
        }
    )
}
