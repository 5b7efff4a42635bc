package ru.torletor.lentochka.presentation.action

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel

/**
 * The promotion's view model against the shop stand-in; the promotions list and the partner's landing from the launcher.
 * By name: the view model's guest app, run before the partner's launch, leaves that launch on the address question.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromoActionsJobsTest {
    @Test
    fun `the promotion shows its goods, a set promotion its sets, and a set goes to the cart`() {
        val app = StandInKit.app()
        fun viewModel(id: String) = PromoActionViewModel(app.analytics, app.cartUtils, app.preferencesApi).apply {
            setPromoActionState(id, "", "", "", 0)
            getPromoAction()
            StandInKit.await<Any> { promoActionsData.value }
        }
        val plain = viewModel("1")
        assertEquals(2, plain.totalItemCount)
        plain.loadGoods()
        assertEquals(2, StandInKit.await { plain.goodItems.value }.GoodsItemList.size)

        val set = viewModel("2")
        val productSet = set.promoActionsData.value!!.SetList.single()
        assertEquals(3, productSet.products.size)
        set.addSetToCart(productSet.id)
        assertTrue(StandInKit.await { set.getAddingSetToCartSuccess().value })
    }

    /** A buyer with an address who has seen the welcome page, from the launcher. */
    private fun start(phone: String): Phone =
        StandInKit.launch(session = StandInKit.login(phone).also { StandInKit.addAddress(it); StandInKit.welcomeSeen(it) }).closeWelcome()

    @Test
    fun `the all promotions link handed to the app lists the promotions`() {
        val p = start("79001230077").waitFor("Главная").openLink("zenvano-ru://all_actions").waitFor("Все акции").waitFor("Период с")
        // each card's period line lies inside the card with room for its text under its padding
        val line = p.view(p.texts().first { it.startsWith("Период с") }) as TextView
        val card = line.parent as View
        assertTrue("${line.top}-${line.bottom} of ${card.height}", line.bottom <= card.height && line.height - line.paddingTop >= line.textSize)
        // the cheese promotion lists both its goods, the second once the user scrolls its list
        p.tapId("imageContainer").waitFor("Сыр Российский 45%")
        generateSequence(p.view("Скидка на сыры до конца месяца.") as View) { it.parent as? View }.filterIsInstance<RecyclerView>().first().scrollBy(0, 2000)
        p.waitFor("Сыр Моцарелла 125 г")
    }

    @Test
    fun `the profile's partner promotion opens its landing`() {
        val p = start("79001230079").tab("action_profile").waitFor("Акции партнёров").tap("Акции партнёров")
        p.waitUntil("the partner's banner") { runCatching { p.touch("ivBanner") }.isSuccess }
        p.waitUntil("the landing") { p.outside.isNotEmpty() }
        assertEquals(StandInKit.server.baseUrl() + "partner/10", p.outside.single().data.toString())
    }
}
