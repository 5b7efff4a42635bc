/*
 * Hosts the all-comments screen in a `ComposeView` backed by a fragment-scoped view model. The
 * view model is built from a component factory taken from the application's goods component and
 * from arguments stored in the bundle by `newInstance`.
 */
package com.torletor.platform.goods.comments.all

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.compose.ui.platform.ComposeView
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.comments.all.content.CommentsAllScreenContent

class CommentsAllFragment : Fragment() {

    /**
     * Reads `requireContext()`, so first access must come after the fragment is attached.
     */
    private val viewModelFactory: CommentsAllComponent.Factory by unsafeLazy {

        val app = requireContext().applicationContext as Application

        val goodsScope = app.getComponent(GoodsApi::class.java) as InternalGoodsApi
        goodsScope.commentsListComponentFactory
    }

    /**
     * Fails with "Arguments must be set" when the fragment was created without `newInstance`.
     */
    private val commentsAllArguments by unsafeLazy {
        val parcelable: CommentsAllArgumentsParcelable? =
            arguments?.getParcelable(COMMENTS_ALL_ARGS)
        requireNotNull(parcelable) { "Arguments must be set" }
        parcelable.toDomain()
    }

    /**
     * The factory producer runs only when this store holds no instance yet. Only then are both
     * lazies above evaluated.
     */
    private val viewModel: CommentsAllViewModel by
        createViewModelLazy(
            CommentsAllViewModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = { CommentsAllFactory(viewModelFactory, commentsAllArguments) },
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `onCreate` runs again after recreation while the stored view model survives. The same
        // view model can therefore receive `ScreenShown` more than once.
        viewModel.action(CommentsAllAction.ScreenShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                CommentsAllScreenContent(viewModel = viewModel)
            }
        }
    }

    companion object Companion {

        private const val COMMENTS_ALL_ARGS = "COMMENTS_ALL_ARGS"

        fun newInstance(commentsAllArguments: CommentsAllArguments): CommentsAllFragment {
            return CommentsAllFragment().apply {
                // The arguments travel as a parcelable under the key. `commentsAllArguments` reads
                // them back from that key.
                arguments = bundleOf(COMMENTS_ALL_ARGS to commentsAllArguments.toParcelable())
            }
        }
    }
}
