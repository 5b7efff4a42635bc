/*
 * Acts as a pass-through dialog: it reads the requested Mode from its arguments, closes itself at
 * once and asks the Router to open the saved-addresses screen. newInstance must be used to create
 * it, since onViewCreated calls requireArguments.
 */
package ru.torletor.lentochka.presentation.selectAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.lorrator.core.analytics.Analytics
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class AddressDeliveryDialogFragment : Hilt_AddressDeliveryDialogFragment() {

    @Inject
    lateinit var router: Router

    /**
     * Defaults to CHECKOUT, but onViewCreated always overwrites it from the arguments.
     */
    private var mode: Mode? = Mode.CHECKOUT

    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_address_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mode = requireArguments().getSerializable("mode") as Mode?

        dismiss()
        // The Mode name is mapped by valueOf onto MyAddressesShownSource, so that enum must have
        // constants with the same names. A null mode falls back to CHECKOUT.
        router.navigate(ReceiveMethodCommand.OpenMyAddresses(MyAddressesShownSource.valueOf(mode?.name ?: Mode.CHECKOUT.name)))
    }

    enum class Mode {
        CHECKOUT,
        MAIN_PAGE
    }

    companion object {
        var CURRENT_MODE: Mode? = null
        /**
         * Stores the mode both in the arguments bundle as a Serializable enum and in the shared
         * CURRENT_MODE field.
         */
        fun newInstance(mode: Mode): AddressDeliveryDialogFragment {
            val fragment = AddressDeliveryDialogFragment()
            CURRENT_MODE =  mode
            fragment.arguments = bundleOf(
                "mode" to mode
            )
            return fragment
        }
    }

}
