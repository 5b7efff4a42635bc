/*
 * Same as ActivityStore: ViewModels come from the activity's store, so fragments using it share
 * activity-scoped instances.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityStore2(
    private val fragment: Fragment
): Function0<ViewModelStore> {

    /**
     * Returns the [ViewModelStore] of the hosting activity
     */
    public override operator fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
