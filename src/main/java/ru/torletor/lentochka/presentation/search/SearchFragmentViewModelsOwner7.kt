/*
 * Adapts the given owner producer into a function object. Each invocation calls the producer
 * afresh.
 */
package ru.torletor.lentochka.presentation.search

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Возвращает владельца ViewModelStore из переданного поставщика
class SearchFragmentViewModelsOwner7(
	private val ownerProducer: Function0<ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
	override operator fun invoke()
			= ownerProducer()
}
