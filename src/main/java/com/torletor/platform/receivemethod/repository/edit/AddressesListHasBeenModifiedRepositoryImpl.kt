/*
 * Broadcasts address-list modification events: callers of modified push a Type into a shared flow,
 * and collectors of modifiedFlow receive it.
 */
package com.torletor.platform.receivemethod.repository.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AddressesListHasBeenModifiedRepositoryImpl : AddressesListHasBeenModifiedRepository {

    private val mutableAddressModifiedFlow = MutableSharedFlow<AddressesListHasBeenModifiedRepository.Type>()

    override val modifiedFlow: Flow<AddressesListHasBeenModifiedRepository.Type> =
        mutableAddressModifiedFlow.asSharedFlow()

    /**
     * With no replay, an event emitted while nobody collects is dropped, and emit suspends until
     * the current collectors take it.
     */
    override suspend fun modified(type: AddressesListHasBeenModifiedRepository.Type) =
        mutableAddressModifiedFlow.emit(type)
}
