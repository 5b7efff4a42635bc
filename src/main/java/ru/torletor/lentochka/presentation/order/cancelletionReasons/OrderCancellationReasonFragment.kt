/*
 * Shows a form for picking a reason to cancel an order, with an optional comment, and then
 * confirming the cancellation. The order comes in through the fragment arguments, is stored on the
 * view model in onCreate, and the reason list is set up again each time the view is created. The
 * Compose tree reads its list, comment, loading and enablement state from the view model and sends
 * each user action back to it as a method reference. Once the view model reports the order as
 * cancelled, the screen closes itself and either opens the order status screen or shows a short
 * message. Errors arrive through a LiveData and are shown as an alert.
 */
package ru.torletor.lentochka.presentation.order.cancelletionReasons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.lorrator.core.view.compose.BackButtonToolbar
import ru.lorrator.core.view.compose.CircularProgressBar
import ru.lorrator.core.view.compose.InputTextData
import ru.lorrator.core.view.compose.InputTextField
import ru.lorrator.core.view.compose.LentaButton
import ru.lorrator.core.view.compose.LentaDialog
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.ToggleGroup
import ru.lorrator.core.view.compose.ToggleItem
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.CancellationReason
import ru.lorrator.entity.pojo.Order
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.fragment.order.status.OrderStatusFragment
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

@AndroidEntryPoint
class OrderCancellationReasonFragment
    : Hilt_OrderCancellationReasonFragment() {

    // The view model is scoped to this fragment, so it outlives configuration changes. The order
    // stored on it in onCreate is therefore kept across view recreation.
    val viewModel: OrderCancellationReasonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key or a value of another type gives null. Later steps that use the order
            // then skip their work.
            viewModel.order = it.getSerializable(ORDER_PARAMETER_KEY) as? Order
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on every view creation, including a return from the back stack. It runs before
        // the Compose content first reads the reason list.
        viewModel.initCancellationReasonList()

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. A
        // recreated view therefore registers one new observer and does not stack duplicates.
        viewModel.onErrorReceive.observe(viewLifecycleOwner) { showAlert(it) }

        return ComposeView(requireContext()).apply {
            setContent {
                LentaTheme {
                    Scaffold(
                        topBar = {
                            BackButtonToolbar(
                                imageVectorIcon = Icons.Filled.Clear,
                                title = stringResource(id = R.string.orderCancel),
                                onClick = { requireActivity().onBackPressed() })
                        }
                    ) { paddingValues ->
                        if (!viewModel.orderCancelled) {
                            // Only the confirmation dialog's visibility is held inside the screen.
                            // All other state and every action go through the view model.
                            CancellationReasonsScreen(
                                listOfReasons = viewModel.mutableCancellationReasons,
                                inputTextData = viewModel.inputTextData,
                                allowedCancelOrder = viewModel.allowedCancelOrder,
                                scrollPosition = viewModel.cancellationReasonsListScrollPosition,
                                onItemClick = viewModel::onItemClicked,
                                onCommentChange = viewModel::onCommentChange,
                                onInputTextFieldFocused = viewModel::onInputTextFieldFocused,
                                onOrderCancelClick = viewModel::onOrderCancelClick,
                                onOrderCancelConfirm = viewModel::onOrderCancelConfirmClick
                            )
                        } else {
                            // Order is cancelled: leave the screen and show the updated order
                            LaunchedEffect(Unit) {
                                // This screen is popped first, so the status fragment opened next
                                // is not stacked on top of the cancellation form. The effect runs
                                // once when this branch enters the composition, not on every
                                // recomposition.
                                baseActivity?.onBackPressed()
                                // The feature flag chooses what follows the pop. If the flag is on
                                // and the order is known, the status screen opens for that order's
                                // Id. If the flag is on but the order is null, nothing more
                                // happens. If the flag is off, only an "order updated" message is
                                // shown.
                                if (FeatureProvider.newStatusDesign.value.isEnabled) {
                                    viewModel.order?.let { order ->
                                        baseActivity?.startFragmentFromBottomToTop(OrderStatusFragment.newInstance(order.Id))
                                    }
                                } else {
                                    baseActivity?.showInfoMessage(getString(R.string.order_updated))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun CancellationReasonsScreen(
        listOfReasons: List<ToggleItem<CancellationReason>>,
        inputTextData: InputTextData,
        allowedCancelOrder: Boolean,
        scrollPosition: Int,
        onItemClick: (ToggleItem<CancellationReason>) -> Unit,
        onCommentChange: (String) -> Unit,
        onInputTextFieldFocused: () -> Unit,
        onOrderCancelClick: () -> Unit,
        onOrderCancelConfirm: () -> Unit
    ) {
        // With remember, the dialog flag survives recomposition but not disposal of the
        // composition. The dialog is therefore closed again after the view is recreated.
        val showConfirmDialog = remember { mutableStateOf(false) }

        // The 84 dp bottom spacer reserves room at the end of the scrolling content. This lets the
        // comment field scroll above the cancel button that is overlaid at the bottom.
        ToggleGroup(
            modifier = Modifier.padding(horizontal = 16.dp),
            toggleItems = listOfReasons,
            scrollToPosition = scrollPosition,
            onItemClick = onItemClick,
            headerContent = {
                Title()
            },
            bottomContent = {
                Spacer(modifier = Modifier.height(4.dp))

                InputTextField(inputTextData = inputTextData,
                    onFocused = onInputTextFieldFocused,
                    onTextChange = onCommentChange)

                Spacer(modifier = Modifier.height(84.dp))
            }
        )

        // This full-size Box is composed after the list, so it is drawn over it. The button sets
        // its own BottomCenter alignment, which overrides the TopStart default.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The button stays disabled until the view model allows cancelling. A tap both opens
            // the confirmation dialog and reports the tap to the view model; the actual
            // cancellation waits for the dialog's confirm action.
            LentaButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                text = stringResource(R.string.cancelOrder),
                enabled = allowedCancelOrder,
                onClick = {
                    showConfirmDialog.value = true
                    onOrderCancelClick()
                }
            )
        }

        if (showConfirmDialog.value) {
            // Confirming calls the view model's confirm handler. Dismissing only logs a "no"
            // answer to analytics.
            LentaDialog(
                dialogState = showConfirmDialog,
                title = stringResource(R.string.cancelOrder),
                text = stringResource(R.string.areYouSureCancelTheOrder),
                onConfirmClick = onOrderCancelConfirm,
                onDismissClick = {
                    AnalyticsImpl.logPopupCancelOrder("no")
                }
            )
        }

        // The progress indicator is composed last, so it draws above the list, the button and the
        // dialog content.
        if (viewModel.isLoading) {
            CircularProgressBar()
        }
    }


    @Composable
    fun Title() {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(R.string.reasonForCancellation),
            style = MaterialTheme.typography.subtitle1.copy(
                fontSize = 17.sp,
                fontWeight = FontWeight.W600
            )
        )
    }

    // The message is logged before the alert is attempted, so it is recorded even if showing the
    // alert throws. Only IllegalStateException is caught; any other exception propagates to the
    // caller.
    fun showAlert(message: String) {
        try {
            Timber.e(message)
            baseActivity?.showAlertMessage(message)
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
        }
    }

    companion object {
        /**
         * onCreate reads the order back with the same key that newInstance uses to store it.
         */
        private const val ORDER_PARAMETER_KEY = "order"

        /**
         * Passing the order in the arguments bundle rather than a constructor lets the system
         * restore it when it recreates the fragment. putSerializable requires the Order type to be
         * Serializable.
         */
        fun newInstance(order: Order): OrderCancellationReasonFragment {
            val fragment = OrderCancellationReasonFragment()
            val bundle = Bundle()
            bundle.putSerializable(ORDER_PARAMETER_KEY, order)
            fragment.arguments = bundle
            return fragment
        }

    }
}
