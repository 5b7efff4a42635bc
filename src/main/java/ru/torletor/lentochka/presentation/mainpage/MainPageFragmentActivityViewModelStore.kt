/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are scoped to the activity
 * rather than to the fragment.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MainPageFragmentActivityViewModelStore(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
