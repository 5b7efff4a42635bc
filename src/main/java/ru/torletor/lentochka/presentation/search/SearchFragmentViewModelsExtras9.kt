/*
 * Acts as a no-argument function that supplies creation extras to a view model delegate.
 */
package ru.torletor.lentochka.presentation.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Возвращает CreationExtras: от поставщика, от владельца или пустые
class SearchFragmentViewModelsExtras9(
	private val extrasProducer: Function0<CreationExtras>?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override operator fun invoke(): CreationExtras {
			// The lazy owner is resolved only when extrasProducer is null. Owners that do not
			// implement HasDefaultViewModelProviderFactory yield CreationExtras.Empty.
			return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
		}
}
