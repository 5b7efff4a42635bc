/*
 * Shows the goods search screen as Compose content inside a fragment. Search arguments travel in
 * the fragment's bundle as a parcelable set by newInstance, and are turned back into the domain
 * type on first use. Those arguments go both to the view model factory and to the screen itself.
 * While the view exists, the activity window's soft input mode is switched to adjust-nothing. The
 * saved mode is put back in onDestroyView.
 */
package com.torletor.platform.catalog.search

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.search.parcelable.GoodsSearchArgumentsParcelable
import com.torletor.platform.catalog.search.parcelable.toDomain
import com.torletor.platform.catalog.search.parcelable.toParcelable

class GoodsSearchFragment : Fragment() {

    val viewModelFactory: GoodsSearchComponent.Factory by unsafeLazy {
        (requireContext()
            .applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSearchComponentFactory
    }

    /**
     * Throws when the bundle has no parcelable under ARGUMENTS, which happens if the fragment was
     * created without newInstance.
     */
    val fragmentArguments: GoodsSearchArguments by unsafeLazy {
        requireArguments()
            .getParcelable<GoodsSearchArgumentsParcelable>(ARGUMENTS)
            ?.toDomain()
            ?: throw IllegalArgumentException("Arguments must be set")
    }

    /**
     * The factory lambda runs only when no stored view model exists yet, so viewModelFactory and
     * fragmentArguments are resolved at that moment.
     */
    val viewModel: GoodsSearchViewModel by viewModels {
        GoodsSearchViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    /**
     * Holds the mode saved by setSoftInputMode; it stays 0 until onViewCreated has run.
     */
    var softInputMode: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            GoodsSearchScreenContent(
                viewModel = viewModel,
                fragmentArguments = fragmentArguments
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSoftInputMode()
    }

    override fun onDestroyView() {
        // Puts back the mode saved in onViewCreated so the activity's later screens get their
        // earlier keyboard behaviour.
        resetSoftInputMode()
        super.onDestroyView()
    }

    // Remembers the activity's current mode so it can be restored in onDestroyView.
    fun setSoftInputMode() {
        softInputMode = requireActivity().window.attributes.softInputMode
        // With adjust-nothing the window is neither resized nor panned when the keyboard opens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    fun resetSoftInputMode() {
        requireActivity().window.setSoftInputMode(softInputMode)
    }

    companion object {
        private const val ARGUMENTS = "ARGUMENTS"

        fun newInstance(
            args: GoodsSearchArguments
        ) = GoodsSearchFragment().apply {
            arguments = bundleOf(
                ARGUMENTS to args.toParcelable()
            )
        }
    }
}
