/*
 * Draws the loyalty categories card in Compose from the profile fragment's view model. The card's
 * two callbacks are small function objects that act on that same fragment.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.ui.LoyaltyCategoriesCard

internal class LoyaltyCategoriesContent(
    private val fragment: AuthorizedUserProfileFragment
) {

    // Shows the loyalty categories card once the state is available
    @Composable
    fun Content() {
        // observeAsState starts from the LiveData's current value, which may be null. Each
        // emission recomposes, and fresh callback objects are built on every recomposition.
        fragment.viewModel.loyaltyCategoriesState.observeAsState()
            .value
            ?.let { state ->
                LoyaltyCategoriesCard(
                    state = state,
                    onSelectCategoriesClick = NavigateToSelectCategoriesNextMonth(fragment),
                    onTabClick = SelectMonthlyCategory(fragment)
                )
            }
    }

}
