/*
 * A Fragment whose entire view is a ComposeView showing the scan history screen. Its ViewModel
 * comes through a factory taken from the application's catalog component. Resolving that component
 * needs a context, so it is only looked up when first accessed after the fragment is attached,
 * because requireContext throws otherwise.
 */
package com.torletor.platform.catalog.scanHistory

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.catalog.CatalogApi

class ScanHistoryFragment : Fragment() {

    val viewModelFactory: ScanHistoryComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java)
            .scanHistoryComponentFactory
    }

    /**
     * The ViewModel is created on first access and is kept for this fragment across configuration
     * changes.
     */
    internal val viewModel: ScanHistoryViewModel by viewModels { ScanHistoryViewModelFactory(viewModelFactory) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val context = requireContext()
        return ComposeView(context).apply { setContent { ScanHistoryScreenContent(viewModel = viewModel) } }
    }

    companion object {
        fun newInstance(): ScanHistoryFragment = ScanHistoryFragment()
    }
}
