/*
 * Returns the very fragment it was built with, for use wherever a fragment producer is needed.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.fragment.app.Fragment

public class OwnerFragment(
    private val fragment: Fragment
): Function0<Fragment> {
    public override operator fun invoke(): Fragment {
        return fragment
    }
}
