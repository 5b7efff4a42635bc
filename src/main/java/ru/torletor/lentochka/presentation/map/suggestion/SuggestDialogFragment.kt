/*
 * A full-height bottom sheet that turns typed text into address suggestions and passes a resolved
 * full address back to its listener. Typed text is debounced and sent to AddressViewModel together
 * with the bounds of the stored map region. The suggestion list comes back through LiveData and
 * fills SuggestionAdapter. Tapping a suggestion asks the view model to resolve it inside the
 * visible map polygon. An address with a house number goes straight to the listener and closes the
 * sheet, while one without a house number is written into the field so the user can keep typing.
 */
package ru.torletor.lentochka.presentation.map.suggestion

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.map.VisibleRegionUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ru.zenvano.android.utkonoid.R
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.useraddresslist.AddressViewModel
import ru.lorrator.core.utils.getScreenHeight
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.hideKeyboard
import ru.lorrator.core.utils.launch
import ru.lorrator.core.utils.showKeyboard
import ru.lorrator.core.utils.visible
import ru.lorrator.core.utils.withoutDigits
import ru.lorrator.network.api.requests.FullAddress
import ru.zenvano.databinding.ViewSuggestBottomSheetBinding
import timber.log.Timber

class SuggestDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called with the resolved address just before the sheet is dismissed.
     */
    interface SearchTextListener {
        fun onSuggestQueryAddressReceive(address: FullAddress)
    }

    /**
     * Only newInstance sets this. While it is null, resolved addresses reach no one, but the sheet
     * still closes.
     */
    private var searchTextListener: SearchTextListener? = null
    private val viewModel by viewModels<AddressViewModel>()
    /**
     * Last list shown. onQueryAddressReceive and removeNotFullSuggest edit it in place by removing
     * its first entry.
     */
    private var suggestList = arrayListOf<String>()
    private var currentRegionMap: VisibleRegionWrapper? = null

    private var _binder: ViewSuggestBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws.
     */
    private val binder get() = _binder!!

    private var address: String? = null
    private lateinit var suggestionAdapter: SuggestionAdapter
    /**
     * Set after a suggestion resolves to an address without a house number. The next received list
     * then loses its first entry, and the flag is cleared.
     */
    private var onWithoutHouseNumberSuggestionClick = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            address = getString(KEY_ADDRESS)
            try {
                // A failed read is logged and leaves the region null, which turns off both
                // suggestion requests and suggestion resolution.
                currentRegionMap = getParcelable(KEY_CURRENT_REGION_MAP)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun setSearchView() {
        // при каждом изменении searchEditText's text запускается таймер на 450мс для запроса списка подсказок,
        // если текст изменился раньше, то корутина с предыдущим значением отменяется
        var debounceJob: Job? = null
        binder.apply {
            searchEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        val textInput = editable.toString()
                        if (textInput.isNotEmpty()) {
                            iconRemove.visible()
                            hideInfoMessage()
                        } else context?.getString(R.string.start_typing_query)?.let { showInfoMessage(it) }
                        // Requests start at three characters. For example, "ab" sends nothing and
                        // "abc" schedules a request, but typing "abcd" within 450 ms cancels that
                        // job, so only "abcd" is sent.
                        if (textInput.length >= 3) {
                            debounceJob?.cancel()
                            debounceJob = searchEditText.launch {
                                delay(450) //debounce timeout
                                onSuggestListRequest(textInput)
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                })
            // Clearing the text fires afterTextChanged with empty input, which shows the
            // start-typing hint. The empty list then clears the adapter without showing "nothing
            // found", because the field is already empty.
            iconRemove.setOnClickListener {
                setSearchEditText(NO_VALUE)
                onSuggestListReceive(arrayListOf())
                iconRemove.gone()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Tuned in the show listener because the design_bottom_sheet container is looked up only
        // once the dialog is shown. A peek height equal to the screen height makes the sheet open
        // at full height.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            parentLayout!!.let { view ->
                val bottomSheetBehavior = BottomSheetBehavior.from(view)
                bottomSheetBehavior.peekHeight = dialog.context.getScreenHeight()
                bottomSheetBehavior.isDraggable = true
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binder = ViewSuggestBottomSheetBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Matches the root's height to the peek height set in onCreateDialog.
        view.layoutParams.height = view.context.getScreenHeight()
        binder.suggestionRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            suggestionAdapter = SuggestionAdapter(::onSuggestItemClick)
            adapter = suggestionAdapter
        }
        setSearchView()
        setIconClose()
        setAddress()
        // Tied to viewLifecycleOwner, so the callbacks stop when the binding is released.
        viewModel.onQueryAddressReceive().observe(
            viewLifecycleOwner
        ) { address -> address?.let { onQueryAddressReceive(it) } }
        viewModel.getOnReceiveSuggestList().observe(
            viewLifecycleOwner
        ) { suggestList -> onSuggestListReceive(suggestList) }
    }

    /**
     * Without a stored region nothing is resolved; only the analytics event is logged.
     */
    private fun onSuggestItemClick(query: String) {
        currentRegionMap?.let {
            val geoPolygon = VisibleRegionUtils.toPolygon(it.yandexVisibleRegion)
            viewModel.getAddressByQuery(query, geoPolygon)
        }
        AnalyticsImpl.logSearchAddressPressed()
    }

    private fun onQueryAddressReceive(address: FullAddress) {
        when {
            // The address has no house number, so the sheet stays open. The first suggestion is
            // removed only when more than one remain, and the flag makes the next received list
            // drop its first entry as well.
            address.houseNumber.isEmpty() -> {
                onWithoutHouseNumberSuggestionClick = true
                if (suggestList.size > 1) suggestList.removeAt(0)
                suggestionAdapter.submitList(suggestList)
            }
            else -> {
                searchTextListener?.onSuggestQueryAddressReceive(address)
                closeDialog()
                return
            }
        }
        // If the field already shows this short address, the partial address is accepted and the
        // sheet closes. Otherwise the field is set to it, which through the text watcher schedules
        // a new suggestion request.
        if (address.shortAddress == binder.searchEditText.text.toString()) {
            searchTextListener?.onSuggestQueryAddressReceive(address)
            closeDialog()
        } else {
            setSearchEditText(address.shortAddress)
        }
    }

    private fun onSuggestListRequest(requestText: String) {
        val pointTopRight = currentRegionMap?.yandexMapTopRightPoint
        val pointBottomLeft = currentRegionMap?.yandexMapBottomLeftPoint
        // Both corners are needed to build the BoundingBox; a null region means text changes send
        // nothing.
        if (pointTopRight != null && pointBottomLeft != null) {
            viewModel.requestSuggest(
                requestText, BoundingBox(pointBottomLeft, pointTopRight)
            )
        }
    }

    private fun onSuggestListReceive(list: List<String>) {
        suggestList = list as ArrayList<String>
        if (suggestList.isNotEmpty()) {
            val searchText = binder.searchEditText.text.toString().trim()
            val suggestText = suggestionAdapter.getClippedSuggestText(suggestList[0])
            // The first entry is dropped when withoutDigits holds for the trimmed text and that
            // text equals the clipped first suggestion, or after a house-number-less pick. For
            // example, if the user typed "Lenina" and the first suggestion clips to "Lenina", that
            // entry is removed.
            if ((searchText.withoutDigits() && searchText == suggestText) || onWithoutHouseNumberSuggestionClick) {
                removeNotFullSuggest()
            }
        }
        suggestionAdapter.submitList(suggestList)
        // Shown only when the field has text, so a cleared field keeps its start-typing hint.
        if (suggestList.isEmpty() && binder.searchEditText.text?.isNotEmpty() == true) {
            context?.getString(R.string.nothing_found)?.let { showInfoMessage(it) }
        }
    }

    /**
     * The flag is cleared only when an entry was actually removed, so with an empty list it
     * carries over to the next list.
     */
    private fun removeNotFullSuggest() {
        if (suggestList.isNotEmpty()) {
            suggestList.removeAt(0)
            onWithoutHouseNumberSuggestionClick = false
        }
    }

    private fun setSearchEditText(query: String) {
        val editText = binder.searchEditText
        // Text equal to the checking_location string is never copied into the field, but focus is
        // still requested.
        if (query != editText.context.getString(R.string.checking_location)) {
            editText.setText(query)
            editText.setSelection(query.length)
        }

        editText.requestFocus()
    }

    private fun setIconClose() {
        binder.iconClose.setOnClickListener {
            closeDialog()
        }
    }

    private fun closeDialog() {
        context?.let {
            it.hideKeyboard(binder.searchEditText)
        }
        dismiss()
    }

    /**
     * Runs after setSearchView, so a prefilled address of three or more characters triggers a
     * suggestion request through the watcher.
     */
    private fun setAddress() {
        address?.let {
            setSearchEditText(it)
            context?.run { showKeyboard() }
        }
    }

    /**
     * Public so the host can report lost connectivity; it replaces the list with a message.
     */
    fun onNetworkNotAvailable() {
        context?.getString(R.string.not_internet_connection)?.let { showInfoMessage(it) }
    }

    /**
     * The message and the list are shown one at a time; hideInfoMessage reverses this.
     */
    private fun showInfoMessage(text: String) {
        with(binder) {
            suggestionRecyclerView.gone()
            infoMessage.visible()
            infoMessage.text = text
        }
    }

    private fun hideInfoMessage() {
        with(binder) {
            suggestionRecyclerView.visible()
            infoMessage.gone()
            infoMessage.text = ""
        }
    }

    override fun onDestroyView() {
        // Runs before the binding is nulled because hideKeyboard needs the edit text.
        context?.let { it.hideKeyboard(binder.searchEditText) }
        _binder = null
        super.onDestroyView()
    }

    /**
     * Dragging the sheet to hidden goes through closeDialog, so the keyboard is hidden as well.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bs: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) closeDialog()
        }

        override fun onSlide(bs: View, slideOffset: Float) = Unit
    }

    companion object {
        private const val KEY_ADDRESS = "address"
        private const val KEY_CURRENT_REGION_MAP = "currentRegionMap"
        private const val NO_VALUE = ""

        /**
         * The listener is set directly on the instance; address and region go into the arguments
         * read by onCreate. If putParcelable throws, the error is logged and the region key is
         * missing, so onCreate reads no region.
         */
        fun newInstance(
            address: String,
            currentRegionMap: VisibleRegionWrapper,
            listener: SearchTextListener,
        ) = SuggestDialogFragment().apply {
            searchTextListener = listener
            arguments = Bundle().apply {
                putString(KEY_ADDRESS, address)
                try {
                    putParcelable(KEY_CURRENT_REGION_MAP, currentRegionMap)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }
}
