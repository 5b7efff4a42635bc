package ru.torletor.lentochka.presentation.checkout

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.ShopKit

/**
 * Checkout (J53) with its delivery slot (J54), replacement policy (J55) and additional info (J56),
 * through the checkout screen's view model as the app provides it, on the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutJobsTest {
    private val shop = ShopKit()

    @Test
    fun theEarliestSlotAndTheDefaultReplacementGoToTheCartAndTheOrderIsPlaced() {
        shop.login()
        shop.put("1101", 1)
        shop.addAddress()
        val app = shop.app()
        val vm = shop.viewModel(CheckoutViewModel::class.java)
        vm.setSelectedAddress(runBlocking { app.backendApi.userAddresses() }.result!!.last())

        vm.refreshDeliveryIntervals()
        shop.waitFor { vm.paymentData.value != null }
        val slot = vm.intervals.value!!.minBy { it.dateDelivery }
        val cart = shop.rest("CartLookup").getAsJsonArray("CartList")[0].asJsonObject
        assertEquals(slot.Id, cart.get("DeliveryIntervalId").asString)

        vm.createOrder()
        shop.waitFor { vm.orderAdded.value != null }
        val order = shop.order(vm.orderAdded.value!!.Id)
        assertEquals("ACCEPTED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals(vm.selectedReplacementAction.value!!.id.toString(), order.get("NoProductActionID").asString)
        assertTrue(shop.cart().isEmpty())
    }

    @Test
    fun additionalInfoSendsTheNoteToTheCartAndKeepsTheDoorFlagForTheOrder() {
        shop.login()
        shop.put("1101", 1)
        shop.app()
        val vm = shop.viewModel(CheckoutViewModel::class.java)
        // what the additional info dialog hands to checkout when applied
        vm.setOrderAdditionalParameters(true, "Домофон 12", false)
        shop.waitFor { !shop.rest("CartLookup").getAsJsonArray("CartList")[0].asJsonObject.get("OrderBuyerNote").isJsonNull }
        assertEquals("Домофон 12", shop.rest("CartLookup").getAsJsonArray("CartList")[0].asJsonObject.get("OrderBuyerNote").asString)
        assertTrue(vm.orderParameters.mDontCallDoor)
    }
}
