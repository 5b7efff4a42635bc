/*
 * Turns address-load requests into result effects. Only LoadAddresses.Start passes the filter, so
 * every other effect is dropped and the returned flow carries just Success and Error. The
 * repository call and the save run on the IO dispatcher that flowOn sets.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Loads the user's addresses from the server on each LoadAddresses.Start, keeps them in the saved
 * addresses, and answers Success or Error. A newer Start cancels a load still running.
 */
internal class SearchUserAddressesMiddleware(
    private val dispatchers: AppDispatchers,
    private val coreAddressRepository: CoreAddressRepository,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val router: Router,
    private val logger: LentaLogger
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> = effects
        .filterIsInstance<MyAddressesEffect.LoadAddresses.Start>()
        .mapLatest {
            // runCatching also catches CancellationException, so it is rethrown below; that lets
            // mapLatest cancel an older load without emitting Error for it.
            runCatching {
                val addresses = coreAddressRepository.searchUserAddress().addresses
                // The addresses are saved before Success is emitted, so anything reading the saved
                // addresses already has the list when Success arrives.
                savedAddressDataSource.saveAddresses(addresses)
                MyAddressesEffect.LoadAddresses.Success(addresses)
            }.getOrElse { throwable ->
                if (throwable is CancellationException) throw throwable
                // Any other failure, such as a network or parse error, is logged and returned as
                // Error instead of ending the flow.
                logger.logError(throwable)
                MyAddressesEffect.LoadAddresses.Error(throwable)
            }
        }
        .flowOn(dispatchers.io)
}
