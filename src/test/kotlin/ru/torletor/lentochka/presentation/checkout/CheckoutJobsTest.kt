package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * Checkout (J53) with its delivery slot (J54), replacement policy (J55) and additional info (J56),
 * through the checkout screen's view model as the app provides it, on the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutJobsTest {
    private var token: String? = null

    @Test
    fun theEarliestSlotAndTheDefaultReplacementGoToTheCartAndTheOrderIsPlaced() {
        token = StandInKit.login()
        StandInKit.put(token, "1101", 1)
        StandInKit.addAddress(token!!)
        val app = StandInKit.app(token)
        val vm = StandInKit.viewModel(CheckoutViewModel::class.java)
        vm.setSelectedAddress(runBlocking { app.backendApi.userAddresses() }.result!!.last())

        vm.refreshDeliveryIntervals()
        StandInKit.await { vm.paymentData.value != null }
        val slot = vm.intervals.value!!.minBy { it.dateDelivery }
        val cart = StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject
        assertEquals(slot.Id, cart.get("DeliveryIntervalId").asString)

        vm.createOrder()
        StandInKit.await { vm.orderAdded.value != null }
        val order = StandInKit.order(token, vm.orderAdded.value!!.Id)
        assertEquals("ACCEPTED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals(vm.selectedReplacementAction.value!!.id.toString(), order.get("NoProductActionID").asString)
        assertTrue(StandInKit.cart(token).isEmpty())
    }

    @Test
    fun additionalInfoSendsTheNoteToTheCartAndKeepsTheDoorFlagForTheOrder() {
        token = StandInKit.login()
        StandInKit.put(token, "1101", 1)
        StandInKit.app(token)
        val vm = StandInKit.viewModel(CheckoutViewModel::class.java)
        // what the additional info dialog hands to checkout when applied
        vm.setOrderAdditionalParameters(true, "Домофон 12", false)
        StandInKit.await { !StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject.get("OrderBuyerNote").isJsonNull }
        assertEquals("Домофон 12", StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject.get("OrderBuyerNote").asString)
        assertTrue(vm.orderParameters.mDontCallDoor)
    }
}
