/*
 * Moves the map camera to each address loaded by the user address repository. For every emitted
 * address it reads the current screen state once. It emits a SetCameraTarget effect at a fixed
 * zoom only while the search suggestion flow has started and the address has coordinates;
 * otherwise that address yields nothing.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetAddressFromSearchMiddleware(
    @JvmField val userAddressRepository: UserAddressRepository
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // transformLatest cancels the inner flow for an earlier address when a newer one arrives,
        // so only the latest address can move the camera.
        return userAddressRepository.loadedFlow.transformLatest { address ->
            emitAll(
                flow {
                    val state = states.first()
                    val latLng = address.latLng
                    if (state.searchSuggestedFlowStarted && latLng != null) {
                        emit(
                            SelectOnMapEffect.Map.SetCameraTarget(
                                CameraTarget(latLng, ZOOM_ON_ADDRESS)
                            )
                        )
                    }
                }
            )
        }
    }

    private companion object {
        private const val ZOOM_ON_ADDRESS = 17f
    }
}
