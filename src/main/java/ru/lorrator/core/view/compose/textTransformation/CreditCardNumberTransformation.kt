package ru.lorrator.core.view.compose.textTransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import ru.lorrator.core.utils.addSpaces

/**
 * Original offsets 0-3 stay put, and each later group of four shifts one more place, up to +4 from
 * 13 on. For example, 6 maps to 8 and 16 maps to 20.
 */
val cardNumberOffset: OffsetMapping = object : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        return when {
            offset <= 3 -> offset
            offset <= 4 -> offset + 1
            offset <= 8 -> offset + 2
            offset <= 12 -> offset + 3
            offset <= 16 -> offset + 4
            else -> offset + 4
        }
    }

    // This maps a cursor position in the shown text back to the raw digits. For example, 8 maps to
    // 6 and 20 maps to 16.
    override fun transformedToOriginal(offset: Int): Int {
        return when {
            offset <= 2 -> offset
            offset <= 3 -> offset - 1
            offset <= 7 -> offset - 2
            offset <= 11 -> offset - 3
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
        offsetMapping = cardNumberOffset
    )
}
