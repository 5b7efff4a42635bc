/*
 * Renders a goods name as a full-width headline with the theme's large horizontal padding, cut to
 * three lines with an ellipsis.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

@Composable
fun GoodsNameDelegate(name: AnnotatedString) {
    // Taking an AnnotatedString keeps any styled spans the caller built into the name.
    Texts.Headline(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing),
        maxLines = 3,
        overflow = TextOverflow.Ellipsis
    )
}
