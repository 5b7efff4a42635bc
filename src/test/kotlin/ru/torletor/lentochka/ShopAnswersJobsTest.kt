package ru.torletor.lentochka

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.initialization.InitializationActivity
import ru.torletor.update.impl.ui.AppUpdateActivity

/**
 * Jobs whose result the shop's answers decide, run from the launcher on the stand-in: an ended session
 * restarts the app, an adult item asks the buyer's age, a new buyer links a loyalty card by
 * the SMS code, a newer version opens the update screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopAnswersJobsTest {

    /** A buyer of his own (the stand-in lives as long as the test JVM) with a delivery address. */
    private fun buyer(phone: String): String = StandInKit.login(phone).also { StandInKit.addAddress(it) }

    @Test
    fun `a session ended on another device restarts the app logged out`() {
        val token = buyer("79001110007")
        val phone = StandInKit.launch(session = token).closeWelcome()
        StandInKit.rest("userSessionDelete", token = token)
        phone.tab("action_profile")
        phone.waitUntil("the app restarts") { phone.activity is InitializationActivity }
        phone.waitFor("Войти")
    }

    @Test
    fun `an adult item asks the age first, no closes its card and yes shows it`() {
        val token = buyer("79001110019")
        val refused = StandInKit.launch(session = token, link = "zenvano-ru://item/4301").closeWelcome()
        refused.waitFor("Вам уже исполнилось 18 лет?")
        // the question reads at a phone's dialog width (280dp at least), not squeezed to its 64dp picture
        val window = refused.view("Вам уже исполнилось 18 лет?").rootView
        refused.waitUntil("the question at a phone's dialog width") { window.width >= 280 * window.resources.displayMetrics.density }
        refused.tap("Нет")
        refused.waitUntil("the card closes") { !refused.shows("Вино красное сухое 0,75 л") }

        val phone = StandInKit.launch(session = token, link = "zenvano-ru://item/4301")
            .waitFor("Вам уже исполнилось 18 лет?").tap("Да")
        phone.waitUntil("the question answered") { !phone.shows("Вам уже исполнилось 18 лет?") }
        phone.waitFor("Вино красное сухое 0,75 л")
    }

    @Test
    fun `a new buyer links the loyalty card by the SMS code`() {
        val phone = StandInKit.launch(session = buyer("79001110090")).closeWelcome()
        phone.tab("action_profile").waitFor("Привязать карту").tap("Привязать карту")
        phone.waitFor("Введите код").type("editTextCode", StandInKit.sms("79001110090"))
        phone.waitFor("7770 0000")
        assertTrue(StandInKit.served().contains("jrpc OtpBasedAuthConfirmation"))
    }

    @Test
    fun `a newer version offered by the shop opens the update screen at launch`() {
        System.setProperty("stubserver.update", "9.0.0,900000")
        try {
            val phone = StandInKit.launch(session = buyer("79001110099"))
            phone.waitUntil("the update screen") { phone.activity is AppUpdateActivity }
            phone.waitFor("Понятно").tap("Понятно").waitFor("Новая версия: 9.0.0")
            assertEquals(1, StandInKit.served().count { it == "jrpc appUpdate" })
        } finally {
            System.clearProperty("stubserver.update")
        }
    }
}
