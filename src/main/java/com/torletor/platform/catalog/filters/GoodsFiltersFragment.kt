/*
 * Hosts the goods filters screen as a fragment whose whole UI is a Compose view. Callers build it
 * through newInstance, which puts the arguments into the bundle. On creation the fragment reads
 * that bundle back and obtains the component factory from the application's CatalogApi component.
 * Both go into the factory for the fragment-scoped view model. The screen content then renders
 * from that view model.
 */
package com.torletor.platform.catalog.filters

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
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.parcelable.FiltersArgumentsParcelable
import com.torletor.platform.catalog.filters.parcelable.toDomain
import com.torletor.platform.catalog.filters.parcelable.toParcelable

class GoodsFiltersFragment : Fragment() {

    /**
     * Needs an attached context, so it must not be read before the fragment is attached.
     */
    private val viewModelFactory: GoodsFiltersComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .filtersComponentFactory
    }

    /**
     * Throws if the fragment has no arguments bundle or the bundle lacks the parcelable, which
     * happens when the fragment is built without newInstance.
     */
    private val fragmentArguments: GoodsFiltersArguments by unsafeLazy {
        requireNotNull(requireArguments().getParcelable<FiltersArgumentsParcelable>(ARGUMENTS)) {
            "Arguments must be set"
        }.toDomain()
    }

    /**
     * The factory lambda is only invoked when no GoodsFiltersViewModel is stored for this fragment
     * yet, so the arguments are read once per view model.
     */
    private val viewModel by viewModels<GoodsFiltersViewModel> {
        GoodsFiltersViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every fragment creation, including recreation after a configuration change,
        // where the same view model receives ScreenOpened again.
        viewModel.effect(GoodsFiltersEffect.ScreenOpened)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view carries no layout XML, and all content comes from FiltersScreenContent
        // observing the view model.
        return ComposeView(requireContext()).apply {
            setContent {
                FiltersScreenContent(viewModel)
            }
        }
    }

    companion object {
        private const val ARGUMENTS = "ARGUMENTS"

        fun newInstance(args: GoodsFiltersArguments): GoodsFiltersFragment {
            return GoodsFiltersFragment().apply {
                // The domain arguments are converted to a parcelable so the bundle can hold them
                // and they survive fragment recreation.
                arguments = bundleOf(ARGUMENTS to args.toParcelable())
            }
        }

    }
}
