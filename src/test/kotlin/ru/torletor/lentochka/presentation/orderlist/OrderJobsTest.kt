/*
 * Drives the app's order-history, order-edit, cancel-reason and cart-clear code against the shop
 * server that StandInKit runs, then checks the server's own record of the cart or order. Each test
 * logs in, places an order through StandInKit and keeps the session in token. It then builds the
 * app for that session before any view model or request under test calls the backend. The history
 * helper reads token, so a test must set it before calling history.
 */
package ru.torletor.lentochka.presentation.orderlist

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.network.api.requests.CartClearRequest
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonViewModel

/**
 * The placed orders of a shopper: the history and its repeat, an edit of a placed order sent
 * back from the cart, and a cancel with a reason, on the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderJobsTest {
    /**
     * Set by each test's login. JUnit makes a fresh instance for each test, so a test that never
     * logs in sees null here.
     */
    private var token: String? = null

    /**
     * Builds the app for the current token and returns the orders view model only once allOrders
     * is non-empty. Callers can then look up the order just placed without racing the load.
     */
    private fun history(): OrdersViewModel {
        StandInKit.app(token)
        return StandInKit.viewModel(OrdersViewModel::class.java).also { vm -> StandInKit.await<Boolean> { vm.allOrders.isNotEmpty() } }
    }

    @Test
    fun historyListsThePlacedOrderAndRepeatingItFillsTheCart() {
        token = StandInKit.login()
        val id = StandInKit.placeOrder(token)
        assertTrue(StandInKit.cart(token).isEmpty())
        val vm = history()
        assertTrue(id in vm.allOrders.map { it.Id })

        // repeatOrder works on repeatedOrder, so that has to be set first; the assertion above
        // shows the id is in the list.
        vm.repeatedOrder = vm.order(id)
        vm.repeatOrder()
        StandInKit.await { vm.onCartFromOrderAdded.value == true }
        // The cart was empty before the repeat, so its only entry is the repeated order's goods id
        // 1101 with quantity 1.
        assertEquals(mapOf("1101" to 1), StandInKit.cart(token))
    }

    @Test
    fun editingAPlacedOrderTakesItIntoTheCartAndTheUpdateWritesItBack() {
        token = StandInKit.login()
        val id = StandInKit.placeOrder(token)
        val vm = history()
        vm.editOrder(vm.order(id)!!)
        // While the order sits in the cart for editing, the server flags it with isOrderUpdating.
        StandInKit.await { vm.ordersState.value.orderEditingState is OrderEditState.CartFromOrderCreated }
        assertTrue(StandInKit.order(token, id).get("isOrderUpdating").asBoolean)

        // Adds goods 1001 with quantity 2 to the cart that now holds the order's goods, so the
        // written-back order should list both ids.
        StandInKit.put(token, "1001", 2)
        val app = StandInKit.app(token)
        // Calls updateOrder directly on the backend of an app built for the same token, not
        // through the view model; a null error means the server accepted it.
        val updated = runBlocking { app.backendApi.updateOrder() }
        assertEquals(null, updated.error)
        val order = StandInKit.order(token, id)
        // After the update the order is no longer flagged, and its item list is the union of the
        // original 1101 and the added 1001.
        assertFalse(order.get("isOrderUpdating").asBoolean)
        assertEquals(setOf("1101", "1001"), order.getAsJsonArray("OrderItemList").map { it.asJsonObject.get("GoodsItemId").asString }.toSet())
    }

    @Test
    fun cancellingWithAReasonSendsTheChosenReasonAndComment() = runBlocking {
        token = StandInKit.login()
        val id = StandInKit.placeOrder(token)
        val app = StandInKit.app(token)
        // Built directly, not through StandInKit.viewModel. Its order comes from orderLookup on
        // the placed id, and the reason list is built from that order.
        val vm = OrderCancellationReasonViewModel()
        vm.order = app.backendApi.orderLookup(id).OrderList!!.first()
        vm.initCancellationReasonList()
        // The last reason in the list is the default one; the test picks the reason with id 2
        // instead.
        assertTrue(vm.mutableCancellationReasons.last().item.isDefault())
        val reason = vm.mutableCancellationReasons.first { it.item.id == "2" }
        // The click passes a selected copy, as a tap on the row would.
        vm.onItemClicked(reason.copy(isSelected = true))
        vm.onCommentChange("Буду в отъезде")
        vm.onOrderCancelConfirmClick()
        StandInKit.await { vm.orderCancelled }

        // The server's order now carries the cancelled status, reason id 2 and the comment typed
        // above.
        val order = StandInKit.order(token, id)
        assertEquals("CANCELED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals("2", order.get("CancellationId").asString)
        assertEquals("Буду в отъезде", order.get("CancellationDescribe").asString)
    }

    @Test
    fun aCartClearTheShopRefusesIsNotTakenAsCleared() {
        token = StandInKit.login()
        // The app must exist for this session before the session is deleted, so the request below
        // runs with a token the server now refuses.
        StandInKit.app(token)
        // the buyer logged out on another device: the shop refuses the session's calls
        StandInKit.rest("userSessionDelete", token = token)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        CartClearRequest(StandInKit.recordingView(calls)).clear()
        // The recording view logs each callback by name with its arguments. The test waits for the
        // first one and expects the error callback rather than a success.
        assertEquals("onCartClearError", StandInKit.await("the cart's owner told") { calls.firstOrNull() }.first)
    }
}
