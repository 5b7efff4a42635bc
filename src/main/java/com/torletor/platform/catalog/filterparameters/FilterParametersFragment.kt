/*
 * Hosts the filter parameters screen as a Compose view inside a Fragment. newInstance puts the
 * arguments into the bundle in parcelable form; fragmentArguments reads them back and converts
 * them to the domain type, and the view model delegate combines them with the component factory
 * taken from the application's CatalogApi component. All three properties resolve lazily and
 * depend on the fragment being attached with its arguments set.
 */
package com.torletor.platform.catalog.filterparameters

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.filterparameters.parcelable.FilterParametersArgumentsParcelable
import com.torletor.platform.catalog.filterparameters.parcelable.toDomain
import com.torletor.platform.catalog.filterparameters.parcelable.toParcelable

/**
 * Экран выбора параметров фильтра в каталоге
 */
internal class FilterParametersFragment : Fragment() {

    val viewModelFactory by unsafeLazy {
        (requireContext().applicationContext as Application).getComponent(CatalogApi::class.java)
            .filterParametersComponentFactory
    }

    /**
     * Throws if the bundle is missing or lacks the parcelable, as when the fragment is created
     * without newInstance.
     */
    val fragmentArguments by unsafeLazy {
        val args = requireNotNull(requireArguments().getParcelable<FilterParametersArgumentsParcelable>(ARGUMENTS)) {
            "Arguments must be set"
        }
        args.toDomain()
    }

    val viewModel: FilterParametersViewModel by viewModels {
        FilterParametersViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                FilterParametersScreenContent(viewModel)
            }
        }

    companion object {

        /**
         * Shared by newInstance and fragmentArguments; both must use the same key for the lookup
         * to succeed.
         */
        private const val ARGUMENTS = "ARGUMENTS"

        fun newInstance(args: FilterParametersArguments): FilterParametersFragment =
            FilterParametersFragment().apply {
                arguments = bundleOf(ARGUMENTS to args.toParcelable())
            }
    }
}
