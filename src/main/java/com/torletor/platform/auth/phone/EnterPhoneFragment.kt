/*
 * Hosts the phone-entry Compose screen in a fragment. The view model is built through the AuthApi
 * component found from the application. The entry source comes from the arguments that newInstance
 * sets.
 */
package com.torletor.platform.auth.phone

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
import com.torletor.platform.auth.AuthApi

class EnterPhoneFragment : Fragment() {

    /**
     * Lazy because requireContext throws before the fragment is attached, so the first access must
     * come after attach.
     */
    private val viewModelFactory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(AuthApi::class.java)
            .enterPhoneComponentFactory
    }

    private val viewModel by viewModels<EnterPhoneViewModel> { EnterPhoneFactory(viewModelFactory) }

    /**
     * The host reads this argument by name to pick the start source, so the key must stay
     * SOURCE_ARG.
     */
    private val source by unsafeLazy {
        // requireArguments throws if the fragment wasn't made by newInstance; the cast assumes the
        // stored value is an EnterPhoneSource.
        requireArguments().get(SOURCE_ARG) as EnterPhoneSource
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on first creation, not when the fragment is recreated.
        if (savedInstanceState == null) {
            // This first read of viewModel creates it through EnterPhoneFactory.
            viewModel.logScreenShown(source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            EnterPhoneScreenContent(viewModel)
        }
    }

    companion object {
        private const val SOURCE_ARG = "SOURCE_ARG"

        fun newInstance(source: EnterPhoneSource) = EnterPhoneFragment().apply {
            // bundleOf throws IllegalArgumentException for a value type Bundle can't hold, so
            // EnterPhoneSource must be a type it accepts.
            arguments = bundleOf(SOURCE_ARG to source)
        }
    }
}
