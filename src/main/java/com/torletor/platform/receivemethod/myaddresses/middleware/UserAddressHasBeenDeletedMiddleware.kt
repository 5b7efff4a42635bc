/*
 * Emits address-reload effects whenever the address list is reported as modified, and ignores both
 * the incoming effects and states. Each modification yields LoadAddresses.Start, and a deletion
 * also yields AddressHasBeenDeleted after it.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class UserAddressHasBeenDeletedMiddleware(
    private val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> {
        // transformLatest cancels the emission for an earlier modification if a newer one arrives
        // before that emission finishes.
        return addressesListHasBeenModifiedRepository.modifiedFlow.transformLatest { type ->
            emitAll(
                flow {
                    emit(MyAddressesEffect.LoadAddresses.Start)
                    if (type == AddressesListHasBeenModifiedRepository.Type.ADDRESS_DELETED) {
                        // Only ADDRESS_DELETED adds this second effect; other modification types
                        // trigger just the reload.
                        emit(MyAddressesEffect.AddressHasBeenDeleted)
                    }
                }
            )
        }
    }
}
