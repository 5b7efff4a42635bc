/*
 * Shows the sort options as a bottom sheet whose body is a Compose screen driven by
 * GoodsSortViewModel. newInstance stores the arguments in the fragment bundle as a parcelable. On
 * creation they are read back, converted to the domain type and passed, with the catalog component
 * factory, to GoodsSortViewModelFactory to build the view model. onCreate reports the screen
 * opening before any view exists, and the Compose content then renders from the same view model.
 */
package com.torletor.platform.catalog.sort

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.parcelable.GoodsSortArgumentsParcelable
import com.torletor.platform.catalog.sort.parcelable.toDomain
import com.torletor.platform.catalog.sort.parcelable.toParcelable

class GoodsSortFragment : BottomSheetDialogFragment() {
    val viewModelFactory: GoodsSortComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .goodsSortComponentFactory
    }

    val fragmentArguments: GoodsSortArguments by unsafeLazy {
        // Throws IllegalArgumentException when the bundle has no entry under ARGUMENTS_KEY, so the
        // fragment must be created through newInstance.
        requireArguments().getParcelable<GoodsSortArgumentsParcelable>(ARGUMENTS_KEY)
            ?.toDomain()
            ?: throw IllegalArgumentException("Arguments must be set")
    }

    val viewModel: GoodsSortViewModel by viewModels {
        GoodsSortViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun getTheme(): Int {
        return R.style.LpCatalogCustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of viewModel builds it through the factory, which reads the component and
        // the arguments, so the fragment must already be attached at this point.
        viewModel.effect(GoodsSortEffect.ScreenOpened)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsSortScreenContent(viewModel = viewModel)
            }
        }
    }

    companion object {
        private const val ARGUMENTS_KEY = "ARGUMENTS"
        fun newInstance(args: GoodsSortArguments): GoodsSortFragment {
            return GoodsSortFragment().apply {
                this.arguments = bundleOf(
                    Pair(ARGUMENTS_KEY, args.toParcelable())
                )
            }
        }
    }
}
