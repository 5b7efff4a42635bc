/*
 * Runs a card-binding payment screen drawn with Compose and driven by PaymentViewModel. The
 * arguments give the view model the bind-card data and, optionally, an order. When the view model
 * emits a payment URL, this fragment opens a web payment screen, and that screen's outcome comes
 * back through a fragment result listener. A payment result from the view model is passed to the
 * caller under "payment_result", and then the screen closes. Card scanning asks for camera
 * permission only when it is needed, and in BIND_AND_PAY mode a back-press listener on the host
 * activity reports the user's cancellation.
 */
package ru.torletor.lentochka.payment.presentation

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.fragment.order.WebViewInteractionResult
import ru.lorrator.core.PaymentResult
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.utils.isCameraPermissionGranted
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class SDKPaymentFragment : Hilt_SDKPaymentFragment() {

    private val viewModel: PaymentViewModel by viewModels()

    /**
     * This must be registered as a field initializer, before the fragment is created. If
     * permission is granted the card scanner starts; if it is denied, the view model is told.
     */
    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startScanCardForm()
        } else {
            viewModel.onCameraPermissionNotGranted()
        }
    }

    // Reports a user cancellation to the caller and closes the screen
    private val onBackPressedListener: () -> Boolean = {
        AnalyticsImpl.logErrorPurchase(
            "binding-sdk",
            "canceledByUser",
            "user clicked back button in application"
        )
        setFragmentResult("payment_result", bundleOf("payment_result" to PaymentResult.Error("cancelledByUSer")))
        close()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "bind_card" argument is required, and the !! throws if it is missing, so both
            // newInstance overloads supply it. The order is optional and is set only if "mode"
            // holds an Order.
            viewModel.bindCardInfo = it.getParcelable("bind_card")!!
            (it.getSerializable("mode") as? Order)?.let { order ->
                viewModel.order = order
            }
        }
        // These observers are bound to the fragment's lifecycle, not the view's, because they are
        // registered in onCreate before any view exists.
        viewModel.onPaymentUrlRetrieved.observe(this, ::onPaymentUrlRetrieved)
        viewModel.onPaymentResult.observe(this, ::onPaymentResultRetrieved)
        // The back-press listener is added only in BIND_AND_PAY mode. Both close and onDestroy
        // remove it.
        if (viewModel.mode == PaymentViewModel.Mode.BIND_AND_PAY) {
            (activity as? TabSurfingActivity)?.addOnBackPressedListener(onBackPressedListener)
        }
        setupFragmentListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            PaymentScreen(viewModel, { viewModel.onScanCardClick() }, { baseActivity?.onBackPressed() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner drops this observer when the view is destroyed, so it is not
        // duplicated when the view is recreated.
        viewModel.onScanCardClick.observe(viewLifecycleOwner) {
            checkCameraPermission()
        }
    }

    private fun checkCameraPermission() {
        // When the fragment is detached, context is null and the scan click is ignored.
        context?.let { context ->
            if (context.isCameraPermissionGranted()) {
                startScanCardForm()
            } else {
                requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    private fun startScanCardForm() {
        baseActivity?.startScanCardForm(3333)
    }

    private fun close() {
        (activity as? TabSurfingActivity)?.removeOnBackPressedListener(onBackPressedListener)
        onBackPressed()
    }

    private fun onPaymentResultRetrieved(result: PaymentResult) {
        setFragmentResult("payment_result", bundleOf("payment_result" to result))
        onBackPressed()
    }

    private fun onPaymentUrlRetrieved(url: String) {
        // An empty URL means no web step is needed, so it is treated as success: a message is
        // shown and the screen closes. Any other URL opens the web payment screen.
        if (url.isEmpty()) {
            showInfoMessage(getString(R.string.successful_operation))
            onBackPressed()
        } else {
            val fragment = OrderPaymentFragment.newInstance(url, "sdk_binding_card")
            baseActivity?.startFragmentFromBottomToTop(fragment)
        }
    }

    private fun setupFragmentListeners() {
        // Results posted under "REQUEST_KEY_REPEATED_PAYMENT" are delivered while this fragment is
        // at least started. On SUCCESS, BIND mode closes the screen and BIND_AND_PAY mode goes on
        // to pay. A bank cancellation restarts binding. A web view error shows a message but keeps
        // the screen open. Any other value is ignored.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_REPEATED_PAYMENT",
            this
        ) { _, bundle ->
            val result = bundle.getSerializable("KEY_PAYMENT_RESULT")
            if (result == WebViewInteractionResult.SUCCESS) {
                when (viewModel.mode) {
                    PaymentViewModel.Mode.BIND -> {
                        showInfoMessage(getString(R.string.successful_operation))
                        onBackPressed()
                    }
                    PaymentViewModel.Mode.BIND_AND_PAY -> {
                        viewModel.pay()
                    }
                    else -> {}
                }
            } else if (result == WebViewInteractionResult.CANCELLED_BY_BANK) {
                viewModel.reinitBindCard()
            } else if (result == WebViewInteractionResult.WEB_VIEW_ERROR) {
                showInfoMessage(getString(R.string.unkwnown_error))
            }
        }
    }

    private fun onBackPressed() {
        baseActivity?.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The bottom navigation is hidden while this screen is visible, and onStop restores it.
        baseActivity?.hideBottomNavigationView()
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.showBottomNavigationView()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? TabSurfingActivity)?.removeOnBackPressedListener(onBackPressedListener)
    }

    companion object {

        fun newInstance(
            bindCardData: InitBindCardResponse
        ): Fragment = SDKPaymentFragment().apply {
            arguments = bundleOf(
                "bind_card" to bindCardData
            )
        }

        fun newInstance(
            bindCardData: InitBindCardResponse,
            order: Order
        ): Fragment = SDKPaymentFragment().apply {
            // The order is stored under "mode", which onCreate reads back as an Order.
            arguments = bundleOf(
                "bind_card" to bindCardData,
                "mode" to order
            )
        }
    }
}
