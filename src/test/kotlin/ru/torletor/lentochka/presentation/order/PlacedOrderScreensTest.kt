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
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.adapter.OrderDetailsAction
import ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel
import ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.CheckType
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel
import ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel
import ru.zenvano.android.utkonoid.R

/**
 * The screens of a placed order, through their view models as the app provides them, on the shop
 * stand-in: the success screen's payment, the status tracker, hiding it from the
 * details, its receipts and rating it; OrderTipsScreenTest reports a tip.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlacedOrderScreensTest {
    private var token: String? = null

    /**
     * Returns the order id paired with the order found by orderLookup. single() fails unless
     * exactly one order comes back.
     */
    private fun placed(): Pair<String, ru.lorrator.entity.pojo.Order> {
        token = StandInKit.login()
        val id = StandInKit.placeOrder(token)
        val app = StandInKit.app(token)
        return id to runBlocking { app.backendApi.orderLookup(id) }.OrderList!!.single()
    }

    @Test
    fun payingOnlineFromTheSuccessScreenGivesTheBankPageAndTheOrderStaysUnpaid() {
        val (id, order) = placed()
        val vm = StandInKit.viewModel(OrderSuccessViewModel::class.java)
        vm.order = order
        vm.paymentTypeData = PaymentTypeData("2", null)
        vm.pay()
        StandInKit.await { vm.onOrderPayed.value != null }
        assertEquals(StandInKit.server.baseUrl() + "bank/pay?order=$id", vm.onOrderPayed.value)
        assertEquals("0", StandInKit.order(token, id).get("PaymentStatusCode").asString)
    }

    @Test
    fun theTrackerOffersEditingWhileAcceptedAndRepeatingOnceCancelled() {
        val (id, _) = placed()
        val vm = StandInKit.viewModel(OrderStatusViewModel::class.java)
        vm.orderLookup(id)
        StandInKit.await { vm.state.value != null }
        assertEquals(UIStatusCode.ACCEPTED_PLANNED, vm.state.value!!.statusValue)
        assertTrue(OrderDetailsAction.EDIT_ORDER in vm.state.value!!.availableActions)
        // While accepted, editing is offered but no target action is set. After the cancel, repeat
        // becomes the target and editing is gone.
        assertEquals(null, vm.state.value!!.targetAction)

        StandInKit.rest("OrderCancel", JsonObject().apply { addProperty("Id", id) }, token)
        // Called with no id, the lookup must reach the same order, because the wait below needs
        // its cancelled status.
        vm.orderLookup()
        StandInKit.await { vm.state.value!!.statusValue == UIStatusCode.CANCELLED }
        assertEquals(OrderDetailsAction.REPEAT_ORDER, vm.state.value!!.targetAction)
        assertFalse(OrderDetailsAction.EDIT_ORDER in vm.state.value!!.availableActions)
    }

    @Test
    fun hidingFromTheDetailsTakesTheOrderOutOfTheHistory() {
        val (id, order) = placed()
        val vm = StandInKit.viewModel(OrderDetailsViewModel::class.java)
        vm.order = order
        vm.hideOrderFromHistory()
        StandInKit.await { vm.onOrderVisibilityChanged.value != null }
        assertTrue(StandInKit.order(token, id).get("Hidden").asBoolean)
        // Hidden is set on the record, and OrderSearch no longer lists the id.
        assertFalse(StandInKit.rest("OrderSearch", token = token).getAsJsonArray("OrderList").any { it.asJsonObject.get("Id").asString == id })
    }

    @Test
    fun receiptsAreListedPaymentsFirstAndNumberedWhenThereAreSeveral() {
        val (id, _) = placed()
        val json = StandInKit.order(token, id).apply {
            add("PaymentCheckLinks", JsonArray().apply { add("http://r/1"); add("http://r/2") })
            add("RefundCheckLinks", JsonArray().apply { add("http://r/3") })
        }
        val vm = StandInKit.viewModel(OrderDetailsViewModel::class.java)
        vm.order = Gson().fromJson(json, ru.lorrator.entity.pojo.Order::class.java)
        val checks = vm.checks()
        assertEquals(listOf("http://r/1", "http://r/2", "http://r/3"), checks.map { it.link })
        assertEquals(listOf(CheckType.PAYMENT, CheckType.PAYMENT, CheckType.REFUND), checks.map { it.type })
        val app = StandInKit.app(token)
        // With two payments, the second is titled through payment_check_number with 2. The single
        // refund gets the plain refund_check title.
        assertEquals(app.getString(R.string.payment_check_number, 2), checks[1].title)
        assertEquals(app.getString(R.string.refund_check), checks[2].title)
    }

    @Test
    fun aRatingIsSentWithItsCommentAndAnInvalidOneComesBackAsAnError() {
        val (id, _) = placed()
        val vm = StandInKit.viewModel(RateOrderViewModel::class.java)
        // The first feedback choice is selected before rating 4 is sent with a comment.
        vm.createUserFeedbackSelectionList().first().isSelected = true
        vm.sendFeedback(id, 4, "Всё свежее")
        StandInKit.await { vm.feedbackSendEvent.value != null }
        assertEquals(4, (vm.feedbackSendEvent.value as RateOrderViewModel.Result.Success).rating)
        assertEquals(4, StandInKit.order(token, id).get("Rating").asInt)
        assertEquals("Всё свежее", StandInKit.order(token, id).get("FeedbackComment").asString)

        // A rating of 0 with an empty comment must come back as an Error with a non-empty message.
        vm.sendFeedback(id, 0, "")
        StandInKit.await { vm.feedbackSendEvent.value is RateOrderViewModel.Result.Error }
        assertTrue((vm.feedbackSendEvent.value as RateOrderViewModel.Result.Error).errorMessage.isNotEmpty())
    }
}
