/*
 * Shows a bottom dialog for tipping after a good order rating, then passes on to an app-rating
 * dialog. The order from the arguments goes into a TipsViewModel scoped to the activity. The
 * Compose UI reads that view model's tips state and sends picker and courier clicks back to it.
 * When the view model reports all tips sent, the dialog closes and offers RateAppDialogFragment
 * for the same order.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.torletor.lentochka.presentation.order.TipsViewModel
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.rateOrder.RateOrderGoodReview
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class RateOrderGoodReviewFragment : Hilt_RateOrderGoodReviewFragment() {

    /**
     * Scoped to the host activity, so this dialog gets the activity's instance and its tips state
     * outlives the dialog.
     */
    val tipsViewModel: TipsViewModel by activityViewModels()

    var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)

        // Throws if the fragment was not built through newInstance, because both a missing bundle
        // and a missing "order" key fail here.
        order = requireArguments().getSerializable("order") as Order
        tipsViewModel.setOrder(order!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = composeView {
        RateOrderGoodReview(
            tipsState = tipsViewModel.tipsState,
            onCloseClick = { dismiss() },
            onPickerItemClick = tipsViewModel::onPickerItemClick,
            onCourierItemClick = tipsViewModel::onCourierItemClick
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tipsViewModel.logViewReviewSuccessPopup()
        tipsViewModel.onAllTipsSent.observe(viewLifecycleOwner) {
            // Allows state loss, so the dismiss does not throw if the event arrives after the
            // state has been saved.
            dismissAllowingStateLoss()
            tryToShowRateAppFragment()
        }
    }

    fun tryToShowRateAppFragment() {
        order?.let {
            val fragment = RateAppDialogFragment.newInstance(it.Id)
            fragment.showIfNeeded(
                parentFragmentManager,
                fragment.javaClass.simpleName,
                "send_tips"
            )
        }
    }

    companion object {

        fun newInstance(order: Order): RateOrderGoodReviewFragment =
            RateOrderGoodReviewFragment().apply {
                arguments = bundleOf("order" to order)
            }
    }
}
