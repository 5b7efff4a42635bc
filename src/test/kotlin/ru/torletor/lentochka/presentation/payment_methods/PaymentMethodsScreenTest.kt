/*
 * Goes through the app's UI from the profile tab to the payment methods screen for a freshly
 * logged-in buyer with an address. The new default is then checked on the server, not on the
 * screen.
 */
package ru.torletor.lentochka.presentation.payment_methods

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** "Способы оплаты" from the profile menu lists the buyer's methods; tapping one makes it the default at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentMethodsScreenTest {
    @Test
    fun `the payment methods are listed and one is made the default`() {
        val token = StandInKit.login("79001230068")
        StandInKit.addAddress(token)
        val phone = StandInKit.launch(session = token).closeWelcome()
        phone.tab("action_profile").waitFor("Способы оплаты").tap("Способы оплаты")
        phone.waitFor("Картой онлайн")
        // Both section titles must be shown once the first method row has loaded.
        assertTrue(phone.shows("Мои карты") && phone.shows("Другие способы"))

        phone.touch("Картой онлайн")
        // The default is read back from PaymentTypeSearch; typeId 2 belongs to the row that was
        // touched.
        phone.waitUntil("card online the default at the stand-in") {
            StandInKit.rest("PaymentTypeSearch", token = token).getAsJsonObject("DefaultPaymentType")["typeId"].asString == "2"
        }
    }
}
