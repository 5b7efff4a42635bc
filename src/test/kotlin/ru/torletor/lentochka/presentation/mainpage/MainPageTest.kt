package ru.torletor.lentochka.presentation.mainpage

import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.zenvano.android.utkonoid.R

/**
 * The main tab from the launcher on the shop stand-in: a new account's welcome page, closing a banner with a reason. The closable
 * banner is the experiment exp_closable_banner (developer toggle "test"); its content is a Firestore document.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainPageTest {

    @Test
    fun `a new account's welcome page is marked watched and closes to the main page`() {
        val phone = StandInKit.launch(session = StandInKit.login("79001110016").also { StandInKit.addAddress(it) })
        phone.waitFor("Добро пожаловать").waitUntil("the welcome marked watched") { "jrpc fullscreenMarkWatched" in StandInKit.served() }
        phone.tapId("close").waitUntil("the main page") { !phone.shows("Добро пожаловать") && phone.shows("Все рецепты") }
    }

    @Test
    fun `a banner closed with a reason stays closed`() {
        val phone = StandInKit.launch(session = StandInKit.login("79001110017").also { StandInKit.addAddress(it) },
            toggles = mapOf("exp_closable_banner" to "test")).closeWelcome()
        val banner = { phone.activity.findViewById<View>(R.id.closable_banner) }
        phone.waitUntil("the closable banner", 30_000) { banner()?.isShown == true }
        banner().findViewById<View>(R.id.close).performClick()
        phone.idle()
        phone.waitFor("Не интересно").tap("Не интересно")
        phone.waitUntil("the banner closes") { banner()?.isShown != true }

        phone.tab("action_catalog").tab("action_main").idle(2000)
        assertFalse(banner()?.isShown == true)
    }
}
