/*
 * Hosts the address screen as a Compose view. newInstance packs the source into the arguments
 * Bundle, and it is unpacked lazily on first use. The source is handed to a view model built
 * through the application's component. On creation the fragment reports the shown source, then
 * draws the content from the same view model.
 */
package com.torletor.platform.receivemethod.myaddresses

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
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource

class MyAddressesFragment : Fragment() {

    companion object {
        /**
         * Use this instead of the constructor, so the Bundle carries the source the fragment later
         * requires.
         */
        fun newInstance(source: MyAddressesShownSource): MyAddressesFragment =
            MyAddressesFragment().apply {
                arguments = bundleOf(
                    SOURCE_ARGUMENT to MyAddressesArguments(source).toParcelable()
                )
            }

        private const val SOURCE_ARGUMENT = "SOURCE_ARGUMENT"
    }

    private val viewModelFactory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(ReceiveMethodApi::class.java)
            .myAddressesComponentFactory
    }

    /**
     * This lambda runs only when no stored view model exists. Arguments and the component are then
     * read after the fragment is attached.
     */
    private val viewModel by viewModels<MyAddressesViewModel> {
        MyAddressesFactory(viewModelFactory, fragmentArguments)
    }

    private val fragmentArguments by unsafeLazy {
        // Throws IllegalArgumentException when the Bundle holds no value under SOURCE_ARGUMENT.
        requireArguments().getParcelable<MyAddressesArgumentsParcelable>(SOURCE_ARGUMENT)?.toDomain()
            ?: throw IllegalArgumentException("Arguments must be set")
    }

    private val shownSource by unsafeLazy { fragmentArguments.source }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again after recreation, such as rotation, while the view model survives.
        // The same view model can therefore receive this call more than once.
        viewModel.myAddressesShown(shownSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent { MyAddressesScreenContent(viewModel) }
    }
}
