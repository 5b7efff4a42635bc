/*
 * Shows a bottom-sheet dialog that walks the user through the payment steps and reports their
 * choice through the view model. Each time the view is created the choice is reset to false. The
 * payment button sets it to true before dismissing. Every dismissal makes the view model emit the
 * current state, so the emitted value tells whether payment was chosen.
 */
package ru.lorrator.cart.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import javax.inject.Inject
import ru.lorrator.cart.R
import ru.lorrator.cart.presentation.compose.PaymentOnboardingContent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.utils.composeView

class PaymentOnboardingBottomSheetFragment : Hilt_PaymentOnboardingBottomSheetFragment() {

    @Inject
    lateinit var analytics: Analytics

    val vm by viewModels<PaymentOnboardingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logEvent("checkout_payment_onboarding_shown")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return composeView {
            PaymentOnboardingContent(
                stateList = vm.onboardingStateList.value,
                onCloseClick = { dismiss() },
                onPaymentClick = {
                    vm.continuePayment(true)
                    dismiss()
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView and before any click, so a reopened sheet never carries over an
        // earlier true.
        vm.continuePayment(false)
    }

    override fun getTheme(): Int {
        return R.style.BottomDialogTheme
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        vm.emitState()
    }

    companion object {
        val TAG = PaymentOnboardingBottomSheetFragment::class.simpleName
    }
}
