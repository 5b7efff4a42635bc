/*
 * Shows the subcategories screen as a fragment whose whole view is Compose content. Arguments go
 * in through newInstance as a Parcelable under the "ARGUMENTS" key and are read back as domain
 * arguments. The ViewModel is built from the CatalogApi component factory and those arguments, and
 * the Compose content is drawn from it.
 */
package com.torletor.platform.catalog.subcategories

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

class GoodsSubCategoriesFragment : Fragment() {

    private val viewModelFactory: GoodsSubCategoriesComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSubCategoriesComponentFactory
    }

    private val fragmentArguments: GoodsSubCategoriesArguments by unsafeLazy {
        // Throws if the fragment has no arguments Bundle or the "ARGUMENTS" entry is missing, so
        // the fragment must be created through newInstance.
        requireNotNull(requireArguments().getParcelable<GoodsSubCategoriesArgumentsParcelable>("ARGUMENTS")) {
            "Arguments must be set"
        }.toDomain()
    }

    /**
     * The viewModels delegate scopes the ViewModel to this fragment, and the factory is used only
     * when no instance exists yet.
     */
    private val viewModel: GoodsSubCategoriesViewModel by viewModels {
        GoodsSubCategoriesViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsSubCategoriesScreenContent(viewModel)
            }
        }
    }

    companion object {

        fun newInstance(args: GoodsSubCategoriesArguments) = GoodsSubCategoriesFragment().apply {
            // The key must match the one read in fragmentArguments.
            this.arguments = bundleOf("ARGUMENTS" to args.toParcelable())
        }
    }
}
