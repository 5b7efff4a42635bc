/*
 * Runs the cart, promo-code and payment-onboarding use cases and view models against StandInKit.
 * StandInKit.login returns a session token, put seeds a cart line for it, app(token) gives the
 * object whose backendApi, cartUtils and analytics feed the use cases, and cart(token) reads the
 * cart back as a map from goods id to quantity. View models come from StandInKit.viewModel, and
 * await polls a condition for work that finishes asynchronously. Suspending use cases run inside
 * runBlocking.
 */
package ru.lorrator.cart

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.cart.di.CartModule
import ru.lorrator.cart.domain.CartItemDeleteParam
import ru.lorrator.cart.domain.CartItemDeleteUseCase
import ru.lorrator.cart.domain.CartItemModifyParam
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.cart.domain.GetCartParam
import ru.lorrator.cart.domain.GetCartUseCase
import ru.lorrator.cart.presentation.OnbordingContenState
import ru.lorrator.cart.presentation.PaymentOnboardingViewModel
import ru.lorrator.cart.presentation.ShoppingCartViewModel
import ru.lorrator.cart.promocode.di.PromocodeModule
import ru.lorrator.cart.promocode.domain.ApplyPromocodeParam
import ru.lorrator.cart.promocode.domain.ApplyPromocodeUsecase
import ru.lorrator.cart.promocode.domain.ClearPromocodeUsecase
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.Cart
import ru.torletor.lentochka.StandInKit

/**
 * The cart and its promo code, through the app's use cases on the shop stand-in, and
 * the payment onboarding sheet that lets checkout go on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartJobsTest {
    /**
     * JUnit 4 creates a new instance for each test, so this only carries a token within one test;
     * the onboarding test passes it to app before any login, while it is still null.
     */
    private var token: String? = null

    @Test
    fun quantityChangesReachTheCartAndDeletingALineRemovesIt() = runBlocking {
        token = StandInKit.login()
        val app = StandInKit.app(token)
        // The second argument is the quantity: 3 here shows up as quantity 3 in the cart read
        // below.
        val modified = CartItemModifyUseCase(app.backendApi, app.cartUtils).execute(CartItemModifyParam("1001", 3, 0))
        assertTrue(modified is UseCaseResult.Success)
        CartItemModifyUseCase(app.backendApi, app.cartUtils).execute(CartItemModifyParam("1002", 1, 0))

        // The cart is the first entry of cartList in the GetCartUseCase result.
        val cart = (GetCartUseCase(CartModule.provideFaqRepository(app.backendApi), app.cartUtils)
            .execute(GetCartParam()) as UseCaseResult.Success).item.cartList!!.first()
        assertEquals(mapOf("1001" to 3, "1002" to 1), cart.Goods.associate { it.GoodsItemId to it.Quantity })

        // The delete returns the updated cart, in which only good 1002 is left.
        val left = CartItemDeleteUseCase(app.backendApi, app.cartUtils)
            .execute(CartItemDeleteParam("1001", needCarousels = false, forceFillDelivery = false, cartNotices = false))
        assertEquals(listOf("1002"), (left as UseCaseResult.Success).item.cartList!!.first().Goods.map { it.GoodsItemId })
    }

    @Test
    fun clearingTheCartScreenEmptiesTheCart() {
        token = StandInKit.login()
        StandInKit.put(token, "1001", 2)
        StandInKit.put(token, "1201", 1)
        StandInKit.app(token)
        val vm = StandInKit.viewModel(ShoppingCartViewModel::class.java)
        vm.clearCart()
        // clearCart finishes asynchronously, so the test polls the cart through StandInKit until
        // it is empty.
        StandInKit.await { StandInKit.cart(token).isEmpty() }
    }

    @Test
    fun promoCodeBelowItsMinimumIsRefusedElseAppliedAndClearedAgain() = runBlocking {
        token = StandInKit.login()
        StandInKit.put(token, "1001", 2)
        val app = StandInKit.app(token)
        val repository = PromocodeModule.providePromocodeRepository(app.backendApi, app.cartUtils)
        val apply = ApplyPromocodeUsecase(app.analytics, repository)

        val refused = apply.execute(ApplyPromocodeParam("cart", "SALE10", null))
        // With only two of good 1001 the code is refused with an error whose text contains "от".
        assertTrue(refused is UseCaseResult.Error && refused.error.contains("от"))

        // Two more goods change the cart, after which the same code is accepted.
        StandInKit.put(token, "1101", 2)
        val applied = (apply.execute(ApplyPromocodeParam("cart", "SALE10", null)) as UseCaseResult.Success<Cart>).item
        assertEquals(listOf("SALE10"), applied.CartPromocodeList.map { it.Code })
        assertTrue(applied.getPromocodeDiscountValue() > 0)

        val cleared = (ClearPromocodeUsecase(repository).execute() as UseCaseResult.Success<Cart>).item
        assertTrue(cleared.CartPromocodeList.isEmpty())
    }

    @Test
    fun continuingFromThePaymentOnboardingSheetIsHandedToTheCheckout() {
        StandInKit.app(token)
        val sheet = StandInKit.viewModel(PaymentOnboardingViewModel::class.java)
        // The sheet starts with three onboarding states.
        assertEquals(3, sheet.onboardingStateList.value.size)
        val handed = mutableListOf<OnbordingContenState>()
        // On Dispatchers.Unconfined the collector starts at once on this thread, so it is already
        // collecting before continuePayment and emitState run.
        val checkout = CoroutineScope(Dispatchers.Unconfined).launch { sheet.paymentOnboardingFlow.collect { handed += it } }
        sheet.continuePayment(true)
        sheet.emitState()
        // Waits for the state to reach the collector.
        StandInKit.await { handed.isNotEmpty() }
        // Cancelling stops the collection, so the launched job does not outlive the test.
        checkout.cancel()
        assertEquals(listOf(OnbordingContenState(continuePayment = true)), handed)
    }
}
