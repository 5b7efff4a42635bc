// Stand-in for compose-html's HtmlText (com.github.ireward:compose-html; no registry serves it,
// JitPack only): renders HTML through the framework's HTML parser as an AnnotatedString, keeping
// bold, italic, underline and links (a link tap calls linkClicked with its URL).
package com.ireward.htmlcompose

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    HtmlText(text = html, modifier = modifier, style = style, linkClicked = null)
}

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    linkClicked: ((String) -> Unit)? = null,
) {
    val annotated = remember(text, linkClicked) { htmlToAnnotatedString(text, linkClicked) }
    BasicText(
        text = annotated,
        modifier = modifier,
        style = style,
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}

private fun htmlToAnnotatedString(html: String, linkClicked: ((String) -> Unit)?): AnnotatedString {
    val spanned: Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val plain = spanned.toString().trimEnd()
    val builder = AnnotatedString.Builder(plain)
    fun range(span: Any): IntRange? {
        val start = spanned.getSpanStart(span)
        val end = minOf(spanned.getSpanEnd(span), plain.length)
        return if (start in 0 until end) start until end else null
    }
    // Only style, underline and URL spans are carried over. Colour, strikethrough, size and other
    // spans that the framework parser produces are dropped, so that markup renders as plain text
    // in this stub, unlike the real library, which maps more of them.
    for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
        val r = range(span) ?: continue
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), r.first, r.last + 1)
                Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), r.first, r.last + 1)
                Typeface.BOLD_ITALIC -> builder.addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), r.first, r.last + 1
                )
            }
            is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), r.first, r.last + 1)
            is URLSpan -> {
                val url = span.url
                builder.addLink(
                    LinkAnnotation.Clickable(
                        tag = url,
                        styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                        linkInteractionListener = { linkClicked?.invoke(url) },
                    ),
                    r.first,
                    r.last + 1,
                )
            }
        }
    }
    return builder.toAnnotatedString()
}
