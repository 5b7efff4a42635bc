/*
 * Renders a catalog subcategory screen: an app bar with back, scan and search actions, then a
 * scrolling list that starts with an all-products cell and follows it with one cell per
 * subcategory. The view model's state flow is mapped to a view state by its stateToViewStateMapper
 * in a composition-bound coroutine scope, collected as Compose state, and handed to AppBar and
 * HandleReadyContent. User actions go back to the view model through back(), scanClicked(),
 * searchClicked() and effect() with GoodsSubCategoriesEffect values.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.uikit.components.ScanIcon
import com.torletor.uikit.components.SearchIcon
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * Root composable of the screen, wrapped in the UI kit theme and default background so every child
 * reads the same theme values.
 */
@Composable
fun GoodsSubCategoriesScreenContent(
    viewModel: GoodsSubCategoriesViewModel
) = UIKitTheme {
    DefaultApplicationBackground {

        val coroutineScope = rememberCoroutineScope()

        // remember keeps one mapped flow across recompositions; without it each recomposition
        // would build a new mapping and restart collection in the scope.
        val stateFlow = remember {
            viewModel.stateFlow.map(
                coroutineScope = coroutineScope,
                mapper = viewModel.stateToViewStateMapper
            )
        }
        // Reading state.value below subscribes the app bar and list, so each new view state
        // recomposes both.
        val state = stateFlow.collectAsState()

        // System back is routed to the same viewModel.back() that the app bar's navigation action
        // calls, so both paths behave alike.
        BackHandler {
            viewModel.back()
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBar(
                state = state.value,
                viewModel = viewModel
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                HandleReadyContent(
                    viewModel = viewModel,
                    state = state.value
                )
            }
        }
    }
}

/**
 * Title comes from appBarText of the view state; scan and search only notify the view model and
 * leave any navigation to it.
 */
@Composable
fun AppBar(
    state: GoodsSubCategoriesViewState,
    viewModel: GoodsSubCategoriesViewModel
) = LentaAppBar(
    titleText = state.appBarText,
    navigationAction = NavigationAction.Back {
        viewModel.back()
    },
    actions = {
        IconButton(
            onClick = {
                viewModel.scanClicked()
            }
        ) { ScanIcon() }
        IconButton(
            onClick = {
                viewModel.searchClicked()
            }
        ) { SearchIcon() }
    }
)

/**
 * Builds the list lazily; the all-products cell is added unconditionally, so it is shown even when
 * there are no subcategories.
 */
@Composable
fun HandleReadyContent(
    viewModel: GoodsSubCategoriesViewModel,
    state: GoodsSubCategoriesViewState
) = LazyColumn(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top
) {
    // The localized title is resolved once per composition of this item, and the same text is both
    // displayed and sent in CategoryOfAllItemClicked.
    item {
        val allFilesOfCategory = stringResource(R.string.lp_catalog_all_products_of_the_category)
        Cells.Cell(
            cellBodyParameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(allFilesOfCategory),
                bodyEnd = CellBodyEnd.Icon(
                    painter = painterResource(
                        R.drawable.lp_core_uikit_ic_chevron_right_24
                    ),
                    onClick = {
                        viewModel.effect(
                            GoodsSubCategoriesEffect.CategoryOfAllItemClicked(
                                allFilesOfCategory
                            )
                        )
                    }
                ),
                enabled = true
            )
        )
    }
    // A null or empty subcategory list adds no rows, leaving only the all-products cell; the check
    // also makes state.subCategories non-null for items().
    if (!state.subCategories.isNullOrEmpty()) {
        // Each subcategory gets one row whose chevron click sends the whole category object in
        // CategoryItemClicked, not just its displayed name.
        items(state.subCategories) { category ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    Theme.dimens.smallSpacing
                ),
                verticalAlignment = Alignment.Top
            ) {
                Cells.Cell(
                    cellBodyParameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = CellBodyCenter.Title(category.name),
                        bodyEnd = CellBodyEnd.Icon(
                            painter = painterResource(
                                R.drawable.lp_core_uikit_ic_chevron_right_24
                            ),
                            onClick = {
                                viewModel.effect(
                                    GoodsSubCategoriesEffect.CategoryItemClicked(
                                        category
                                    )
                                )
                            }
                        ),
                        enabled = true
                    )
                )
            }
        }
    }
}
