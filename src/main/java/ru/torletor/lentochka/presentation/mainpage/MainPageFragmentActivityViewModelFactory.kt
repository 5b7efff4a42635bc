/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws
 * IllegalStateException if the fragment is not attached then.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MainPageFragmentActivityViewModelFactory(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
