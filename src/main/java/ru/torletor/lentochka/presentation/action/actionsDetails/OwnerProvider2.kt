/*
 * Forwards each call to the wrapped owner producer, returning whatever owner it currently
 * produces.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider2(
  private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
