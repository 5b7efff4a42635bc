/*
 * Picks the view-model factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactoryProvider2(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value creates the lazy owner on the first call; later calls reuse it.
    val owner: ViewModelStoreOwner = ownerDelegate.value
    val factory: ViewModelProvider.Factory? = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    return if (factory != null) factory else fragment.defaultViewModelProviderFactory
  }
}
