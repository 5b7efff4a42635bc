/*
 * Supplies ViewModel creation extras: a non-null caller producer wins; only a null producer falls
 * back to the hosting activity's default extras.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
