/*
 * Supplies ViewModel creation extras: a caller's producer wins when it returns non-null, otherwise
 * the host activity's default extras are used, which needs an attached fragment.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class MainPageFragmentActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
