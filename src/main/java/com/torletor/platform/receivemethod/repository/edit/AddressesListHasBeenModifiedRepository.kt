/*
 * Publishes address-list changes: each call to modified() sends whether an address was modified or
 * deleted.
 */
package com.torletor.platform.receivemethod.repository.edit

import kotlinx.coroutines.flow.Flow

interface AddressesListHasBeenModifiedRepository {
    val modifiedFlow: Flow<Type>

    suspend fun modified(type: Type)

    enum class Type { ADDRESS_MODIFIED, ADDRESS_DELETED }
}
