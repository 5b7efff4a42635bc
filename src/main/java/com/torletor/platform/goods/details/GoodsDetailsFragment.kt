/*
 * Hosts the goods details screen as a Compose view. It reads GoodsDetailsArguments from its
 * argument bundle and builds GoodsDetailsViewModel through a factory taken from the application's
 * goods component. It reports the screen as shown on creation and renders
 * GoodsDetailsScreenContent bound to that view model. Create it only through newInstance, which
 * writes the bundle that the lazy properties later read.
 */
package com.torletor.platform.goods.details

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.details.content.GoodsDetailsScreenContent

internal class GoodsDetailsFragment : Fragment() {

    /**
     * Resolved on first use from the application-level goods component. The cast throws if the
     * registered GoodsApi is not an InternalGoodsApi.
     */
    val viewModelFactory: GoodsDetailsComponent.Factory by unsafeLazy {
        ((requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .goodsDetailsComponentFactory
    }

    /**
     * Built on first access in onCreate. That access pulls both lazy properties, so
     * requireArguments fails here if the fragment was not made by newInstance.
     */
    val viewModel: GoodsDetailsViewModel by viewModels {
        GoodsDetailsFactory(viewModelFactory, fragmentArguments)
    }

    val fragmentArguments: GoodsDetailsArguments by unsafeLazy {
        val start = requireNotNull(requireArguments().getParcelable<GoodsDetailsArgumentsParcelable>(ARGUMENTS)) {
            "Arguments must be set"
        }
        start.toDomain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation with a retained view model, so ScreenShown
        // can reach the same model more than once.
        viewModel.action(GoodsDetailsAction.ScreenShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree lifecycle, which is the fragment's
            // view lifecycle, rather than to the view being detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GoodsDetailsScreenContent(viewModel)
            }
        }
    }

    companion object {
        private const val ARGUMENTS = "ARGUMENTS"

        fun newInstance(args: GoodsDetailsArguments): GoodsDetailsFragment = GoodsDetailsFragment().apply {
            arguments = bundleOf(ARGUMENTS to args.toParcelable())
        }
    }
}
