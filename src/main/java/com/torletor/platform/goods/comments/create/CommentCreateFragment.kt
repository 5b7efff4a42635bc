/*
 * Hosts the comment-creation screen. newInstance stores the goods as a parcelable argument, which
 * is read back lazily and passed with the component factory to CommentCreateFactory to build the
 * view model. onCreate sends ScreenShown to that view model, and onCreateView renders the Compose
 * content bound to the same instance.
 */
package com.torletor.platform.goods.comments.create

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
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.api.parcelable.GoodsParcelable
import com.torletor.platform.goods.api.parcelable.toParcelable
import com.torletor.platform.goods.comments.create.content.CommentCreateScreenContent
import com.torletor.platform.goods.entity.Goods

/**
 * [CommentCreateFragment] - class which describe comment create screen fragment
 */
class CommentCreateFragment : Fragment() {
    /**
     * Resolved from the application-level GoodsApi component; the cast to InternalGoodsApi throws
     * ClassCastException if the registered component is of another type.
     */
    private val viewModelFactory by unsafeLazy {
        ((requireContext().applicationContext as Application)
            .getComponent(GoodsApi::class.java) as InternalGoodsApi).commentCreateComponentFactory
    }

    /**
     * Throws IllegalArgumentException when the fragment was built without the bundle that
     * newInstance sets, for example by direct construction.
     */
    private val goodsArguments: Goods by unsafeLazy {
        val parcelable = arguments?.getParcelable<GoodsParcelable>(ARG_GOODS)
            ?: throw IllegalArgumentException("Arguments must be set")
        parcelable.toDomain()
    }

    private val viewModel by viewModels<CommentCreateViewModel> {
        CommentCreateFactory(viewModelFactory, goodsArguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including re-creation after a configuration change, so a
        // retained view model can receive ScreenShown more than once.
        viewModel.action(CommentCreateAction.ScreenShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView =
        ComposeView(requireContext()).apply {
            setContent { CommentCreateScreenContent(viewModel) }
        }

    companion object {
        private const val ARG_GOODS = "GOODS_ARG"

        fun newInstance(goods: Goods): CommentCreateFragment {
            return CommentCreateFragment().apply {
                // Uses the same ARG_GOODS key that goodsArguments reads back.
                arguments = bundleOf(ARG_GOODS to goods.toParcelable())
            }
        }
    }
}
