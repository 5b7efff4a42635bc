/*
 * Shows order dialogs and the payment page on the fragment manager of the tab host activity, and
 * records what they answer. The confirmations answer with fragment results, the card suggestion
 * with an event bus event and a saved setting, and the payment page with a result when closed.
 * host() reads the token field, so a test needing a session sets token first. After each click the
 * main looper is idled, so posted results reach the listeners before the assertions.
 */
package ru.torletor.lentochka.presentation.order

import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebView
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.events.PayWithAddingCardEvent
import ru.lorrator.settings.SettingsManager
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.zenvano.android.utkonoid.R
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.fragment.order.OrderPaymentFragment
import ru.torletor.lentochka.fragment.order.WebViewInteractionResult
import ru.torletor.lentochka.presentation.suggestAddCard.SuggestCardAddingDialogFragment

/**
 * The order dialogs in the app's tab host: the edit confirmation and the repeat-into-cart
 * confirmation of the history post their answers to the screen that opened them, and the
 * add-card suggestion of checkout answers on the event bus and remembers "don't show again";
 * the bank's payment page opens for the order and reports a cancel when closed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderDialogsTest {
    private var token: String? = null

    /**
     * Sets the app up with the current token, which is null unless the test set it. It then takes
     * the activity through create, start and resume, so its fragment manager can show dialogs.
     */
    private fun host(): FragmentActivity {
        StandInKit.app(token)
        return Robolectric.buildActivity(TabSurfingActivity::class.java).create().start().resume().get()
    }

    private fun show(host: FragmentActivity, dialog: DialogFragment): DialogFragment {
        dialog.show(host.supportFragmentManager, "dialog")
        // Idling runs the show transaction, so the dialog and its view exist on return.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Registers one listener per key, with the host as lifecycle owner. Each result appends its
     * key, so the list records which keys fired and in what order.
     */
    private fun answers(host: FragmentActivity, vararg keys: String) = mutableListOf<String>().also { got ->
        keys.forEach { key -> host.supportFragmentManager.setFragmentResultListener(key, host) { k, _ -> got += k } }
    }

    @Test
    fun editConfirmationPostsYesOrCancelUnderTheirOwnKeys() {
        val host = host()
        val got = answers(host, "REQUEST_CODE_ORDER_EDIT_CONFIRMATION", "REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL")
        (show(host, OrderEditConfirmationDialogFragment.newInstance()).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (show(host, OrderEditConfirmationDialogFragment.newInstance()).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Yes and then No give one result each, under separate keys, in the order clicked.
        assertEquals(listOf("REQUEST_CODE_ORDER_EDIT_CONFIRMATION", "REQUEST_CODE_ORDER_EDIT_CONFIRMATION_CANCEL"), got)
    }

    @Test
    fun repeatConfirmationPostsOnlyOnOk() {
        val host = host()
        val got = answers(host, "request_code_order_repeat_confirmation")
        // Cancel is clicked first and must post nothing; only the later Ok posts the key, exactly
        // once.
        show(host, AddToTemplateConfirmationDialogFragment.newInstance("42")).requireView()
            .findViewById<android.view.View>(R.id.buttonCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(got.isEmpty())
        show(host, AddToTemplateConfirmationDialogFragment.newInstance("42")).requireView()
            .findViewById<android.view.View>(R.id.buttonOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("request_code_order_repeat_confirmation"), got)
    }

    /**
     * Counts PayWithAddingCardEvent posts once registered on the default EventBus.
     */
    class Answers {
        var withCard = 0
        @Subscribe
        fun on(event: PayWithAddingCardEvent) { withCard++ }
    }

    @Test
    fun cardSuggestionAnswersOnTheBusAndRemembersDontShowAgain() {
        val host = host()
        val answers = Answers()
        EventBus.getDefault().register(answers)
        // The default bus is process-wide, so unregistering in finally keeps this subscriber off
        // it even when an assertion fails.
        try {
            val view = show(host, SuggestCardAddingDialogFragment.newInstance()).requireView()
            view.findViewById<CheckBox>(R.id.dontShowAgain).isChecked = true
            // Checking the box alone writes the setting, before confirm is clicked.
            assertTrue(SettingsManager.getBoolean("card_suggestion", false))
            view.findViewById<android.view.View>(R.id.confirm).performClick()
            assertEquals(1, answers.withCard)
        } finally {
            EventBus.getDefault().unregister(answers)
        }
    }

    @Test
    fun bankPageOpensWithTheOrdersPaymentUrlAndClosingItReportsACancel() {
        // Set before host(), so the activity starts with this account's session.
        token = StandInKit.login()
        val id = StandInKit.placeOrder(token)
        StandInKit.rest("OrderPaymentTypeChange", JsonObject().apply { addProperty("OrderId", id); addProperty("PaymentTypeId", "2") }, token)
        val host = host()
        val order = runBlocking { (host.application as LentaApplication).backendApi.orderLookup(id) }.OrderList!!.single()
        val got = mutableListOf<Any?>()
        host.supportFragmentManager.setFragmentResultListener("REQUEST_KEY_REPEATED_PAYMENT", host) { _, b ->
            got += b.getSerializable("KEY_PAYMENT_RESULT")
        }
        val page = OrderPaymentFragment.newInstance(order, 1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The page holds exactly one child fragment, whose view contains the WebView.
        val bank = page.childFragmentManager.fragments.single().requireView()
        bank.viewTreeObserver.dispatchOnGlobalLayout() // the page loads after its first layout
        val url = shadowOf(bank.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.contains("/payment/go?orderId=$id") && url.endsWith("paymentUrl=" + StandInKit.server.baseUrl() + "bank/pay?order=$id"))

        // Closing must post CANCELLED_BY_USER under KEY_PAYMENT_RESULT, exactly once.
        page.requireView().findViewById<android.view.View>(com.inappstory.sdk.R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WebViewInteractionResult.CANCELLED_BY_USER), got)
    }
}
