/*
 * Hosts the edit-address screen as a Compose view driven by EditAddressViewModel. newInstance
 * packs the address, display mode, zone type and source into one parcelable ArgumentsData under a
 * single bundle key, and the lazy argumentsData reads it back. The lazy viewModel builds its
 * factory from those arguments plus a component factory taken from the application's
 * ReceiveMethodApi component. onCreate touches the viewModel first, so the arguments and the
 * component must both be resolvable by then.
 */
package com.torletor.platform.receivemethod.editaddress

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.receivemethod.ReceiveMethodApi
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.data.parcelable.toDomain
import com.torletor.platform.useraddress.data.parcelable.toParcelable

class EditAddressFragment : Fragment() {

    /**
     * Resolved on first use through requireContext, so it must not be read before the fragment is
     * attached.
     */
    private val viewModelFactory: EditAddressComponent.Factory by unsafeLazy {
        (requireContext().applicationContext as Application)
            .getComponent(ReceiveMethodApi::class.java)
            .editAddressComponentFactory
    }

    /**
     * The non-synchronized lazy assumes access from the main thread only. ViewModelProvider reuses
     * an existing instance after recreation, so these factory arguments only take effect when the
     * view model is first created.
     */
    private val viewModel: EditAddressViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = EditAddressViewModelFactory(
            viewModelFactory,
            selectedAddress = argumentsData.selectedAddress.toDomain(),
            displayMode = argumentsData.displayMode,
            zoneType = argumentsData.zoneType,
            source = argumentsData.source
        )
        ViewModelProvider(this, factory).get(EditAddressViewModel::class.java)
    }

    private val argumentsData: ArgumentsData by unsafeLazy {
        // A bundle without this key fails here with IllegalArgumentException. If no bundle was set
        // at all, requireArguments throws IllegalStateException first.
        requireArguments().getParcelable<ArgumentsData>(ARGUMENTS_DATA) ?: throw IllegalArgumentException(
            "Arguments is required parameter for ${EditAddressFragment::class.java.name}"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation. This first access is what creates or
        // fetches the view model.
        viewModel.addressDetailsShown(argumentsData.source)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            EditAddressScreenContent(viewModel)
        }
    }

    companion object {

        private const val ARGUMENTS_DATA = "ARGUMENTS_DATA"

        fun newInstance(
            selectedAddress: UserAddress,
            displayMode: EditAddressDisplayMode,
            zoneType: String?,
            source: AddressDetailsShownSource
        ) = EditAddressFragment().apply {
            arguments = bundleOf(
                ARGUMENTS_DATA to ArgumentsData(
                    selectedAddress = selectedAddress.toParcelable(),
                    displayMode = displayMode,
                    zoneType = zoneType,
                    source = source
                )
            )
        }
    }
}
