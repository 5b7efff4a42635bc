/*
 * Picks the ViewModelProvider.Factory. It prefers the lazy owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and otherwise uses the fragment's default
 * factory.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SecondaryFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is created on the first read of value and then reused on every later call.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
