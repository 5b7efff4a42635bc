/*
 * Hosts a Compose web view screen whose title and URL arrive as fragment arguments set by
 * newInstance. Those arguments, plus a factory taken from the application's AuthApi component, are
 * passed to AgreementsFactory to build the AgreementsViewModel that drives WebViewScreenContent.
 */
package com.torletor.platform.auth.agreements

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

class WebViewFragment: Fragment() {

    /**
     * Resolved on first access, so it must not be read before the fragment is attached, because
     * requireContext throws then.
     */
    val viewModelFactory: AgreementsComponent.Factory by unsafeLazy {
        val application = requireContext().applicationContext as Application
        application.getComponent(AuthApi::class.java).agreementsComponentFactory
    }

    /**
     * The factory lambda runs only when no retained view model exists yet, so later title or url
     * values do not reach an existing instance.
     */
    val viewModel: AgreementsViewModel by viewModels {
        AgreementsFactory(
            factory = viewModelFactory,
            title = title,
            url = url
        )
    }

    /**
     * A missing key yields an empty string, but requireArguments throws if the fragment was
     * created without newInstance.
     */
    val title: String by unsafeLazy {
        requireArguments().getString(TITLE_ARG) ?: ""
    }
    val url: String by unsafeLazy {
        requireArguments().getString(URL_ARG) ?: ""
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                WebViewScreenContent(viewModel = viewModel)
            }
        }
    }

    companion object {
        private const val TITLE_ARG = "TITLE_ARG"
        private const val URL_ARG = "URL_ARG"
        fun newInstance(
            title: String,
            url: String,
        ): WebViewFragment {
            // Arguments go in a bundle rather than constructor parameters, so the title and URL
            // survive fragment recreation.
            return WebViewFragment().apply {
                arguments = bundleOf(
                    TITLE_ARG to title,
                    URL_ARG to url,
                )
            }
        }
    }
}
