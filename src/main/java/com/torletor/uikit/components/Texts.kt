/*
 * Provides a fixed set of typography composables for the UI kit, and hands all of them to one
 * shared Text renderer. A caller picks a style function such as BodyBold, which pairs one theme
 * font with one point size. That function passes its font family, its size, a zero-letter-spacing
 * style and the caller's color, line limit, alignment, overflow and callbacks on to Text. Text
 * then picks a renderer by the runtime type of the text: plain and annotated strings go to the
 * Material Text composable, and an HtmlString goes to HtmlText with every setting folded into one
 * TextStyle. Colors and fonts are read from Theme while composing, so they follow whatever Theme
 * provides at that point.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.ireward.htmlcompose.HtmlText
import com.torletor.uikit.Theme

/**
 * Stateless holder for the text styles; its two TextStyle values are built once and shared by
 * every call.
 */
object Texts {
    /**
     * Sets only letterSpacing to 0.sp and leaves every other field unspecified, so size, font,
     * color, alignment and line height come from the explicit arguments each wrapper passes.
     * Because it is given as the style argument, the Material Text default style from
     * LocalTextStyle is not used for these texts.
     */
    val ZeroLetterSpacing = TextStyle(letterSpacing = 0.sp)
    /**
     * Keeps the zero letter spacing and adds a line-through decoration. Among the wrappers here
     * only Caption1MediumStrikethrough uses it, so the strike line comes from this style while the
     * font still comes from the theme.
     */
    val ZeroLetterSpacingStrikethrough =
        ZeroLetterSpacing.copy(textDecoration = TextDecoration.LineThrough)

    /**
     * Each wrapper fixes only the font family and size, and they all share the same defaults.
     * Color defaults to textPrimary. maxLines of Int.MAX_VALUE means no line limit. A null textAlign
     * leaves alignment to the style. Clip overflow cuts text off without an ellipsis.
     */
    @Composable
    fun H0Medium(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.h0Medium.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 34.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Uses 28.sp, the same size as H1Bold; the two differ only in the theme font they read, so the
     * weight difference lives entirely in Theme.fonts.
     */
    @Composable
    fun H1SemiBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.h1SemiBold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 28.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Uses 28.sp like H1SemiBold. The bold look comes only from Theme.fonts.h1Bold, since no
     * fontWeight is passed to Text.
     */
    @Composable
    fun H1Bold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.h1Bold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 28.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Renders a 20.sp heading. For example, H3Bold("Offers", maxLines = 1, overflow =
     * TextOverflow.Ellipsis) reaches Text as a String and renders through Material Text at 20.sp
     * on one line, ending in an ellipsis if it is too wide.
     */
    @Composable
    fun H3Bold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.h3Bold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 20.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Renders 17.sp text in the headline font. HeadlineSemiBold forwards to this function by
     * position and passes no link callback, so links in its HTML text fall back to the empty
     * default here.
     */
    @Composable
    fun Headline(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.headline.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 17.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /** The headline in its semi-bold weight, which is the headline's own. */
    @Composable
    fun HeadlineSemiBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip
    ) = Headline(text, modifier, color, maxLines, textAlign, overflow)

    /**
     * Renders 16.sp body text. This is one of only two wrappers here, with FootnoteSemiBold, that
     * forward onTextLayout, so callers can read the TextLayoutResult, for example to check whether
     * the text overflowed maxLines. The other wrappers pass nothing, and Text's empty default
     * applies.
     */
    @Composable
    fun BodyMedium(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.bodyMedium.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 16.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        onTextLayout = onTextLayout,
        linkClicked = linkClicked
    )

    /**
     * Uses 16.sp like BodyMedium but takes the bodyBold font, and it has no onTextLayout
     * parameter.
     */
    @Composable
    fun BodyBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.bodyBold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 16.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Renders a 14.sp footnote. FootnoteSemiBold and FootnoteBold share this size and differ only
     * by theme font.
     */
    @Composable
    fun FootnoteMedium(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.footnoteMedium.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 14.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Adds onTextLayout, which Text passes to whichever renderer it picks. The callback therefore
     * fires for String, AnnotatedString and HtmlString input alike.
     */
    @Composable
    fun FootnoteSemiBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.footnoteSemiBold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 14.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        onTextLayout = onTextLayout,
        linkClicked = linkClicked
    )

    /**
     * Uses 14.sp with the footnoteBold font. It passes no lineHeight, so Text's
     * TextUnit.Unspecified default leaves the line height unset.
     */
    @Composable
    fun FootnoteBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.footnoteBold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 14.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Renders text in the 13.sp footnote-1 group. Its three weights share this size, and only the
     * SemiBold variant sets a line height.
     */
    @Composable
    fun Footnote1Medium(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.footnote1Medium.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 13.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * This is the only wrapper that passes lineHeight. An 18.sp line box over a 13.sp font adds
     * 5.sp per line, so multi-line text here is taller than in Footnote1Medium or Footnote1Bold at
     * the same font size.
     */
    @Composable
    fun Footnote1SemiBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.footnote1SemiBold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 13.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        lineHeight = 18.sp,
        linkClicked = linkClicked
    )

    /**
     * Uses 13.sp with the footnote1Bold font and the default line height.
     */
    @Composable
    fun Footnote1Bold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.footnote1Bold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 13.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Renders a 12.sp caption in the captionMedium font.
     */
    @Composable
    fun CaptionMedium(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.captionMedium.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 12.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Uses 12.sp with the captionBold font. As in the other wrappers, any link tapped inside HTML
     * text goes to linkClicked, which defaults to doing nothing.
     */
    @Composable
    fun CaptionBold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.captionBold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 12.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Uses 11.sp, the smallest size among these wrappers, which Caption1Bold and
     * Caption1MediumStrikethrough share.
     */
    @Composable
    fun Caption1Medium(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.caption1Medium.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 11.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Uses 11.sp with the caption1Bold font.
     */
    @Composable
    fun Caption1Bold(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.caption1Bold.toFontFamily(),
        style = ZeroLetterSpacing,
        fontSize = 11.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * Differs from Caption1Medium in both font and style: it reads the theme's
     * caption1MediumStrikethrough font and passes ZeroLetterSpacingStrikethrough. Every branch in
     * Text receives this style, so the line-through shows on the String, AnnotatedString and
     * HtmlString paths.
     */
    @Composable
    fun Caption1MediumStrikethrough(
        text: CharSequence,
        modifier: Modifier = Modifier,
        color: Color = Theme.colors.textPrimary,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        linkClicked: (String) -> Unit = {}
    ) = Text(
        text = text,
        fontFamily = Theme.fonts.caption1MediumStrikethrough.toFontFamily(),
        style = ZeroLetterSpacingStrikethrough,
        fontSize = 11.sp,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        linkClicked = linkClicked
    )

    /**
     * This is the shared renderer behind every wrapper. When called directly, font family, style,
     * size, color, maxLines, textAlign, overflow and linkClicked have no defaults and must be
     * given. For BodyBold("Hi"), the call arrives with the bodyBold family, ZeroLetterSpacing,
     * 16.sp and textPrimary, and the String branch renders it.
     */
    @Composable
    fun Text(
        text: CharSequence,
        fontFamily: FontFamily,
        style: TextStyle,
        fontSize: TextUnit,
        modifier: Modifier = Modifier,
        color: Color,
        maxLines: Int,
        textAlign: TextAlign?,
        overflow: TextOverflow,
        lineHeight: TextUnit = TextUnit.Unspecified,
        onTextLayout: (TextLayoutResult) -> Unit = {},
        linkClicked: (String) -> Unit
    ) {
        // The branches are tried in order. String and AnnotatedString go to Material Text with
        // identical arguments, where the explicit color, size, font, alignment and line height
        // override the style. linkClicked is used only in the HtmlString branch, so only HTML text
        // reports link taps. That branch unwraps the HtmlString to its text property and copies
        // the separate arguments into the style. A null textAlign becomes TextAlign.Unspecified,
        // which likewise leaves alignment unset.
        when (text) {
            is String -> androidx.compose.material.Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontFamily = fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                style = style
            )

            is AnnotatedString -> androidx.compose.material.Text(
                text = text,
                modifier = modifier,
                color = color,
                fontSize = fontSize,
                fontFamily = fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                style = style
            )

            is HtmlString -> HtmlText(
                text = text.text,
                modifier = modifier,
                style = style.copy(
                    color = color,
                    fontSize = fontSize,
                    fontFamily = fontFamily,
                    textAlign = textAlign ?: TextAlign.Unspecified,
                    lineHeight = lineHeight
                ),
                overflow = overflow,
                maxLines = maxLines,
                onTextLayout = onTextLayout,
                linkClicked = linkClicked
            )

            // Other CharSequence types render nothing.
            else -> Unit
        }
    }
}
