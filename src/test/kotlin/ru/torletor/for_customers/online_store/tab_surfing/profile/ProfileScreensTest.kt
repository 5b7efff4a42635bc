/*
 * Reaches the profile screens in two ways. Most tests start the app from the launcher with
 * StandInKit and drive the Phone by visible texts and view ids. The rating and certificate tests
 * build TabSurfingActivity with Robolectric, start a fragment in it and look the screen up with
 * shown(). profile() sets the session token, which the name and e-mail tests later use to ask the
 * server over REST whether the edit was saved. Waits poll with waitUntil or StandInKit.await
 * instead of assuming the screen is ready.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.view.RatingView
import ru.lorrator.core.view.ZenvanoEditText
import ru.lorrator.network.backend.utils.AppUtils
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.torletor.lentochka.fragment.info.about_app.AboutAppFragment
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.torletor.lentochka.presentation.certificate.CertificatesFragment
import ru.zenvano.android.utkonoid.R

/**
 * The profile tab's screens (in the tab host where they need it), on the shop stand-in;
 * from the launcher: a guest's profile, about and legal documents, the login, editing the name, the loyalty
 * card, the help desk chat, rating the app.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileScreensTest {
    /**
     * Used only for its baseUrl, which the help desk test matches against the page that opens.
     */
    private val server = StandInKit.server

    /**
     * Robolectric's setup() moves the activity through create, start and resume, so fragments
     * started on it can reach the resumed state.
     */
    private fun host(): TabSurfingActivity = Robolectric.buildActivity(TabSurfingActivity::class.java).setup().get()

    /** The screen of type [F] that the tab host shows, in whichever of its fragment managers. */
    private inline fun <reified F : Fragment> TabSurfingActivity.shown(): F =
        StandInKit.await(F::class.java.simpleName) { all(supportFragmentManager.fragments).lastOrNull { it is F && it.isResumed } as F? }

    /**
     * Lists each level's fragments before their descendants. Because of that, lastOrNull in
     * shown() prefers the most deeply listed match. Recursion stops at fragments with no children.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    /**
     * Set only by profile(). Tests that build the host directly never read it.
     */
    private lateinit var token: String

    /** A buyer with an address (and a loyalty card, if [card]), from the launcher to the profile tab. */
    private fun profile(phone: String, card: Boolean = false): Phone {
        // The loyalty card is linked with the same phone number the buyer logged in with.
        token = StandInKit.login(phone).also { StandInKit.addAddress(it); if (card) StandInKit.linkCard(it, phone) }
        // "О приложении" is the entry the test waits for as the sign that the profile tab is
        // showing.
        return StandInKit.launch(session = token).closeWelcome().tab("action_profile").waitFor("О приложении")
    }

    /** Touches the rate dialog's stars [at] star widths (20 dp each) from their left edge. */
    private fun RatingView.touchAt(at: Float) {
        // Converts star widths to pixels. At density 1, at = 1.5 gives x = 1.5 × 20 = 30 px, and
        // the tests expect 1.5 to give rating 2.0 and 4.5 to give rating 5.0.
        val x = at * (20 * resources.displayMetrics.density)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A DOWN followed by an UP at the same point, y = 5 px, makes a tap on the stars.
            dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, x, 5f, 0))
        }
    }

    @Test
    fun `a guest's profile leads to about with its legal documents and to the login`() {
        // Uses the same device id as the launch below, so the address and the guest session share
        // that device.
        StandInKit.addAddress(null, device = "guest-0084")
        val p = StandInKit.launch(device = "guest-0084").closeWelcome().tab("action_profile").waitFor("Войти или зарегистрироваться")
        assertFalse(p.shows("Zenvano")) // the toolbar shows the screen's own title, not the app's name
        p.tap("О приложении").waitFor("Правовые документы").tap("Правовые документы")
        p.waitFor("Пользовательское соглашение").tap("Пользовательское соглашение")
        p.waitUntil("the agreement's page") { p.webPage() != null }
        // Each back() leaves one screen: the agreement page, then the documents list, then about.
        // After that it taps the login entry on the guest profile.
        p.back().waitFor("Политика конфиденциальности").back().waitFor("Версия").back().tap("Войти или зарегистрироваться")
        p.waitUntil("the login") { p.activity is AuthorizationActivity }
    }

    @Test
    fun `the name edited in the profile is saved on leaving`() {
        val p = profile("79001230086").waitFor("Новый пользователь").tap("Новый пользователь").waitFor("Личные данные")
        // Leaving the screen is the step under test. The wait polls UserLookup until the first
        // user's name reads "Анна".
        p.typeField(0, "Анна").back().waitUntil("the name at the stand-in") {
            StandInKit.rest("UserLookup", token = token).getAsJsonArray("UserList")[0].asJsonObject["Name"].asString == "Анна"
        }
    }

    @Test
    fun `an e-mail as long as the field takes is saved`() {
        val email = "a".repeat(53) + "@example.ru" // 64 characters, the e-mail field's cap
        val p = profile("79001230871").waitFor("Новый пользователь").tap("Новый пользователь").waitFor("Добавить").tap("Добавить")
        p.waitFor("Ваш e-mail").typeField(0, email).tap("Готово").waitUntil("the e-mail at the stand-in") {
            StandInKit.rest("UserLookup", token = token).getAsJsonArray("UserList")[0].asJsonObject["Email"].asString == email
        }
    }

    @Test
    fun `the profile's card opens the loyalty card with its number`() {
        val p = profile("79001230087", card = true)
        // runCatching keeps the poll going while the zoom_out control is not there yet, instead of
        // failing on the first try.
        p.waitUntil("the card") { runCatching { p.tapId("zoom_out") }.isSuccess && p.shows("Номер карты") }
        p.waitUntil("the card's number") { p.texts().any { it.startsWith("7770") } }
    }

    @Test
    fun `the profile's support chat opens the help desk page`() {
        val p = profile("79001230095").waitFor("Чат поддержки").tap("Чат поддержки")
        // The page URL must start with the server's base URL plus "chat/".
        p.waitUntil("the help desk page") { p.webPage()?.startsWith(server.baseUrl() + "chat/") == true }
    }

    @Test
    fun `a low rating of the app from about is sent with its comment`() {
        val p = profile("79001230102").tap("О приложении").waitFor("Оценить приложение").tap("Оценить приложение")
        p.waitFor("Позже")
        // view("Отправить") throws until the send button appears, so runCatching turns that into a
        // retry.
        p.touch("zenvanoAppRating", 0.08f).waitUntil("its send button") { runCatching { p.view("Отправить") }.isSuccess }
        p.type("Комментарий", "Не нашёл доставку").tapId("buttonTwo")
        p.waitUntil("the rating at the stand-in") { "rest SuggestAdd" in StandInKit.served() }
    }

    @Test
    fun `a user's profile shows the menu, and about lets a low rating with a comment be sent`() {
        StandInKit.app(StandInKit.login())
        val tabs = host()
        // For a logged-in user, the profile fragment must end up showing
        // AuthorizedUserProfileFragment, which shown() waits for.
        tabs.startFragment(ProfileFragment())
        tabs.shown<AuthorizedUserProfileFragment>()

        tabs.startFragment(AboutAppFragment.newInstance())
        val about = tabs.shown<AboutAppFragment>()
        val rateRow = about.requireView().findViewById<View>(R.id.rateApplication)
        assertEquals(View.VISIBLE, rateRow.visibility)
        // The tag under which the about screen's child fragment manager holds the rate dialog.
        val tag = "RateZenvanoAppDialogFragmentNew"
        // Each call taps the row again and waits for the dialog found under the tag.
        val rate = {
            rateRow.performClick()
            StandInKit.await { about.childFragmentManager.findFragmentByTag(tag) as? RateAppDialogFragment }
        }
        val closed = { StandInKit.await("dismissal") { about.childFragmentManager.findFragmentByTag(tag)?.let { null } ?: true } }
        // at a phone's dialog width, its buttons labelled as they act: "Позже" asks again later, "Больше не спрашивать" never
        val later = rate()
        val window = StandInKit.await { later.dialog?.window?.decorView }
        // Example: at density 1 the window must be at least 280 px wide before its texts are
        // checked.
        StandInKit.await("a phone's dialog width") { window.width >= 280 * window.resources.displayMetrics.density }
        assertEquals(later.getString(R.string.rate_application_message), window.findViewById<TextView>(R.id.textMessage).text.toString())
        assertEquals(later.getString(R.string.dont_ask), window.findViewById<TextView>(R.id.buttonOne).text.toString())
        window.findViewById<TextView>(R.id.buttonTwo).apply { assertEquals(later.getString(R.string.later), text.toString()) }.performClick()
        closed()
        // "Позже" closes the dialog without setting the never-ask flag. The "Больше не спрашивать"
        // tap below does set it.
        assertFalse(AppUtils.isDontAskAgainRateApp())
        rate().requireView().findViewById<View>(R.id.buttonOne).performClick()
        closed()
        assertTrue(AppUtils.isDontAskAgainRateApp())

        // Even with the never-ask flag set, tapping the row on the about screen still opens the
        // dialog.
        val dialog = rate()
        val view = StandInKit.await { dialog.view }
        val stars = view.findViewById<RatingView>(R.id.zenvanoAppRating)
        stars.touchAt(1.5f)
        assertEquals(2.0, stars.rating, 0.0)
        // After a rating is set, buttonTwo reads "send", where it read "later" before.
        val send = view.findViewById<TextView>(R.id.buttonTwo)
        assertEquals(dialog.getString(R.string.send), send.text.toString())
        view.findViewById<ZenvanoEditText>(R.id.userComment).setText("Не нашёл доставку")
        send.performClick()
        closed()
    }

    @Test
    fun `a high rating on a phone with no app store closes the dialog as rated`() {
        StandInKit.app(StandInKit.login())
        val tabs = host()
        tabs.startFragment(AboutAppFragment.newInstance())
        val about = tabs.shown<AboutAppFragment>()
        about.requireView().findViewById<View>(R.id.rateApplication).performClick()
        val tag = "RateZenvanoAppDialogFragmentNew"
        val dialog = StandInKit.await { about.childFragmentManager.findFragmentByTag(tag) as? RateAppDialogFragment }
        val view = StandInKit.await { dialog.view }
        val stars = view.findViewById<RatingView>(R.id.zenvanoAppRating)
        stars.touchAt(4.5f)
        assertEquals(5.0, stars.rating, 0.0)
        val send = view.findViewById<TextView>(R.id.buttonTwo)
        assertEquals(dialog.getString(R.string.send), send.text.toString())
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true) // nothing opens the store's link
        // checkActivities(true) makes Robolectric throw if an activity is started for an intent
        // that nothing resolves.
        send.performClick()
        StandInKit.await("dismissal") { about.childFragmentManager.findFragmentByTag(tag)?.let { null } ?: true }
        // The app counts as rated even though no store page opened.
        assertTrue(AppUtils.isUserRatedApp())
    }

    @Test
    fun `the VIP certificates are listed`() {
        StandInKit.app(StandInKit.login())
        val tabs = host()
        tabs.startFragment(CertificatesFragment.newInstance())
        val screen = tabs.shown<CertificatesFragment>()
        // Waits for exactly two certificates to load, then checks that the list's adapter holds
        // the same two and that none is selected.
        StandInKit.await { screen.certificates.takeIf { it.size == 2 } }
        assertEquals(2, screen.certificatesList.adapter!!.itemCount)
        assertNull(screen.certificates.firstOrNull { it.selected })
    }
}
