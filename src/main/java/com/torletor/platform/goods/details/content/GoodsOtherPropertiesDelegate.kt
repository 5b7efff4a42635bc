/*
 * Adds the other-properties section to a lazy list: a top spacer and headline, then a
 * title-over-value column for each property, an optional expand link and a bottom spacer. Every
 * row reads from the OtherPropertiesState passed in, so what is shown changes only when the caller
 * supplies a new state. Tapping the link sends an ExpandClick action to the view model, and the
 * list recomposes from whatever state follows.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

fun LazyListScope.goodsOtherPropertiesDelegate(
    state: GoodsViewState.OtherPropertiesState,
    viewModel: GoodsDetailsViewModel
) {
    item { Spacer(Modifier.height(16.dp)) }
    item { Texts.Headline(Strings.other_properties) }

    // Rows are keyed by property id, so ids must be unique within the list, because duplicate keys
    // make the lazy list throw.
    items(
        count = state.list.size,
        key = { index -> state.list[index].id }
    ) { index ->
        val item = state.list[index]

        Column(
            modifier = Modifier.padding(horizontal = Theme.dimens.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.FootnoteMedium(
                text = item.title,
                color = Theme.colors.textSecondary
            )

            Spacer(Modifier.height(2.dp))

            // Values wrap to at most four lines before an ellipsis, while titles have no line
            // limit here.
            Texts.FootnoteMedium(
                text = item.value,
                color = Theme.colors.textPrimary,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(Modifier.height(12.dp))
        }
    }

    // This item is always added, so when the link is hidden it stays as an empty slot before the
    // final spacer.
    item {
        val expandable = state.expandable

        if (expandable.isVisible) {
            Texts.FootnoteSemiBold(
                text = expandable.text,
                modifier = Modifier
                    .padding(horizontal = Theme.dimens.largeSpacing)
                    .clickableWithoutIndication {
                        viewModel.action(GoodsDetailsAction.OtherProperties.ExpandClick)
                    },
                color = Theme.colors.mainSecondary
            )
        }
    }

    item { Spacer(Modifier.height(12.dp)) }
}
