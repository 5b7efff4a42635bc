/*
 * Resolves a URI to a UserAddress through a callback-based search delegate on the main dispatcher,
 * suspending until it answers. Each loaded address is both returned and emitted to loadedFlow.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.receivemethod.map.delegates.YandexMapSearchDelegate
import com.torletor.platform.useraddress.data.UserAddress
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class UserAddressRepositoryImpl(
    private val dispatchers: AppDispatchers
) : UserAddressRepository {

    /**
     * Has no replay, so an address emitted while no collector is active is lost.
     */
    private val mutableUserAddressFlow = MutableSharedFlow<UserAddress>()
    override val loadedFlow: Flow<UserAddress> = mutableUserAddressFlow.asSharedFlow()

    override suspend fun loadUserAddress(uri: String): UserAddress =
        loadAddress { delegate ->
            delegate.getAddress(uri)
        }

    /**
     * The caller's lambda chooses which request is started on a fresh delegate.
     */
    private suspend fun loadAddress(
        load: (YandexMapSearchDelegate) -> Unit
    ): UserAddress =
        withContext(dispatchers.main) {
            suspendCancellableCoroutine { continuation ->
                val delegate = YandexMapSearchDelegate(
                    { address ->
                        // Broadcast the loaded address to subscribers of loadedFlow
                        launch {
                            // This launch is a child of the withContext scope, so the suspend call
                            // returns only after the emit finishes, which waits for active
                            // collectors.
                            mutableUserAddressFlow.emit(address)
                        }.also {
                            continuation.resume(address)
                        }
                    },
                    continuation::resumeWithException
                )
                // Cancellation is hooked after the request starts; a handler added to an
                // already-cancelled continuation still runs immediately.
                load.invoke(delegate)
                continuation.invokeOnCancellation { delegate.cancel() }
            }
        }
}
