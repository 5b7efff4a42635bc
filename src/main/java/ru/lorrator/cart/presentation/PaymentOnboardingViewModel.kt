/*
 * Holds the three onboarding steps the sheet shows and a content state whose continuePayment flag
 * the fragment sets. emitState publishes that state into the shared flow passed in at
 * construction. Collectors of that flow learn the choice made before the sheet closed.
 */
package ru.lorrator.cart.presentation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.lorrator.cart.R
import ru.lorrator.cart.presentation.compose.PaymentOnboardingItem
import ru.lorrator.core.utils.launch

class PaymentOnboardingViewModel(
    @ApplicationContext context: Context,
    val paymentOnboardingFlow: MutableSharedFlow<OnbordingContenState>
) : ViewModel() {

    /**
     * Readable from outside but replaced only through continuePayment, each time with a new copy.
     */
    var onbordingContentState = OnbordingContenState()
        private set

    /**
     * The strings are resolved once, with the application context, when the view model is created.
     * They do not follow a locale change until a new view model is built.
     */
    val onboardingStateList: MutableState<List<PaymentOnboardingItem>> = mutableStateOf(
        listOf(
            PaymentOnboardingItem(
                R.drawable.ic_credit_card,
                context.getString(R.string.we_transfer_you_to_bank),
                context.getString(R.string.for_check)
            ),
            PaymentOnboardingItem(
                R.drawable.ic_collect_order,
                context.getString(R.string.collect_order),
                context.getString(R.string.if_something_missing)
            ),
            PaymentOnboardingItem(
                R.drawable.ic_cash_check,
                context.getString(R.string.cash_receipt),
                context.getString(R.string.will_appear)
            )
        )
    )

    fun continuePayment(isContinue: Boolean) {
        // copy keeps every other field of the state and changes only continuePayment.
        onbordingContentState = onbordingContentState.copy(continuePayment = isContinue)
    }

    fun emitState() {
        launch {  paymentOnboardingFlow.emit(onbordingContentState) }
    }
}
