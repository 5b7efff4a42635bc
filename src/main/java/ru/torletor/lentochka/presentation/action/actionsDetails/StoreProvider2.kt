/*
 * Gives the view-model store of the lazily resolved owner, creating that owner on first access.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreProvider2(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
