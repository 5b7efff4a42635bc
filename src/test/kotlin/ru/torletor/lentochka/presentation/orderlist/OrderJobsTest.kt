package ru.torletor.lentochka.presentation.orderlist

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.ShopKit
import ru.torletor.lentochka.presentation.order.cancelletionReasons.OrderCancellationReasonViewModel

/**
 * The placed orders of a shopper: the history and its repeat (J60), an edit of a placed order sent
 * back from the cart (J50), and a cancel with a reason (J62), on the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderJobsTest {
    private val shop = ShopKit()

    private fun history(): OrdersViewModel {
        shop.app()
        return shop.viewModel(OrdersViewModel::class.java).also { vm -> shop.waitFor { vm.allOrders.isNotEmpty() } }
    }

    @Test
    fun historyListsThePlacedOrderAndRepeatingItFillsTheCart() {
        shop.login()
        val id = shop.placeOrder()
        assertTrue(shop.cart().isEmpty())
        val vm = history()
        assertTrue(id in vm.allOrders.map { it.Id })

        vm.repeatedOrder = vm.order(id)
        vm.repeatOrder()
        shop.waitFor { vm.onCartFromOrderAdded.value == true }
        assertEquals(mapOf("1101" to 1), shop.cart())
    }

    @Test
    fun editingAPlacedOrderTakesItIntoTheCartAndTheUpdateWritesItBack() {
        shop.login()
        val id = shop.placeOrder()
        val vm = history()
        vm.editOrder(vm.order(id)!!)
        shop.waitFor { vm.ordersState.value.orderEditingState is OrderEditState.CartFromOrderCreated }
        assertTrue(shop.order(id).get("isOrderUpdating").asBoolean)

        shop.put("1001", 2)
        val app = shop.app()
        val updated = runBlocking { app.backendApi.updateOrder() }
        assertEquals(null, updated.error)
        val order = shop.order(id)
        assertFalse(order.get("isOrderUpdating").asBoolean)
        assertEquals(setOf("1101", "1001"), order.getAsJsonArray("OrderItemList").map { it.asJsonObject.get("GoodsItemId").asString }.toSet())
    }

    @Test
    fun cancellingWithAReasonSendsTheChosenReasonAndComment() = runBlocking {
        shop.login()
        val id = shop.placeOrder()
        val app = shop.app()
        val vm = OrderCancellationReasonViewModel()
        vm.order = app.backendApi.orderLookup(id).OrderList!!.first()
        vm.initCancellationReasonList()
        assertTrue(vm.mutableCancellationReasons.last().item.isDefault())
        val reason = vm.mutableCancellationReasons.first { it.item.id == "2" }
        vm.onItemClicked(reason.copy(isSelected = true))
        vm.onCommentChange("Буду в отъезде")
        vm.onOrderCancelConfirmClick()
        shop.waitFor { vm.orderCancelled }

        val order = shop.order(id)
        assertEquals("CANCELED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals("2", order.get("CancellationId").asString)
        assertEquals("Буду в отъезде", order.get("CancellationDescribe").asString)
    }
}
