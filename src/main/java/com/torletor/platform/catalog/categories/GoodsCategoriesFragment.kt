/*
 * Hosts the goods categories screen as a Compose view and wires it to its view model. The view
 * model is built through a factory taken from the catalog component on the application, and the
 * catalog source is read from the fragment arguments. On first creation the source is logged
 * through the view model before any content is drawn. Instances must come from newInstance, since
 * reading the source without that argument throws.
 */
package com.torletor.platform.catalog.categories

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
import com.torletor.platform.catalog.analytics.additional.CatalogSource

internal class GoodsCategoriesFragment : Fragment() {

    /**
     * Needs the fragment to be attached because of requireContext; it is first read when the view
     * model is created.
     */
    private val viewModelFactory: GoodsCategoriesComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsCategoryComponentFactory
    }

    private val viewModel: GoodsCategoriesViewModel by viewModels {
        GoodsCategoriesViewModelFactory(viewModelFactory)
    }

    private val source: CatalogSource by unsafeLazy {
        // Throws when the argument is absent, and requireArguments throws when no arguments were
        // set at all.
        requireNotNull(requireArguments().getSerializable(SOURCE_ARGUMENT)) { "Arguments is required parameter for ${CatalogSource::class.java.name}" } as CatalogSource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on first creation, not when the fragment is recreated.
        if (savedInstanceState == null) {
            viewModel.logScreenShown(source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            GoodsCategoriesScreenContent(viewModel = viewModel)
        }
    }

    companion object {

        private const val SOURCE_ARGUMENT = "SOURCE_ARGUMENT"

        /**
         * Stores the source under SOURCE_ARGUMENT, which the lazy source property reads back.
         */
        fun newInstance(source: CatalogSource) = GoodsCategoriesFragment().apply {
            arguments = bundleOf(SOURCE_ARGUMENT to source)
        }
    }

}
