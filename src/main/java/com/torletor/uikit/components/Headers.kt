/*
 * Renders a header row in one of four layouts, chosen by the HeaderType subclass passed to Header.
 * Header picks a height from the theme dimens and hands a content composable to Holder. Holder
 * sizes a full-width Box, tags it for tests and wraps it in a Surface. Each content composable
 * fills that Box with a ConstraintLayout and indents its text from the start edge by the theme's
 * large spacing. The caller's modifier travels on the HeaderType instance and is applied only in
 * Holder.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.R
import com.torletor.uikit.Theme

object Headers {
    @Composable
    fun Header(headerType: HeaderType) {
        // Only TitleHeader uses smallHeaderHeight; the other three branches share headerHeight.
        // Each branch forwards the subtype's own modifier unchanged.
        when (headerType) {
            is HeaderType.Header -> Holder(
                height = Theme.dimens.headerHeight,
                content = { HeaderContent(headerType.title) },
                modifier = headerType.modifier
            )
            is HeaderType.NavigationHeader -> Holder(
                height = Theme.dimens.headerHeight,
                content = { NavigationContent(title = headerType.title, navigation = headerType.navigation) },
                modifier = headerType.modifier
            )
            is HeaderType.TitleHeader -> Holder(
                height = Theme.dimens.smallHeaderHeight,
                content = { TitleContent(headerType.title) },
                modifier = headerType.modifier
            )
            is HeaderType.DescriptionHeader -> Holder(
                height = Theme.dimens.headerHeight,
                content = { DescriptionContent(headerType.title, headerType.description, headerType.descriptionColor(), headerType.useDescriptionBoldFont) },
                modifier = headerType.modifier
            )
        }
    }

    @Composable
    fun HeaderContent(title: String) {
        val largeSpacing = Theme.dimens.largeSpacing
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // One reference is created, for the single title element.
            val (titleText) = createRefs()
            titleText(title, modifier = Modifier.constrainAs(titleText) {
                // fillToConstraints sets the title's width to the space between the start margin
                // and the parent end, not to its measured width.
                width = Dimension.fillToConstraints
                start.linkTo(parent.start, largeSpacing)
                end.linkTo(parent.end)
                // Linking both top and bottom to the parent centers the title vertically in the
                // Holder's fixed height.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        }
    }

    @Composable
    fun NavigationContent(title: String, navigation: String) {
        val largeSpacing = Theme.dimens.largeSpacing
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The icon reference is needed before the title is constrained, because the title's
            // end is linked to the icon's start.
            val (textIcon, titleText) = createRefs()
            iconText14(
                text = navigation,
                imageId = R.drawable.ic_info,
                modifier = Modifier
                    .constrainAs(textIcon) {
                        // The navigation label and icon are pinned to the end edge and vertically
                        // centered, mirroring the title's start margin.
                        end.linkTo(parent.end, largeSpacing)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                enabled = true
            )
            titleText(
                text = title,
                modifier = Modifier
                    .constrainAs(titleText) {
                        start.linkTo(parent.start, largeSpacing)
                        // With preferredWrapContent, the title wraps its text but is capped by
                        // these links. A long title narrows to fit between the start margin and
                        // the icon instead of running under it.
                        end.linkTo(textIcon.start, largeSpacing)
                        width = Dimension.preferredWrapContent
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
    }

    /**
     * Private: this composable is reached only through the DescriptionHeader branch of Header.
     */
    @Composable
    private fun DescriptionContent(
        title: String,
        description: String,
        descriptionColor: Color,
        useDescriptionBoldFont: Boolean
    ) {
        val largeSpacing = Theme.dimens.largeSpacing
        ConstraintLayout(
                modifier = Modifier
                        .fillMaxSize()
        ) {
            val (titleText, descriptionText) = createRefs()
            titleText(title, modifier = Modifier
                    .constrainAs(titleText) {
                        start.linkTo(parent.start, largeSpacing)
                        // Only the top is linked, so the title sits at the top of the row instead
                        // of being centered. The description is placed 2.dp below it.
                        top.linkTo(parent.top)
                    })
            // Both branches use identical constraints; the flag only chooses which text composable
            // draws the description.
            if (useDescriptionBoldFont)
                boldText12(description, color = descriptionColor, modifier = Modifier
                        .constrainAs(descriptionText) {
                            start.linkTo(parent.start, largeSpacing)
                            top.linkTo(titleText.bottom, 2.dp)
                        })
            else text12(description, color = descriptionColor, modifier = Modifier
                    .constrainAs(descriptionText) {
                        start.linkTo(parent.start, largeSpacing)
                        top.linkTo(titleText.bottom, 2.dp)
                    })
        }
    }

    @Composable
    fun TitleContent(title: String) {
        val largeSpacing = Theme.dimens.largeSpacing
        val smallSpacing = Theme.dimens.smallSpacing
        ConstraintLayout(
                modifier = Modifier
                        .fillMaxSize()
        ) {
            val (titleText) = createRefs()
            titleText(title, modifier = Modifier
                    .constrainAs(titleText) {
                        start.linkTo(parent.start, largeSpacing)
                        // The title is offset from the top by smallSpacing rather than centered,
                        // inside the shorter smallHeaderHeight row.
                        top.linkTo(parent.top, smallSpacing)
                    })
        }
    }

    @Composable
    private fun Holder(
        height: Dp,
        modifier: Modifier,
        content: @Composable BoxScope.() -> Unit
    ) {
        // The Surface supplies buttonShape, while both of its colors are passed as
        // Color.Unspecified rather than theme colors.
        Surface(
            shape = Theme.shapes.buttonShape,
            color = Color.Unspecified,
            contentColor = Color.Unspecified
        ) {
            // The caller's modifier is applied before fillMaxWidth and height. So any padding it
            // adds reduces the width that is filled, and any size it sets constrains the later
            // ones. Every header type gets the same test tag, so tests match the holder and not
            // the variant.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(height)
                    .semantics { testTag = "testHeaderHolder" }
            ) {
                content()
            }
        }
    }

    /**
     * The modifier is kept on the base class so Header can read it from any subtype without
     * casting.
     */
    sealed class HeaderType(
        val modifier: Modifier
    ) {
        class Header(
            val title: String,
            modifier: Modifier = Modifier
        ) : HeaderType(modifier)

        class TitleHeader(
            val title: String,
            modifier: Modifier = Modifier
        ) : HeaderType(modifier)

        /**
         * Unlike the other subtypes, NavigationHeader has no default modifier, so callers must
         * always pass one.
         */
        class NavigationHeader(
            val title: String,
            val navigation: String,
            modifier: Modifier
        ) : HeaderType(modifier)

        /**
         * descriptionColor is a composable lambda, so a theme color such as headerDescriptionColor is
         * read during composition. Header calls it there on each recomposition.
         */
        class DescriptionHeader(
            val title: String,
            val description: String,
            val useDescriptionBoldFont: Boolean = false,
            val descriptionColor: @Composable()() -> Color = { headerDescriptionColor },
            modifier: Modifier = Modifier
        ) : HeaderType(modifier)
    }
}
