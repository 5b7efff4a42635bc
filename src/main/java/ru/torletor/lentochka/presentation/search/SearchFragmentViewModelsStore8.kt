/*
 * Returns the owner's view model store. The owner is taken from a lazy delegate, so later calls
 * reuse it.
 */
package ru.torletor.lentochka.presentation.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Возвращает ViewModelStore владельца
class SearchFragmentViewModelsStore8(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
	override operator fun invoke()
			= ownerDelegate.value.viewModelStore
}
