package ru.torletor.lentochka.presentation.action

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.action.actionsDetails.PromoActionViewModel
import ru.torletor.lentochka.presentation.action.partnersActions.PartnerPromoRoute
import ru.torletor.lentochka.presentation.action.partnersActions.PartnersPromoActionsViewModel
import unnamed.PromoActionsViewModel

/** J77-J79: the promotion screens' view models against the shop stand-in; J77 and J79 from the launcher too. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromoActionsJobsTest {
    @Test
    fun `J77 all promotions are loaded as the screen's view model starts`() {
        StandInKit.app()
        val vm = PromoActionsViewModel()
        val promos = StandInKit.await { vm.promoActions.value }
        assertEquals(listOf("1", "2"), promos.map { it.Id })
    }

    @Test
    fun `J78 a promotion shows its goods, a set promotion its sets, and a set goes to the cart`() {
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

    @Test
    fun `J79 partner promotions load, and one with a link opens its landing`() {
        StandInKit.app()
        val vm = PartnersPromoActionsViewModel()
        vm.loadPromoActions()
        val banner = StandInKit.await { vm.partnerPromoList.value }.single()
        assertTrue(vm.hasPartnersPromo)
        vm.partnerPromoClick(banner, 0)
        val route = StandInKit.await { vm.partnerPromoNavigation.value }
        assertTrue(route is PartnerPromoRoute.Landing && route.banner === banner)
    }

    /** A buyer with an address who has seen the welcome page, from the launcher. */
    private fun start(phone: String): Phone =
        StandInKit.launch(session = StandInKit.login(phone).also { StandInKit.addAddress(it); StandInKit.welcomeSeen(it) }).closeWelcome()

    @Test
    fun `J77 the all promotions link handed to the app lists the promotions`() {
        start("79001230077").waitFor("Главная").openLink("zenvano-ru://all_actions").waitFor("Все акции").waitFor("Период с")
    }

    @Test
    fun `J79 the profile's partner promotion opens its landing`() {
        val p = start("79001230079").tab("action_profile").waitFor("Акции партнёров").tap("Акции партнёров")
        p.waitUntil("the partner's banner") { runCatching { p.touch("ivBanner") }.isSuccess }
        p.waitUntil("the landing") { p.outside.isNotEmpty() }
        assertEquals(StandInKit.server.baseUrl() + "partner/10", p.outside.single().data.toString())
    }
}
