/*
 * Forwards a monthly category tapped on the loyalty card to the fragment's view model, reading
 * viewModel at each call.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import ru.lorrator.entity.pojo.MonthlyCategoryType

internal class SelectMonthlyCategory(
    private val fragment: AuthorizedUserProfileFragment
) : Function1<MonthlyCategoryType, Unit> {
    override fun invoke(monthlyCategory: MonthlyCategoryType) {
        fragment.viewModel.selectMonthlyCategory(monthlyCategory)
    }
}
