/*
 * Turns the map-selection state into the view state the screen draws, as a function object applied
 * to each state. invoke works out the idle flag and the address cell state once, then passes both
 * to getBottomSheetState, which adds the button text and whether the button is enabled. Delivery
 * zones are cut down to those with all four colour fields set before they become
 * ColorfulDeliveryZone values.
 */
package com.torletor.platform.receivemethod.map

import android.content.Context
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.zones.DeliveryZone

internal class SelectOnMapStateToViewStateMapper(
    private val context: Context,
    private val errorFormatter: ReceiveMethodErrorTextFormatter
) : (SelectOnMapState) -> SelectOnMapViewState {

    override fun invoke(state: SelectOnMapState): SelectOnMapViewState {
        // Computed once and reused twice: as its own view-state flag and inside the bottom sheet's
        // first argument.
        val isIdle = state.cameraState == SelectOnMapCameraState.IDLE
        val addressCellState = state.addressState.toAddressCellState()
        val bottomSheetState = getBottomSheetState(
            isIdle = isIdle,
            state = state,
            addressCellState = addressCellState
        )
        return SelectOnMapViewState(
            bottomSheetState = bottomSheetState,
            pinState = if (state.cameraState == SelectOnMapCameraState.MOVING) {
                SelectOnMapPinState.UP
            } else {
                SelectOnMapPinState.DOWN
            },
            state.isAuthorized == false,
            state.hasSavedAddress == true,
            isIdle,
            initCameraTarget = state.initCameraTarget,
            expectedCameraTarget = state.expectedCameraTarget,
            isNavigateToAppSettingsDialogShown = state.isNavigateToAppSettingsDialogShown,
            startGetAddress = state.startGetAddress,
            currentUserLocation = state.currentUserLocation,
            addressCellState = addressCellState,
            state.receiveMethodZones,
            state.startSetZone,
            state.confirmingAddress,
            errorFormatter.getSnackbarErrorText(state.lastMapError ?: state.lastRequestError),
            bottomSheetState.dataSet == BottomSheetDataSet.ZONES,
            deliveryZones = state.deliveryZones.mapDeliveryZonesToColorful()
        )
    }

    fun getBottomSheetState(
        isIdle: Boolean,
        state: SelectOnMapState,
        addressCellState: AddressCellState
    ): SelectOnMapViewState.BottomSheetState {
        // Disabled while the address loads, during manual edit, for a known address that cannot be
        // delivered to, or while receive methods load; a null canDeliverToAddress does not disable
        // it.
        val isActionButtonEnabled = when {
            addressCellState is AddressCellState.Address && state.canDeliverToAddress == false -> false
            addressCellState is AddressCellState.ManualEdit -> false
            addressCellState is AddressCellState.Loading -> false
            state.loadingReceiveMethods -> false
            else -> true
        }

        // The first flag needs an idle camera and no location dialog; the last is true while
        // receive methods load or an address is being confirmed.
        return SelectOnMapViewState.BottomSheetState(
            isIdle && !state.isLocationDialogShown,
            dataSet = state.bottomSheetDataSet,
            buttonText = getBottomSheetButtonText(
                state = state,
                addressCellState = addressCellState
            ),
            isActionButtonEnabled,
            state.loadingReceiveMethods || state.confirmingAddress
        )
    }

    fun getBottomSheetButtonText(
        state: SelectOnMapState,
        addressCellState: AddressCellState
    ): String {

        // SpecifyHouse is checked first, so it wins over the no-delivery text; a null
        // canDeliverToAddress falls through to the resume text.
        val text = when {
            addressCellState is AddressCellState.SpecifyHouse -> R.string.lp_receive_method_specify_the_house
            state.addressState is AddressState.Success && state.canDeliverToAddress == false ->
                R.string.lp_receive_method_we_won_t_deliver_here

            else -> R.string.lp_receive_method_resume
        }
        return context.getString(text)
    }

    /**
     * The filter keeps only zones whose four colour fields are all non-null, which the
     * requireNotNull calls in map rely on; both alphas are converted with toFloat.
     */
    fun List<DeliveryZone>.mapDeliveryZonesToColorful(): List<ColorfulDeliveryZone> {
        return this
            .filter { zone ->
                zone.fillAlpha != null &&
                    zone.color != null &&
                    zone.strokeAlpha != null &&
                    zone.strokeColor != null
            }
            .map { filteredZone ->
                ColorfulDeliveryZone(
                    id = filteredZone.id,
                    requireNotNull(filteredZone.color) { FILTERED_OUT_MESSAGE },
                    fillAlpha = requireNotNull(filteredZone.fillAlpha) { FILTERED_OUT_MESSAGE }.toFloat(),
                    strokeAlpha = requireNotNull(filteredZone.strokeAlpha) { FILTERED_OUT_MESSAGE }.toFloat(),
                    strokeColor = requireNotNull(filteredZone.strokeColor) { FILTERED_OUT_MESSAGE },
                    areaName = filteredZone.areaName,
                    points = filteredZone.points
                )
            }
    }

    companion object {
        /**
         * Message for the requireNotNull checks that follow the null filter.
         */
        private const val FILTERED_OUT_MESSAGE = "Filtered out nulls"
    }
}
