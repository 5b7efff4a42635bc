/*
 * Renders an informational card with an optional icon on the left and a column holding a title and
 * a message, all on a rounded tinted surface. The state-driven overload reads an InfoViewState
 * through the supplied MutableState and forwards each field to the parameter overload, which does
 * the drawing. Each text slot prefers its AnnotatedString form and falls back to the plain string.
 * A slot that is empty in both forms is not drawn.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

/**
 * Reading state through the delegate subscribes this composable to the holder's value, so
 * assigning a new InfoViewState to it recomposes the card.
 */
@Composable
fun InfoView(
    modifier: Modifier = Modifier,
    mutableState: MutableState<InfoViewState>
) {
    // The state passed on the first composition is kept across recompositions
    val state by remember { mutableState }
    with(state) {
        InfoView(
            modifier = modifier,
            title = title,
            annotatedTitle = annotatedTitle,
            message = message,
            annotatedMessage = annotatedMessage,
            textAlign = textAlign,
            imageRes = imageRes
        )
    }
}

/**
 * Every parameter has a default, so callers pass only what they need. The default 16dp horizontal
 * and 8dp vertical padding is lost when a caller passes its own modifier.
 */
@Composable
fun InfoView(
    modifier: Modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    title: String = "",
    annotatedTitle: AnnotatedString = AnnotatedString(""),
    message: String = "",
    annotatedMessage: AnnotatedString = AnnotatedString(""),
    textAlign: TextAlign = TextAlign.Center,
    imageRes: Int = -1,
) {
    // The overlayBlur colour fills the 7dp rounded shape, and the modifier's white background is
    // drawn behind the surface.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        color = colorResource(R.color.overlayBlur),
        shape = RoundedCornerShape(7.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // -1 marks that there is no icon; any other value is passed to painterResource, so it
            // must be a drawable id. The 4dp start padding sits inside the 32dp size, which leaves
            // 28dp of width for the image.
            if (imageRes != -1) {
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .padding(start = 4.dp)
                )
            }
            // This align overrides the Row's Top alignment for this column only, so the text
            // centres vertically against the icon.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Annotated text wins when it is non-empty. For example, title "Done" with an
                // empty annotatedTitle gives AnnotatedString("Done"), and if both are empty the
                // Text is skipped.
                val titleLocal = annotatedTitle.takeIf { it.isNotEmpty() } ?: AnnotatedString(title)
                if (titleLocal.isNotEmpty()) {
                    Text(
                        text = titleLocal,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = textAlign
                    )
                }
                // The message uses the same fallback as the title, but it is checked before the
                // string is built; the message is drawn at weight W500 against the title's W600.
                if (message.isNotEmpty() || annotatedMessage.isNotEmpty()) {
                    val messageLocal =
                        annotatedMessage.takeIf { it.isNotEmpty() } ?: AnnotatedString(
                            message
                        )
                    Text(
                        text = messageLocal,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = textAlign
                    )
                }
            }
        }
    }
}
