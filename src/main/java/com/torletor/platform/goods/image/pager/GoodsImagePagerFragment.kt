/*
 * Shows the image pager as a Compose screen inside a Fragment. newInstance stores the arguments as
 * a parcelable under the key "ARGUMENTS". fragmentArguments reads them back and converts them to
 * domain form. onCreateView passes them to the screen along with a dismiss callback that runs the
 * activity's back handling.
 */
package com.torletor.platform.goods.image.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lansatec.core.kotlin.delegate.unsafeLazy

class GoodsImagePagerFragment : Fragment() {
    /**
     * Throws if the Fragment has no arguments Bundle or nothing under "ARGUMENTS", so create the
     * Fragment through newInstance.
     */
    val fragmentArguments by unsafeLazy {
        requireNotNull(requireArguments().getParcelable<GoodsImagePagerArgumentsParcelable>("ARGUMENTS")) {
            "Arguments must be set"
        }.toDomain()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GoodsImagePagerScreenContent(
                    arguments = fragmentArguments,
                    onDismiss = { requireActivity().onBackPressed() }
                )
            }
        }
    }

    companion object {
        fun newInstance(args: GoodsImagePagerArguments): GoodsImagePagerFragment {
            return GoodsImagePagerFragment().apply {
                arguments = bundleOf("ARGUMENTS" to args.toParcelable())
            }
        }
    }
}
