/*
 * Supplies the ViewModelProvider.Factory for view model creation as a no-argument function.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the lazy owner and takes its default factory if it has one. Otherwise it falls
        // back to the given fragment's default factory.
        return ownerDelegate.value.let {
            val hasDefaultViewModelProviderFactory = it as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
        } ?: thisViewModels.defaultViewModelProviderFactory
    }
}
