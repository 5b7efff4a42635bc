/*
 * Turns each delete request effect into a deletion of the address whose id comes from the current
 * edit state. On success it records that the address list changed and navigates back, emitting
 * nothing. On any failure it logs the error and emits a Delete.Error effect instead. The class is
 * used as a function from the effect and state flows to a flow of resulting effects.
 */
package com.torletor.platform.receivemethod.editaddress.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class DeleteAddressMiddleware(
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val router: Router,
    private val logger: LentaLogger,
    private val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository
) : (Flow<EditAddressEffect>, Flow<EditAddressState>) -> Flow<EditAddressEffect> {

    override fun invoke(
        effects: Flow<EditAddressEffect>,
        states: Flow<EditAddressState>
    ): Flow<EditAddressEffect> {
        return effects.filterIsInstance<EditAddressEffect.Delete.Request>()
            .flatMapLatest {
                flow {
                    try {
                        // Only the first state is read, once per request; a null id throws
                        // IllegalArgumentException, which the catch below turns into a
                        // Delete.Error.
                        val id = requireNotNull(states.first().id) {
                            "UserAddress ID shouldn't be null in the modify scenario"
                        }

                        receiveMethodRepository.deleteUserAddress(id)

                        // This runs only after the delete call returns, so a failed delete never
                        // marks the list as modified.
                        addressesListHasBeenModifiedRepository.modified(
                            AddressesListHasBeenModifiedRepository.Type.ADDRESS_DELETED
                        )

                        router.navigate(ReceiveMethodCommand.Back)
                    } catch (throwable: Throwable) {
                        logger.logError(throwable)
                        emit(
                            EditAddressEffect.Delete.Error(
                                throwable
                            )
                        )
                    }
                }
            }
    }
}
