/*
 * Turns the fragment's next-month category navigation into a no-argument function by delegating to
 * a bound method reference.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

internal class NavigateToSelectCategoriesNextMonth(
    private val fragment: AuthorizedUserProfileFragment
) : Function0<Unit> by fragment::navigateToSelectCategoriesFragmentNextMonth
