/*
 * Holds the inputs of the state-driven InfoView. By default the title and message are empty, the
 * text is centred and there is no icon (-1).
 */
package ru.lorrator.core.view.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

data class InfoViewState(
    val title: String = "",
    val annotatedTitle: AnnotatedString = AnnotatedString(""),
    val message: String = "",
    val annotatedMessage: AnnotatedString = AnnotatedString(""),
    val textAlign: TextAlign = TextAlign.Center,
    val imageRes: Int = -1
)
