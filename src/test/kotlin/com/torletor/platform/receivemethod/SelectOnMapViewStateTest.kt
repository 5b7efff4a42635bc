/*
 * Robolectric tests of the mapper that turns select-on-map state into view state: the bottom
 * sheet's button, the address cell and the zones kept for drawing. Each state starts from
 * SelectOnMapReducer.initialState() and copies in only the fields under test. Expected texts are
 * read from the app's resources, so the checks do not depend on the words themselves.
 */
package com.torletor.platform.receivemethod

import android.content.Context
import android.graphics.Color
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.map.AddressCellState
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.ColorfulDeliveryZone
import com.torletor.platform.receivemethod.map.SelectOnMapStateToViewStateMapper
import com.torletor.platform.receivemethod.map.delegates.ColorType
import com.torletor.platform.receivemethod.map.delegates.deliveryZoneArgbColor
import com.torletor.platform.receivemethod.map.reducer.SelectOnMapReducer
import com.torletor.platform.receivemethod.zones.DeliveryZone
import com.torletor.platform.useraddress.data.UserAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectOnMapViewStateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The mapper needs the application context and the error text formatter built on it.
     */
    private val mapper = SelectOnMapStateToViewStateMapper(context, ReceiveMethodErrorTextFormatter(context))
    private val house = UserAddress.emptyUserAddress.copy(streetTitle = "Lenina", houseNumber = "5")

    @Test
    fun anAddressOutsideTheDeliveryZonesBlocksTheButtonAndSaysSo() {
        // A known house that cannot be delivered to disables the button and swaps its text.
        val state = SelectOnMapReducer.initialState()
            .copy(addressState = AddressState.Success(house), canDeliverToAddress = false)
        val sheet = mapper(state).bottomSheetState
        assertFalse(sheet.buttonEnabled)
        assertEquals(context.getString(R.string.lp_receive_method_we_won_t_deliver_here), sheet.buttonText)

        // Not yet known counts as deliverable; loading receive methods blocks the button again.
        val unknown = mapper(state.copy(canDeliverToAddress = null)).bottomSheetState
        // canDeliverToAddress null counts as deliverable, so the button reads "resume" and is
        // enabled.
        assertTrue(unknown.buttonEnabled)
        assertEquals(context.getString(R.string.lp_receive_method_resume), unknown.buttonText)
        // Loading receive methods disables the button even while deliverability is unknown.
        assertFalse(mapper(state.copy(canDeliverToAddress = null, loadingReceiveMethods = true)).bottomSheetState.buttonEnabled)
    }

    @Test
    fun anAddressWithoutAHouseAsksForIt() {
        val state = SelectOnMapReducer.initialState()
            .copy(addressState = AddressState.Success(house.copy(houseNumber = null)))
        val viewState = mapper(state)
        assertTrue(viewState.addressCellState is AddressCellState.SpecifyHouse)
        assertEquals(context.getString(R.string.lp_receive_method_specify_the_house), viewState.bottomSheetState.buttonText)
    }

    @Test
    fun deliveryZonesWithoutColoursAreNotDrawnAndAlphaIsCappedAtOneByte() {
        val point = DeliveryZone.Point("1", "z", 37.6, 55.7)
        val zones = listOf(
            DeliveryZone("z", "#FF0000", 1.0f, 0.5f, "#0000FF", "Centre", listOf(point)),
            DeliveryZone("y", null, 1.0f, 0.5f, "#0000FF", "No colour", listOf(point))
        )
        // The zone without a colour is dropped from the mapped list.
        val drawn = mapper(SelectOnMapReducer.initialState().copy(deliveryZones = zones)).deliveryZones
        assertEquals(listOf("z"), drawn.map(ColorfulDeliveryZone::id))

        val zone = drawn.single()
        // The expected values show the fill taking the first colour at alpha 255, the most one
        // byte holds, and the stroke taking the second colour at alpha 128.
        assertEquals(Color.argb(255, 255, 0, 0), zone.deliveryZoneArgbColor(ColorType.AREA))
        assertEquals(Color.argb(128, 0, 0, 255), zone.deliveryZoneArgbColor(ColorType.STROKE))
    }
}
