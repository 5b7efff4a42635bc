/*
 * Hosts the address search screen as Compose content inside a Fragment. Arguments travel in the
 * Bundle under the key "ARGUMENTS" in Parcelable form, are set by newInstance, and are read back
 * lazily in domain form. They feed the view-model factory together with a component factory taken
 * from the application. onCreate tells the view model that the screen was shown, and onCreateView
 * returns a ComposeView rendering SearchAddressScreenContent.
 */
package com.torletor.platform.receivemethod.search.address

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
import com.torletor.platform.receivemethod.ReceiveMethodApi

internal class SearchAddressFragment : Fragment() {

    /**
     * This is resolved only on first access, which needs an attached context; it casts the
     * application context to Application.
     */
    val viewModelFactory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(ReceiveMethodApi::class.java)
            .searchAddressComponentFactory
    }

    /**
     * This throws if the fragment has no arguments or no parcel under that key, so the fragment
     * must be created through newInstance.
     */
    val fragmentArguments by unsafeLazy {
        requireNotNull(
            requireArguments().getParcelable<SearchAddressArgumentsParcelable>("ARGUMENTS")
        ) { "Arguments must be set" }.toDomain()
    }

    val viewModel by viewModels<SearchAddressViewModel> {
        SearchAddressViewModelFactory(
            viewModelFactory,
            arguments = fragmentArguments
        )
    }

    companion object {
        fun newInstance(args: SearchAddressArguments): SearchAddressFragment =
            SearchAddressFragment().apply {
                // This key must match the one read in fragmentArguments.
                arguments = bundleOf("ARGUMENTS" to args.toParcelable())
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a recreated fragment reports again even though
        // viewModels hands back the retained instance.
        viewModel.searchAddressShown()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent { SearchAddressScreenContent(viewModel) }
    }
}
