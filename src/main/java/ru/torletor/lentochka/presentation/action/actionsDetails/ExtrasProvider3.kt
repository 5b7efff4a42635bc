/*
 * Supplies CreationExtras for building a view model, preferring the given producer and otherwise
 * falling back to the owner's defaults.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProvider3(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val extras: CreationExtras =
      extrasProducer?.invoke() ?: {
          // The owner is resolved only when the producer is absent or returns null; an owner
          // without default extras yields CreationExtras.Empty.
          val owner: ViewModelStoreOwner = ownerDelegate.value
          val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
          val defaultExtras: CreationExtras? = factory?.defaultViewModelCreationExtras
        (defaultExtras ?: CreationExtras.Empty)
      }()
    return extras
  }
}
