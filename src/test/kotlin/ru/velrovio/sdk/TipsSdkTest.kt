/*
 * Drives the tips SDK as a host app would: start opens the tips form for a result, and the form is
 * built from the started intent. The test then reads the status the form answers with. Payments go
 * through the SDK's paymentGateway, which the tests swap for one that records each payment and
 * succeeds. The singleton's gateway is reset after each test.
 */
package ru.velrovio.sdk

import android.app.Activity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.velrovio.sdk.databinding.ActivityTipsBinding

/**
 * Tip courier: the tips form the SDK opens and the status it answers with.
 */
@RunWith(RobolectricTestRunner::class)
class TipsSdkTest {

    /**
     * The third value reaches the payment as storeCode.
     */
    private val data = TipsData("+79990001122", "Courier Ivan", "0042")
    /**
     * Each payment the recording gateway receives, in order.
     */
    private val payments = mutableListOf<TipsPaymentGateway.Payment>()

    @After
    fun tearDown() {
        // VelroVioSDK.getInstance returns one shared object, so without this reset a gateway set
        // by one test would carry into the next.
        VelroVioSDK.getInstance().paymentGateway = TipsPaymentGateway.default
    }

    private fun payingGateway() = object : TipsPaymentGateway {
        // Records the payment and answers Succeeded before returning, so the form's result is
        // ready when the click returns.
        override fun pay(payment: TipsPaymentGateway.Payment, onResult: (VelroVioSDK.TransactionStatus) -> Unit) {
            payments += payment
            onResult(VelroVioSDK.TransactionStatus.Succeeded)
        }
    }

    /**
     * Starts the SDK from a plain host activity with request code 7. It checks that the started
     * intent targets TipsActivity with that code, then builds the form from that very intent so
     * the form receives the tips data.
     */
    private fun openForm(): TipsActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VelroVioSDK.getInstance().start(TipsConfiguration(data), host, 7)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        assertEquals(TipsActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(TipsActivity::class.java, started.intent).setup().get()
    }


    /**
     * Null when the form has set no result yet or when the extra is not a TransactionStatus.
     */
    private fun TipsActivity.status(): VelroVioSDK.TransactionStatus? =
        shadowOf(this).resultIntent?.getSerializableExtra(VelroVioSDK.IntentKeys.TransactionStatus.name) as? VelroVioSDK.TransactionStatus

    @Test
    fun aPickedAmountIsPaidAndAnsweredAsSucceeded() {
        VelroVioSDK.getInstance().paymentGateway = payingGateway()
        val form = openForm()
        // Binds to the form's root layout, which is the first child of android.R.id.content.
        val views = ActivityTipsBinding.bind((form.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        assertEquals("Courier Ivan", views.textViewName.text.toString())

        views.radioButton500.performClick()
        views.feeSwitch.isChecked = true
        // With 500 picked and fee cover on, the single payment should have amount 500 and coverFee
        // true.
        views.buttonPayCard.performClick()

        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals(VelroVioSDK.TransactionStatus.Succeeded, form.status())
        val payment = payments.single()
        assertEquals(500, payment.amount)
        assertTrue(payment.coverFee)
        assertEquals("0042", payment.data.storeCode)
    }

    @Test
    fun badInputStaysOnTheFormAndLeavingIsCancelled() {
        VelroVioSDK.getInstance().paymentGateway = payingGateway()
        val form = openForm()
        val views = ActivityTipsBinding.bind((form.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))

        views.editTextAmount.setText("10")
        views.buttonPayCard.performClick()
        // An amount of 10 is refused with an error on the field.
        assertNotNull(views.editTextAmount.error)
        views.editTextAmount.setText("300")
        // 300 passes, but with a 101-character comment the GPay click only shows the comment
        // error.
        views.editTextComment.setText("x".repeat(101))
        views.buttonGPay.performClick()
        assertEquals(View.VISIBLE, views.textViewCommentError.visibility)
        assertFalse(form.isFinishing)
        // Neither refused attempt reached the gateway.
        assertTrue(payments.isEmpty())

        views.imageViewClose.performClick()
        // Closing the form answers Cancelled with RESULT_CANCELED.
        assertEquals(VelroVioSDK.TransactionStatus.Cancelled, form.status())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
    }

    @Test
    fun withoutAPaymentServiceATipIsNotPaid() {
        // No gateway is set here, so the form uses TipsPaymentGateway.default, which tearDown
        // restores; with it the tip ends as Failed.
        val form = openForm()
        val views = ActivityTipsBinding.bind((form.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        views.radioButton100.performClick()
        views.buttonPayCard.performClick()
        assertEquals(VelroVioSDK.TransactionStatus.Failed, form.status())
    }
}
