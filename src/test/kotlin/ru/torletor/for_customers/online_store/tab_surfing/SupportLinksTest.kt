package ru.torletor.for_customers.online_store.tab_surfing

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.dialog.full_screen.FullScreenActivity
import ru.torletor.lentochka.presentation.certificate.CertificatesFragment
import ru.zenvano.android.utkonoid.R

/**
 * Links a buyer opens from the launcher into the tab host: a page's VIP catalogue link, the support
 * chat link that a chat push also opens, the NPS survey link once the developer toggle turned the
 * survey on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportLinksTest {

    private fun buyerOpens(link: String, toggles: Map<String, String> = emptyMap()): Phone {
        val token = StandInKit.login()
        StandInKit.addAddress(token)
        val phone = StandInKit.launch(session = token, link = link, toggles = toggles)
        phone.waitUntil("the tab host") {
            phone.activity is FullScreenActivity || phone.activity is TabSurfingActivity && "jrpc fullscreenGetList" in StandInKit.served()
        }
        phone.idle(1000)
        if (phone.activity is FullScreenActivity) phone.tapId("close")
        return phone
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun theVipCatalogueLinkOnAPageOpensTheCertificatesAndOneIsAcceptedByEmail() {
        val phone = buyerOpens("zenvano-ru://web/?url=https://example.com/page")
        phone.waitUntil("a web page") { webView(phone.activity.window.decorView) != null }
        val page = webView(phone.activity.window.decorView)!!
        // the user taps a link on the page
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://zenvano.ru/profile/offer/vipcatalog")
        phone.waitFor("Сертификаты").waitFor("Сертификат на доставку")
        assertTrue(StandInKit.served().toString(), "rest VipCertificateGet" in StandInKit.served())
        // a certificate's page (a titled dialog) accepts it, and the e-mail dialog takes the address it goes to
        phone.tap("Сертификат на доставку").waitFor("Принять").waitUntil("the page laid out") { phone.view("Принять").height > 0 }
        // the page reads top-down: its title, what the certificate gives, the note, then its button
        val rows = listOf("Сертификат на доставку", "Бесплатная доставка заказа.", "Доставка в любой день", "Сертификат придёт на почту.", "Принять").map(phone::top)
        assertEquals(rows.toString(), rows.sorted(), rows)
        phone.tap("Принять").waitFor("Применить")
        // the empty e-mail field says what it takes, and keeps that label once filled
        assertEquals("Ваш e-mail", phone.view("Применить").rootView.findViewById<TextView>(R.id.edit_text).hint.toString())
        phone.type("edit_text", "ivan.sidorov@mail.ru").waitFor("Ваш e-mail").tap("Применить")
        phone.waitUntil("the certificate sent") { "rest VipCertificateSend" in StandInKit.served() }
        // the dialogs close, the list comes again with it sent, and its page says so
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
        val list = { all((phone.activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<CertificatesFragment>().last() }
        phone.waitUntil("the list with it sent") { !phone.shows("Принять") && list().certificates.any { it.selected } }
        phone.tap("Сертификат на доставку").waitFor("Сертификат уже отправлен")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the message is read off the drawn screen
    fun theChatLinkOpensTheSupportChatThatSendsAMessage() {
        val phone = buyerOpens("zenvano-ru://chat")
        phone.waitFor("Чат поддержки", 30_000).waitFor("Отправить").type("chatText", "Где мой заказ?").tapId("chatSend")
        phone.waitUntil("the message sent") { phone.texts().any { it == "Где мой заказ?" } }
        // the buyer's own message reads on its bubble (once it has come in and been drawn)
        phone.waitUntil("the message readable") { phone.contrast("Где мой заказ?") >= 4.5 }
        assertTrue(StandInKit.served().toString(), "jrpc userChatTokenSave" in StandInKit.served())
    }

    @Test
    fun theNpsLinkShowsTheSurveyWhoseRateReachesTheStandIn() {
        val phone = buyerOpens("zenvano-ru://rateNps", toggles = mapOf("is_nps_enabled" to "true"))
        phone.waitFor("Насколько вероятно, что вы порекомендуете нас друзьям?")
        assertTrue(StandInKit.served().toString(), "jrpc SurveyGet" in StandInKit.served())
        phone.tap("4").tap("Оценить")
        phone.waitUntil("the rate sent") { "jrpc SurveySendResult" in StandInKit.served() }
    }
}
