/*
 * Shows a bottom sheet that asks whether to add a payment card before paying. The confirm and
 * cancel buttons each post a different EventBus event, log the choice together with the "don't
 * show again" checkbox state, and dismiss the sheet. The checkbox state is also forwarded to the
 * view model as soon as it changes.
 */
package ru.torletor.lentochka.presentation.suggestAddCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.events.PayWithAddingCardEvent
import ru.lorrator.core.events.PayWithoutAddingCardEvent
import ru.zenvano.databinding.FragmentSuggestAddCardBinding

class SuggestCardAddingDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: SuggestCardAddingViewModel by viewModels()
    private var _binding: FragmentSuggestAddCardBinding? = null

    /**
     * Throws if accessed before onCreateView has set _binding.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSuggestAddCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirm.setOnClickListener {
            EventBus.getDefault().post(PayWithAddingCardEvent())
            // Logs true for confirm, false for cancel, along with the checkbox state at the moment
            // of the tap.
            AnalyticsImpl.logAddNewCardPopup(true, binding.dontShowAgain.isChecked)
            dismiss()
        }
        binding.cancel.setOnClickListener {
            EventBus.getDefault().post(PayWithoutAddingCardEvent())
            AnalyticsImpl.logAddNewCardPopup(false, binding.dontShowAgain.isChecked)
            dismiss()
        }
        // Every toggle is passed to the view model at once, separately from the value logged on
        // confirm or cancel.
        binding.dontShowAgain.setOnCheckedChangeListener { _, dontShowAgain ->
            viewModel.setDonShowAgain(dontShowAgain)
        }
        // Close only dismisses, so neither payment event is posted and nothing is logged.
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(): SuggestCardAddingDialogFragment {
            return SuggestCardAddingDialogFragment()
        }
    }
}
