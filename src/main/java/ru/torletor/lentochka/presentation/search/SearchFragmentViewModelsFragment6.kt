package ru.torletor.lentochka.presentation.search

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Возвращает фрагмент как владельца для делегата viewModels
class SearchFragmentViewModelsFragment6(
	private val fragment: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
	/**
	 * Supplies this fragment itself as the owner for the delegate.
	 */
	override operator fun invoke()
			= fragment
}
