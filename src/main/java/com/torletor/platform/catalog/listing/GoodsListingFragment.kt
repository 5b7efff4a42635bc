/*
 * Hosts the goods listing screen as a Compose view whose content is driven by a
 * GoodsListingViewModel. newInstance packs the domain arguments into a parcelable bundle, and the
 * fragment converts them back to domain form when it first reads them. The view model is built
 * from two inputs: a factory taken from the application's CatalogApi component, and those
 * arguments. The first read of the view model happens in onCreate, which sends ScreenOpened before
 * any view exists.
 */
package com.torletor.platform.catalog.listing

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
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

/**
 * Generic goods listing
 */
class GoodsListingFragment : Fragment() {

    /**
     * Lazy because requireContext only succeeds once the fragment is attached; the first read
     * comes from the view model factory during onCreate.
     */
    private val viewModelFactory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsListingComponentFactory
    }

    private val fragmentArguments: GoodsListingArguments by unsafeLazy {
        // requireArguments throws if no bundle was set, and requireNotNull throws with this
        // message if the bundle lacks the ARGUMENTS entry, so the fragment must be created through
        // newInstance.
        requireNotNull(requireArguments().getParcelable<GoodsListingArgumentsParcelable>(ARGUMENTS)) {
            "Arguments must be set"
        }.toDomain()
    }

    private val viewModel: GoodsListingViewModel by viewModels {
        GoodsListingViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModels keeps the view model across configuration changes, so a recreated fragment
        // sends ScreenOpened again to the same instance.
        viewModel.effect(GoodsListingEffect.ScreenOpened)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            GoodsListingScreenContent(viewModel)
        }
    }

    companion object {
        private const val ARGUMENTS = "ARGUMENTS"

        /**
         * @param args params for goods listing.
         * @return configured listing fragment instance
         */
        fun newInstance(args: GoodsListingArguments) = GoodsListingFragment().apply {
            // The parcelable form lets the framework restore the same arguments when it recreates
            // the fragment.
            arguments = bundleOf(ARGUMENTS to args.toParcelable())
        }
    }
}
