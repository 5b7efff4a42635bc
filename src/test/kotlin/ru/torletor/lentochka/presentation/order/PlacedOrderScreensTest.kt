package ru.torletor.lentochka.presentation.order

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.entity.pojo.UIStatusCode
import ru.torletor.lentochka.ShopKit
import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.CheckType
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel
import ru.zenvano.android.utkonoid.R

/**
 * The screens of a placed order, through their view models as the app provides them, on the shop
 * stand-in: the success screen's payment (J58), the status tracker (J59), hiding it from the
 * details (J61), its receipts (J64), rating it (J65) and reporting a tip (J66).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlacedOrderScreensTest {
    private val shop = ShopKit()

    private fun placed(): Pair<String, ru.lorrator.entity.pojo.Order> {
        shop.login()
        val id = shop.placeOrder()
        val app = shop.app()
        return id to runBlocking { app.backendApi.orderLookup(id) }.OrderList!!.single()
    }

    @Test
    fun payingOnlineFromTheSuccessScreenGivesTheBankPageAndTheOrderStaysUnpaid() {
        val (id, order) = placed()
        val vm = shop.viewModel(OrderSuccessViewModel::class.java)
        vm.order = order
        vm.paymentTypeData = PaymentTypeData("2", null)
        vm.pay()
        shop.waitFor { vm.onOrderPayed.value != null }
        assertEquals(shop.server.baseUrl() + "bank/pay?order=$id", vm.onOrderPayed.value)
        assertEquals("0", shop.order(id).get("PaymentStatusCode").asString)
    }

    @Test
    fun theTrackerOffersEditingWhileAcceptedAndRepeatingOnceCancelled() {
        val (id, _) = placed()
        val vm = shop.viewModel(OrderStatusViewModel::class.java)
        vm.orderLookup(id)
        shop.waitFor { vm.state.value != null }
        assertEquals(UIStatusCode.ACCEPTED_PLANNED, vm.state.value!!.statusValue)
        assertTrue(OrderDetailsAction.EDIT_ORDER in vm.state.value!!.availableActions)
        assertEquals(null, vm.state.value!!.targetAction)

        shop.rest("OrderCancel", JsonObject().apply { addProperty("Id", id) })
        vm.orderLookup()
        shop.waitFor { vm.state.value!!.statusValue == UIStatusCode.CANCELLED }
        assertEquals(OrderDetailsAction.REPEAT_ORDER, vm.state.value!!.targetAction)
        assertFalse(OrderDetailsAction.EDIT_ORDER in vm.state.value!!.availableActions)
    }

    @Test
    fun hidingFromTheDetailsTakesTheOrderOutOfTheHistory() {
        val (id, order) = placed()
        val vm = shop.viewModel(OrderDetailsViewModel::class.java)
        vm.order = order
        vm.hideOrderFromHistory()
        shop.waitFor { vm.onOrderVisibilityChanged.value != null }
        assertTrue(shop.order(id).get("Hidden").asBoolean)
        assertFalse(shop.rest("OrderSearch").getAsJsonArray("OrderList").any { it.asJsonObject.get("Id").asString == id })
    }

    @Test
    fun receiptsAreListedPaymentsFirstAndNumberedWhenThereAreSeveral() {
        val (id, _) = placed()
        val json = shop.order(id).apply {
            add("PaymentCheckLinks", JsonArray().apply { add("http://r/1"); add("http://r/2") })
            add("RefundCheckLinks", JsonArray().apply { add("http://r/3") })
        }
        val vm = shop.viewModel(OrderDetailsViewModel::class.java)
        vm.order = Gson().fromJson(json, ru.lorrator.entity.pojo.Order::class.java)
        val checks = vm.checks()
        assertEquals(listOf("http://r/1", "http://r/2", "http://r/3"), checks.map { it.link })
        assertEquals(listOf(CheckType.PAYMENT, CheckType.PAYMENT, CheckType.REFUND), checks.map { it.type })
        val app = shop.app()
        assertEquals(app.getString(R.string.payment_check_number, 2), checks[1].title)
        assertEquals(app.getString(R.string.refund_check), checks[2].title)
    }

    @Test
    fun aTipPaidInTheTipsFormIsReportedForThePicker() {
        val (id, order) = placed()
        val vm = shop.viewModel(TipsViewModel::class.java)
        vm.setOrder(order)
        vm.onPickerTipsSendSuccess()
        shop.waitFor { vm.tipsState.isSendTipsToPicker }
        assertTrue(shop.order(id).get("TipsSentToPicker").asBoolean)
        assertFalse(shop.order(id).get("TipsSentToCourier").asBoolean)
    }

    @Test
    fun aRatingIsSentWithItsCommentAndAnInvalidOneComesBackAsAnError() {
        val (id, _) = placed()
        val vm = shop.viewModel(RateOrderViewModel::class.java)
        vm.createUserFeedbackSelectionList().first().isSelected = true
        vm.sendFeedback(id, 4, "Всё свежее")
        shop.waitFor { vm.feedbackSendEvent.value != null }
        assertEquals(4, (vm.feedbackSendEvent.value as RateOrderViewModel.Result.Success).rating)
        assertEquals(4, shop.order(id).get("Rating").asInt)
        assertEquals("Всё свежее", shop.order(id).get("FeedbackComment").asString)

        vm.sendFeedback(id, 0, "")
        shop.waitFor { vm.feedbackSendEvent.value is RateOrderViewModel.Result.Error }
        assertTrue((vm.feedbackSendEvent.value as RateOrderViewModel.Result.Error).errorMessage.isNotEmpty())
    }
}
