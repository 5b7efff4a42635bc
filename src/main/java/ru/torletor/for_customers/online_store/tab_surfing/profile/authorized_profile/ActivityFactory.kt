/*
 * Resolves the factory only when invoked, so the object can be built before the fragment attaches
 * but must be called after.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default ViewModel factory of the hosting activity.
 */
public class ActivityFactory(
    private val fragment: Fragment
): Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment has no activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
