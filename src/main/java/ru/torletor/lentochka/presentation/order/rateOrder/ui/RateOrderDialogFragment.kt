/*
 * Shows a Compose bottom-sheet dialog that asks the user to rate an order. The order arrives as a
 * serializable argument and is handed to RateOrderViewModel in onCreate. The view model's
 * rateOrderDialogState then drives RateOrderDialog. Once the view exists, the popup-shown event is
 * logged. Choosing a rating closes the dialog and asks the hosting BaseActivity to start the
 * rate-order flow with that rating.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.presentation.order.rateOrder.ui.analytics.AnalyticsRateOrder
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.rateOrder.RateOrderDialog
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class RateOrderDialogFragment : Hilt_RateOrderDialogFragment() {

    private val rateOrderViewModel by viewModels<RateOrderViewModel>()

    private var order: Order? = null

    @Inject
    lateinit var analytics: AnalyticsRateOrder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        // The arguments must hold a non-null Order under ORDER, so newInstance has to be given a
        // real order for this dialog to be created.
        order = requireArguments().getSerializable(ORDER) as Order
        // Passed to the view model before onCreateView reads its rateOrderDialogState.
        rateOrderViewModel.setOrder(order)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = composeView {
        // A chosen rating always dismisses the dialog, but the rating flow starts only when the
        // host is a BaseActivity.
        RateOrderDialog(
            state = rateOrderViewModel.rateOrderDialogState,
            onDismissClicked = {
                dismiss()
            },
            onRatingChanged = { rating ->
                dismiss()
                (activity as? BaseActivity)?.startRateOrder(
                    order!!,
                    true,
                    "",
                    rating
                )
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delivery date may be null; AnalyticsRateOrderImpl logs it as an empty string.
        order?.let {
            analytics.logPopupEvaluateOrderShown(
                it.Id,
                it.deliveryDate,
            )
        }
    }

    companion object {
        private const val ORDER = "order"

        /**
         * bundleOf stores the Order as a Serializable, which onCreate reads back with
         * getSerializable.
         */
        fun newInstance(order: Order?) = RateOrderDialogFragment().apply {
            arguments = bundleOf(ORDER to order)
        }
    }
}
