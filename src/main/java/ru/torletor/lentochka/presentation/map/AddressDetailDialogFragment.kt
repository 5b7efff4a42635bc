/*
 * Shows a full-screen bottom sheet where the user fills in entrance, floor, flat and a courier
 * note for a FullAddress, checks them and has AddressViewModel save the address. onCreate reads
 * the arguments and starts collecting two injected flows that replace fullAddress. The view setup
 * wires the controls and observes the view model's results: a saved target address closes the
 * dialog, and a map error re-arms the button. fullAddress is the state shared by these steps:
 * onPause and the add button write the form into it, and onResume and readDetailAddress copy it
 * back into the fields.
 */
package ru.torletor.lentochka.presentation.map

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.selectAddress.AddressDeliveryDialogFragment
import ru.torletor.lentochka.presentation.useraddresslist.AddressViewModel
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.events.UserAddressAddEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.disable
import ru.lorrator.core.utils.enable
import ru.lorrator.core.utils.getScreenHeight
import ru.lorrator.core.utils.getStatusBarHeight
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.hideKeyboard
import ru.lorrator.core.utils.showPopUpWindowMessage
import ru.lorrator.core.utils.toggleVisibility
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.UserAddress
import ru.lorrator.entity.pojo.UserAddressList
import ru.lorrator.network.GlobalVariables
import ru.lorrator.network.api.requests.FullAddress
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentAddressDetailBottomSheetBinding

/**
 * Hilt injects the two address flows and analytics before onCreate runs, so the lateinit fields
 * below are set by the time the collectors start.
 */
@AndroidEntryPoint
class AddressDetailDialogFragment : Hilt_AddressDetailDialogFragment() {

    private var fullAddress: FullAddress? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so binder throws outside that span.
     */
    private var _binder: FragmentAddressDetailBottomSheetBinding? = null
    /**
     * These flags come only from the arguments. isEditMode picks the button label, isFromMap sets
     * the close icon and whether the sheet can be dragged, and withSelectAnother, together with a
     * feature flag, shows the select-another button.
     */
    private var isEditMode = false
    private var isFromMap = false
    private var withSelectAnother = false
    private var selectedZoneType: String? = null
    val binder: FragmentAddressDetailBottomSheetBinding get() = _binder!!
    val addressViewModel: AddressViewModel by viewModels()

    /**
     * Any value emitted here is taken as the address to use. The collector in onCreate saves it at
     * once.
     */
    @Inject
    lateinit var selectedUserAddressFlow: MutableStateFlow<UserAddress?>
    @Inject lateinit var savedUserAddressFlow: MutableSharedFlow<List<UserAddress>?>
    @Inject lateinit var analytics: Analytics

    private var addressListener: AddressListener? = null

    /**
     * onDetailAddressChanged has an empty default body, so an implementer only has to provide
     * onAddressAdded.
     */
    interface AddressListener {

        fun onDetailAddressChanged(addressId: String) {}

        fun onAddressAdded(addresses: UserAddressList)
    }

    companion object {

        /**
         * The flags and the address go into the arguments Bundle, while the listener is set as a
         * plain field on the new instance.
         */
        fun newInstance(
            fullAddress: FullAddress,
            isEditMode: Boolean = false,
            isFromMap: Boolean = false,
            withSelectAnother: Boolean = false,
            selectedZoneType: String? = null,
            listener: AddressListener? = null
        ) =
            AddressDetailDialogFragment().apply {
                addressListener = listener
                arguments = Bundle().apply {
                    putParcelable("fullAddress", fullAddress)
                    putBoolean("isEditMode", isEditMode)
                    putBoolean("isFromMap", isFromMap)
                    putBoolean("with_select_another", withSelectAnother)
                    putString("selectedZoneTime", selectedZoneType)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            fullAddress = getParcelable("fullAddress")
            isEditMode = getBoolean("isEditMode")
            isFromMap = getBoolean("isFromMap")
            withSelectAnother = getBoolean("with_select_another")
            selectedZoneType = getString("selectedZoneTime")
        }
        // A StateFlow collector gets the current value first, so if this flow already holds a
        // non-null address when the fragment is created, saveAddress runs right away for it.
        lifecycleScope.launch {
            selectedUserAddressFlow.collect {
                if (it != null) {
                    fullAddress = FullAddress(it)
                    addressViewModel.setFullAddress(fullAddress!!)
                    addressViewModel.saveAddress()
                }
            }
        }
        // Keeps the entry whose Id matches the current fullAddress id and falls back to the last
        // entry. For example, with current id 7 and list ids [3, 7, 9] it picks 7, and if 7 is
        // absent it picks 9. Null or empty lists are ignored.
        lifecycleScope.launch {
            savedUserAddressFlow.collect {
                if (!it.isNullOrEmpty()) {
                    fullAddress = FullAddress(
                        it.firstOrNull { address ->
                            address.Id?.toInt() == fullAddress?.id?.toInt()
                        } ?: it.last()
                    )
                    addressViewModel.setFullAddress(
                        fullAddress!!
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentAddressDetailBottomSheetBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this as BottomSheetDialog
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog)
                    .findViewById<View>(ru.velrovio.sdk.R.id.design_bottom_sheet)!!
                val behavior = (BottomSheetBehavior.from(bottomSheet))
                // A peek height of the full screen height makes the sheet open fully expanded, not
                // half-collapsed.
                behavior.peekHeight = context.getScreenHeight()
                behavior.isDraggable = isFromMap
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sizes the content to the screen minus the status bar, so the form fills the expanded
        // sheet.
        binder.root.layoutParams.height = requireContext().getScreenHeight() - requireActivity().getStatusBarHeight()
        setSwitchPrivateHouse()
        setIconClose()
        setAddAddressButton()
        readDetailAddress()
        setSelectAnotherButton()

        binder.commentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The flag lives in the view model, so the courier-note edit is logged at most
                // once per view model. The focus check leaves out text set while the field is not
                // focused, such as the refill in readDetailAddress.
                if (binder.commentEditText.hasFocus() && !addressViewModel.hasSentCourierNoteEdit) {
                    addressViewModel.hasSentCourierNoteEdit = true
                    analytics.logEditCourierNote()
                }
            }
        })

        // Hands the address to the view model before the observers below can fire for it.
        fullAddress?.let(addressViewModel::setFullAddress)
        addressViewModel.onNewAddressAdded().observe(viewLifecycleOwner) {
            addressListener?.onAddressAdded(it)
        }

        // A saved target address is reported to the listener and on the EventBus, then the
        // progress is hidden and the dialog is closed.
        addressViewModel.getOnTargetAddressChanged().observe(viewLifecycleOwner) { addressId ->
            addressListener?.onDetailAddressChanged(addressId)
            EventBus.getDefault().post(UserAddressAddEvent(addressId))
            binder.progress.gone()
            closeDialog()
        }
        addressViewModel.getOnMapResponseError().observe(viewLifecycleOwner) {
            // Any map error hides the progress and re-enables the button. A lost connection
            // also shows a message.
            binder.progress.gone()
            if (!GlobalVariables.isNetworkAvailable) {
                lifecycleScope.launch {
                    view.showPopUpWindowMessage(
                        context?.getString(R.string.not_internet_connection) ?: "",
                        R.color.styleLightRed
                    )
                }
            }
            // Resets the label, enables the button again and sets the click handler once more,
            // because the click disables the button.
            setAddAddressButton()
        }
        // postValue delivers on the main thread later, so observers see the zone type after this
        // setup finishes.
        addressViewModel.selectedZoneType.postValue(selectedZoneType)
    }

    override fun onResume() {
        super.onResume()
        // Refills the form from fullAddress on every resume. onPause writes the typed values
        // into fullAddress first, so they are kept.
        readDetailAddress()
    }

    override fun onPause() {
        // Writes the form into fullAddress before pausing, so the readDetailAddress call in
        // onResume restores what was typed.
        saveDetailAddress()
        super.onPause()
    }

    fun setSwitchPrivateHouse() {
        // Each change of the switch flips the flat field's visibility whatever the new state is,
        // including a change made by readDetailAddress.
        binder.switchPrivateHouse.setOnCheckedChangeListener { _, _ ->
            binder.flatInputLayout.toggleVisibility()
        }
    }

    fun setSelectAnotherButton() {
        // Shown only when the caller asked for it and the address-checkout feature is on.
        binder.selectAnotherAddress.visibleOrGone(
            withSelectAnother &&
                    FeatureProvider.expAddressCheckout.value.isEnabled
        )
        binder.selectAnotherAddress.setOnClickListener {
            // Added as a child fragment, so it is tied to this dialog's fragment manager.
            childFragmentManager.beginTransaction()
                .add(
                    AddressDeliveryDialogFragment.newInstance(
                        AddressDeliveryDialogFragment.Mode.CHECKOUT
                    ),
                    AddressDeliveryDialogFragment::class.java.simpleName
                )
                .commit()
        }
    }

    fun setIconClose() {
        binder.iconClose.apply {
            // Only the map flow swaps in the close icon. Otherwise the layout's own icon stays.
            if (isFromMap) {
                setImageResource(R.drawable.ic_close_vector)
            }
            setOnClickListener {
                closeDialog()
            }
        }
    }

    fun closeDialog() {
        // The keyboard is hidden before dismiss, while the view still exists.
        requireContext().hideKeyboard(binder.floorEditText)
        dismiss()
    }

    fun setAddAddressButton() {
        binder.buttonAddAddress.apply {
            if (isEditMode) setText(R.string.save) else setText(R.string.add_address)
            enable()
            setOnClickListener {
                if (isFieldsCorrect()) {
                    saveDetailAddress()
                    addressViewModel.saveAddress()
                    binder.progress.visible()
                    // The button stays disabled until a target-address result or a map error comes
                    // back. The error observer calls setAddAddressButton to enable it again.
                    this.disable()
                } else AnalyticsImpl.logConfirmAddressError("")
            }
        }
    }

    /*
    Чтение адреса в поля формы
     */
    fun readDetailAddress() {
        // Does nothing while fullAddress is null, so the fields keep their current text.
        fullAddress?.let {
            binder.textStreet.text = it.shortAddress
            binder.switchPrivateHouse.isChecked = it.isVacationHome
            binder.floorEditText.setText(it.flatFloor)
            binder.entranceEditText.setText(it.entranceNumber)
            binder.flatEditText.setText(it.flatNumber)
            binder.commentEditText.setText(it.information)
        }
    }

    /*
    Сохранение введенной дополнительно информации по адресу
     */
    fun saveDetailAddress() {
        // Only the extra details are written back, trimmed. Street and other address data are left
        // as they are.
        fullAddress?.let {
            it.isVacationHome = binder.switchPrivateHouse.isChecked
            it.entranceNumber = binder.entranceEditText.text.toString().trim()
            it.flatFloor = binder.floorEditText.text.toString().trim()
            it.flatNumber = binder.flatEditText.text.toString().trim()
            it.information = binder.commentEditText.text.toString().trim()
        }
    }

    fun isFieldsCorrect(): Boolean {
        // Allows digits, Latin and Cyrillic letters, whitespace, '#', and every character from ','
        // to '/' ('-', '.' and '/' included). So "4/2" passes and "12;" fails.
        val pattern = "^[#.0-9a-zA-Zа-яА-Я\\s,-/]+$".toRegex()

        var filled = true
        // Clears old errors first, so only the problems of this check stay shown.
        binder.entranceInputLayout.error = null
        binder.floorInputLayout.error = null
        binder.flatInputLayout.error = null
        binder.commentInputLayout.error = null
        val entranceEdit: Editable? = binder.entranceEditText.text
        // Blank fields are optional and skip the format check. Assigning the match result directly
        // is correct only because this is the first check and filled is still true.
        if (entranceEdit != null && !entranceEdit.isBlank()) {
            filled = entranceEdit.matches(pattern)
            if (!filled)
                binder.entranceInputLayout.error = requireContext()
                    .getString(R.string.wrong_format)
        }

        val floorEdit: Editable? = binder.floorEditText.text
        if (floorEdit != null && !floorEdit.isBlank()) {
            val matching = floorEdit.matches(pattern)
            if (!matching) {
                filled = false
                binder.floorInputLayout.error = requireContext()
                    .getString(R.string.wrong_format)
            }
        }

        val flatEdit: Editable? = binder.flatEditText.text
        if (flatEdit != null) {
            if (!flatEdit.isBlank()) {
                val matching = flatEdit.matches(pattern)
                if (!matching) {
                    filled = false
                    binder.flatInputLayout.error = requireContext()
                        .getString(R.string.wrong_format)
                }
            }

            // Если не частный дом, то поле квартиры обязательное
            if (!binder.switchPrivateHouse.isChecked && flatEdit.isBlank()) {
                filled = false
                binder.flatInputLayout.error = requireContext()
                    .getString(R.string.fragment_address_error_flat)
            }
        }

        val commentEdit: Editable? = binder.commentEditText.text
        if (commentEdit != null && !commentEdit.isBlank()) {
            val matching = commentEdit.matches(pattern)
            if (!matching) {
                filled = false
                binder.commentInputLayout.error = requireContext()
                    .getString(R.string.wrong_format)
            }
        }
        // All four fields are checked every time, so every wrong field shows its error together,
        // not just the first one.
        return filled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone after this point, so dropping the binding stops it from being held past
        // the view's life.
        _binder = null
    }
}
