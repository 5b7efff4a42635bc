package ru.torletor.lentochka.faq

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** "Вопросы и ответы" from the profile menu lists the FAQ's categories with their questions; a link opens a page by its address. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FaqScreenTest {
    @Test
    fun `the FAQ shows its categories and their questions`() {
        val token = StandInKit.login("79001230096")
        StandInKit.addAddress(token)
        // This test does not mark the welcome as seen, so it closes it here before using the tabs.
        val phone = StandInKit.launch(session = token).closeWelcome()
        phone.tab("action_profile").waitFor("Вопросы и ответы").tap("Вопросы и ответы")
        phone.waitFor("Доставка").waitFor("Сколько стоит доставка?")
        assertTrue(phone.shows("Оплата") && phone.shows("Как оплатить заказ?"))
        assertTrue("rest FaqSearch" in StandInKit.served())
    }

    @Test
    fun `the loyalty FAQ link shows the loyalty page`() {
        val token = StandInKit.login("79001230196")
        StandInKit.addAddress(token)
        StandInKit.welcomeSeen(token)
        // The 30 s wait covers the cold start plus following the link.
        val phone = StandInKit.launch(session = token, link = "zenvano-ru://faq/u_faq/loyalty").waitFor("Как выбрать любимые категории?", 30_000)
        // The delivery question belongs to the general list, so its absence shows the link opened
        // only the loyalty page.
        assertFalse(phone.shows("Сколько стоит доставка?"))
    }
}
