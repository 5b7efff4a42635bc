/*
 * Logs a buyer in with an address and launches the app past the welcome page onto the profile tab.
 * The test checks the menu rows by their texts, then logs out and waits for the session to end and
 * for the login entry.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** The buyer's profile tab lists its menu, and its last entry logs out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileMenuScreenTest {
    @Test
    fun `the profile menu is drawn and log out ends the session`() {
        val token = StandInKit.login("79001230013")
        StandInKit.addAddress(token)
        val phone = StandInKit.launch(session = token).closeWelcome()
        phone.tab("action_profile").waitFor("Выйти")
        assertTrue(phone.texts().containsAll(listOf("Адреса", "Способы оплаты", "История покупок", "Вопросы и ответы")))

        phone.tap("Выйти")
        // Reads the request log, so the test fails unless the session delete request reaches the
        // server. Seeing "Войти" on screen is not enough on its own.
        phone.waitUntil("the session ended at the stand-in") { "rest userSessionDelete" in StandInKit.served() }
        phone.waitFor("Войти")
    }
}
