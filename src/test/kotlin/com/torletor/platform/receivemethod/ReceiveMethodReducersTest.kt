/*
 * Unit tests that feed effects into the my-addresses, select-on-map and search-address reducers
 * and check the states they return. Each reducer is called as reducer(effect, state) and returns a
 * new state. The tests thread it through a var, so each step sees the previous result, as the
 * screens would. The address helper builds UserAddress copies whose house number is the id, so
 * test values are easy to tell apart.
 */
package com.torletor.platform.receivemethod

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.Suggestion
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.reducer.SelectOnMapReducer
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesReducer
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressReducer
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ReceiveMethodReducersTest {

    /**
     * address(5, true) has house number "5" and is flagged selected.
     */
    private fun address(id: Int, selected: Boolean) =
        UserAddress.emptyUserAddress.copy(id = id, selected = selected, streetTitle = "Lenina", houseNumber = "$id")

    @Test
    fun myAddressesTakeTheFlaggedAddressAsSelectionAndEnableConfirmOnlyForAnotherOne() {
        val reducer = MyAddressesReducer()
        // The list's flagged address, 5, becomes both the current and the original selection.
        var state = reducer(
            MyAddressesEffect.LoadAddresses.Success(listOf(address(3, false), address(5, true))),
            MyAddressesReducer.initialState()
        )
        assertFalse(state.isLoading)
        assertEquals(5, state.selectedAddressId)
        assertEquals(5, state.originalSelectedAddressId)

        state = reducer(MyAddressesEffect.SelectAddress(3), state)
        assertEquals(3, state.selectedAddressId)
        // Confirm is enabled while the selection differs from the original: choosing 3 against 5
        // enables it, and going back to 5 disables it.
        assertTrue(state.confirmButtonEnabled)
        state = reducer(MyAddressesEffect.SelectAddress(5), state)
        assertFalse(state.confirmButtonEnabled)

        // A reload clears the selection until the fresh list arrives.
        state = reducer(MyAddressesEffect.LoadAddresses.Start, state)
        // A fresh load raises isLoading and drops the selected id to null.
        assertTrue(state.isLoading)
        assertNull(state.selectedAddressId)
    }

    @Test
    fun myAddressesSnackbarFlagsAreSetByDeleteAndErrorAndClearedWhenShown() {
        val reducer = MyAddressesReducer()
        val error = IllegalStateException("down")
        // SetUserAddress.Start raises isSetRequestLoading.
        var state = reducer(MyAddressesEffect.SetUserAddress.Start, MyAddressesReducer.initialState())
        assertTrue(state.isSetRequestLoading)
        state = reducer(MyAddressesEffect.SetUserAddress.Error(error), state)
        state = reducer(MyAddressesEffect.AddressHasBeenDeleted, state)
        // By the time both the error and the delete have arrived, the loading flag is down and
        // both snackbar fields are set together.
        assertFalse(state.isSetRequestLoading)
        assertEquals(error, state.snackbarData.error)
        // The flag is a nullable Boolean, with null meaning cleared, so it is compared to true
        // rather than asserted.
        assertEquals(true, state.snackbarData.addressHasBeenDeleted)

        // SnackbarShown resets both fields to null, so neither snackbar shows twice.
        state = reducer(MyAddressesEffect.SnackbarShown, state)
        assertNull(state.snackbarData.error)
        assertNull(state.snackbarData.addressHasBeenDeleted)
    }

    @Test
    fun selectOnMapRecordsTheIdleCameraAndDropsThePendingTargetWhileMoving() {
        val reducer = SelectOnMapReducer()
        val rect = LatLngRect(LatLng(55.0, 37.0), LatLng(56.0, 38.0))
        // SetCameraTarget records a pending target; the Moving state that follows drops it.
        var state = reducer(
            SelectOnMapEffect.Map.SetCameraTarget(CameraTarget(LatLng(1.0, 2.0), 10f)),
            SelectOnMapReducer.initialState()
        )
        state = reducer(SelectOnMapEffect.Map.SetCameraState.Moving, state)
        assertEquals(SelectOnMapCameraState.MOVING, state.cameraState)
        assertNull(state.expectedCameraTarget)

        // Idle carries the centre, the zoom and the visible rect; the reducer keeps the first two
        // as lastCameraTarget and the rect as lastIdleVisibleRect.
        state = reducer(SelectOnMapEffect.Map.SetCameraState.Idle(LatLng(55.5, 37.5), 15f, rect), state)
        assertEquals(SelectOnMapCameraState.IDLE, state.cameraState)
        assertEquals(CameraTarget(LatLng(55.5, 37.5), 15f), state.lastCameraTarget)
        assertEquals(rect, state.lastIdleVisibleRect)
    }

    @Test
    fun selectOnMapAddressAndReceiveMethodFlowsRaiseAndClearTheirFlags() {
        val reducer = SelectOnMapReducer()
        // Start sets Loading and raises startGetAddress; Started lowers the trigger, so the
        // request is launched once.
        var state = reducer(SelectOnMapEffect.GetAddress.Start, SelectOnMapReducer.initialState())
        assertEquals(AddressState.Loading, state.addressState)
        assertTrue(state.startGetAddress)
        state = reducer(SelectOnMapEffect.GetAddress.Started, state)
        assertFalse(state.startGetAddress)

        val address = address(7, false)
        state = reducer(SelectOnMapEffect.GetAddress.Success(address), state)
        assertEquals(AddressState.Success(address), state.addressState)

        // Receive methods: a remembered map position lasts until the check ends.
        state = reducer(SelectOnMapEffect.Map.MyLocation.Success(LatLng(55.7, 37.6)), state)
        // RememberMapPosition copies the location just reported into mapPositionBeforeStop.
        state = reducer(SelectOnMapEffect.Map.RememberMapPosition, state)
        assertEquals(LatLng(55.7, 37.6), state.mapPositionBeforeStop)
        // Starting the receive-method check raises loadingReceiveMethods and resets
        // canDeliverToAddress to unknown.
        state = reducer(SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start(LatLng(55.8, 37.7), 16f), state)
        assertTrue(state.loadingReceiveMethods)
        assertNull(state.canDeliverToAddress)
        // Success with an empty list and false stores false as canDeliverToAddress and clears the
        // remembered position.
        state = reducer(SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success(emptyList(), false), state)
        assertFalse(state.loadingReceiveMethods)
        assertEquals(false, state.canDeliverToAddress)
        assertNull(state.mapPositionBeforeStop)

        // ConfirmReceiveMethod.Start raises startSetZone.
        state = reducer(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start, state)
        assertTrue(state.startSetZone)
        // The sent request's ids, here [9], are carried into the flow status.
        state = reducer(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.AddRequestHasBeenSent(listOf(9)), state)
        assertEquals(ReceiveMethodFlowStatus.AddAddressRequestHasBeenSent(listOf(9)), state.receiveMethodFlowStatus)
        // Success lowers startSetZone and puts the flow back to NotStarted.
        state = reducer(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success, state)
        assertFalse(state.startSetZone)
        assertEquals(ReceiveMethodFlowStatus.NotStarted, state.receiveMethodFlowStatus)
    }

    @Test
    fun searchAddressKeepsTenSuggestionsAndClearingForcesAnUpdate() {
        val reducer = SearchAddressReducer()
        val rect = LatLngRect(LatLng(55.0, 37.0), LatLng(56.0, 38.0))
        // A fresh search starts with empty text and no "no suggestions" placeholder.
        var state = SearchAddressReducer.initialState(SearchAddressArguments(null, LatLng(55.5, 37.5), rect))
        assertEquals("", state.requestText)
        assertFalse(state.canShowNoSuggestionsPlaceholder)

        // The inner call applies the text change first; StartLoading then applies to its result.
        state = reducer(SearchAddressEffect.QuerySuggestions.StartLoading, reducer(SearchAddressEffect.Text.Changed("Len"), state))
        assertTrue(state.isSuggestionsLoading)
        // 25 suggestions arrive; only the first 10, in order, are kept.
        val found = (1..25).map { Suggestion("Lenina $it", null, it.toDouble(), "uri$it", true) }
        state = reducer(SearchAddressEffect.QuerySuggestions.Loaded(found), state)
        assertEquals(found.take(10), state.suggestions)
        assertTrue(state.canShowNoSuggestionsPlaceholder)
        assertFalse(state.isSuggestionsLoading)

        // Clearing empties the text and the suggestions, hides the placeholder and bumps
        // searchForceUpdateCounter from 0 to 1.
        state = reducer(SearchAddressEffect.Text.Cleared, state)
        assertEquals("", state.requestText)
        assertEquals(1, state.searchForceUpdateCounter)
        assertTrue(state.suggestions.isEmpty())
        assertFalse(state.canShowNoSuggestionsPlaceholder)
    }
}
