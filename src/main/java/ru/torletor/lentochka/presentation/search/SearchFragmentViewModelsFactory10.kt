/*
 * Acts as a no-argument function that produces the ViewModelProvider.Factory used to build view
 * models for a lazily resolved owner.
 */
package ru.torletor.lentochka.presentation.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Возвращает фабрику ViewModel владельца, иначе фабрику фрагмента
class SearchFragmentViewModelsFactory10(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	override operator fun invoke(): ViewModelProvider.Factory {
			// The first call resolves the lazy owner. An owner that only implements
			// ViewModelStoreOwner gets the fragment's default factory.
			return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
		}
}
