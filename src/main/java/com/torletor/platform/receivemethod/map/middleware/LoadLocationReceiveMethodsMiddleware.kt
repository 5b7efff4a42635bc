/*
 * Turns requests to load receive methods for a map location into result effects: each Start effect
 * waits out a 1500 ms debounce, so only the last Start in a burst is handled. The handler reads
 * the newest screen state and may answer Skip; otherwise it asks the repository whether the
 * location is deliverable and answers Success or Error. Upstream work runs on the default
 * dispatcher because flowOn applies to everything before it.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.useraddress.data.approximatelySamePosition
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class LoadLocationReceiveMethodsMiddleware(
    private val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val logger: LentaLogger,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    @OptIn(FlowPreview::class)
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = effects.filterIsInstance<SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start>()
        .debounce(1500)
        .map { effect ->
            try {
                // State is read when the debounced Start is handled, not when it was emitted, so
                // it reflects the latest camera and sheet state.
                val currentState = states.first()
                val addressState = states.first().addressState

                if (shouldSkip(effect, currentState)) {
                    SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Skip

                } else {
                    val addressCheck = receiveMethodRepository.checkUserAddress(
                        effect.fromLocation
                    )

                    // Analytics fire only for an undeliverable location whose address is already
                    // resolved; absent address parts are sent as empty strings.
                    if (!addressCheck.canDeliver &&
                        addressState is AddressState.Success
                    ) {
                        val address = addressState.address

                        receiveMethodAnalytics.outsideTheArea(
                            address.townTitle.orEmpty(),
                            address.streetTitle.orEmpty(),
                            address.houseNumber.orEmpty(),
                            "",
                        )
                    }

                    SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success(
                        zones = addressCheck.zones,
                        canDeliver = addressCheck.canDeliver,
                    )
                }

            } catch (e: Throwable) {
                // Failures become an Error effect instead of ending the flow, so later Start
                // effects are still processed.
                logger.logError(e)
                SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Error(
                    e
                )
            }
        }.flowOn(
            context = dispatchers.default
        )

    fun shouldSkip(
        start: SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start,
        state: SelectOnMapState
    ): Boolean {
        val oldPosition = state.mapPositionBeforeStop
        val currentPosition = state.currentUserLocation

        // && binds tighter than ||, so the last clause needs both positions present and
        // approximately equal. For example, zoom 12.5 skips on its own, while zoom 14 with a
        // moving camera also skips.
        return start.zoom < 13f ||
                state.bottomSheetDataSet == BottomSheetDataSet.ZONES ||
                state.cameraState == SelectOnMapCameraState.MOVING ||
                oldPosition != null && currentPosition != null && oldPosition.approximatelySamePosition(
                currentPosition
            )
    }
}
