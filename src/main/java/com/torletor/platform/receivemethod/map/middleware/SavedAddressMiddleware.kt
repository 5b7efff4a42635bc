/*
 * Turns the saved-address list into one effect that says whether any address exists; the incoming
 * effects and states are never read.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SavedAddressMiddleware(
    private val savedAddressDataSource: SavedAddressDataSource
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> = flow {
        // The data source is read once each time the flow is collected. An empty list gives false
        // and any entry gives true.
        emit(savedAddressDataSource.getAddresses())
    }.map { addresses ->
        SelectOnMapEffect.Initialized.SavedAddresses(addresses.isNotEmpty())
    }
}
