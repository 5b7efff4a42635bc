/*
 * Chooses a ViewModel factory by first forcing the lazy owner, then using that owner's default
 * factory when available and the fragment's default factory otherwise.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MainPageFragmentOwnerViewModelFactoryAlt(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The as? cast returns null for owners without a default factory, so the elvis branch
        // supplies the fragment's.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
