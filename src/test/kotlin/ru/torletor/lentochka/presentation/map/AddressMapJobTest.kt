/*
 * Drives the add-address flow in two ways. One test calls the address view model directly: it
 * checks delivery at a point, saves a full address at that point, and expects the saved entry's id
 * to become the target address. The other launches the app with a located device, types a flat and
 * a comment into the add-address sheet, and checks that both survive a trip to the home screen and
 * back.
 */
package ru.torletor.lentochka.presentation.map

import com.yandex.mapkit.geometry.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.network.api.requests.FullAddress
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.useraddresslist.AddressViewModel

/** The legacy add-address map checks the pinned point's delivery and saves it as the target address. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddressMapJobTest {
    @Test
    fun `a point in a delivery zone is deliverable and its address is saved and made the target`() {
        StandInKit.app(StandInKit.login())
        val vm = AddressViewModel()
        vm.checkDeliveryPossibility(Point(55.75, 37.6))
        assertTrue(StandInKit.await { vm.onReceiveDeliveryStatus().value })

        // The address uses the same coordinates whose delivery was checked above.
        vm.setFullAddress(FullAddress().apply {
            latitude = 55.75; longitude = 37.6; town = "Москва"; street = "Тверская"; houseNumber = "1"
        })
        vm.saveAddress()
        // The new address is read as the last entry of the returned list.
        val saved = StandInKit.await { vm.onNewAddressAdded().value }.UserAddressList.last()
        assertEquals(saved.Id, StandInKit.await { vm.getOnTargetAddressChanged().value })
    }

    @Test
    fun `details typed into the add-address sheet stay when the user leaves the app and comes back`() {
        val token = StandInKit.login("79001230766").also { StandInKit.addAddress(it, 55.757, 37.611, "Тверская", "7") }
        val phone = StandInKit.launch(session = token, toggles = mapOf("is_geo_main_enabled" to "true"),
            at = 55.7513 to 37.5970, locationAllowed = true).closeWelcome()
        phone.waitFor("Другой").tap("Другой").waitFor("Добавить адрес").tap("Добавить адрес")
        phone.waitFor("Частный дом").type("flatEditText", "12").type("commentEditText", "Позвонить за час")

        phone.homeAndFront()
        assertTrue(phone.shows("Позвонить за час"))
        // The expected line ends in the typed flat, so the flat survived the trip as well as the
        // comment.
        phone.tap("Добавить адрес").waitFor("улица Арбат, д. 10, кв. 12")
    }
}
