/*
 * Turns each SetUserAddress.Start effect into a single follow-up effect by saving the address that
 * is currently selected in the screen state. Each start logs a confirm event, reads one state
 * snapshot and calls the repository. The result then becomes a navigation effect chosen from the
 * screen arguments, a Skip, or an Error effect. Other effect types are dropped from this output.
 * The work runs on the default dispatcher.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class SetUserAddressMiddleware(
    private val dispatchers: AppDispatchers,
    private val coreAddressRepository: CoreAddressRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val logger: LentaLogger,
    private val arguments: MyAddressesArguments
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    override fun invoke(
        effects: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> {
        return effects
            .filterIsInstance<MyAddressesEffect.SetUserAddress.Start>()
            .map {
                receiveMethodAnalytics.confirmAddress()
                // Only the current state is read, once. State changes made while the save is
                // running do not affect this request.
                val state = states.first()
                // Skip is returned when the address list is null or when no entry's id equals
                // selectedAddressId. In that case nothing is saved and neither success nor error
                // analytics fire.
                val userAddress =
                    state.addresses?.find { it.id == state.selectedAddressId } ?: return@map MyAddressesEffect.SetUserAddress.Skip

                // Any exception from the repository call or from the success analytics call
                // becomes an Error effect instead of ending the flow.
                runCatching {
                    coreAddressRepository.setUserAddress(userAddress, userAddress.zoneType)
                    receiveMethodAnalytics.confirmAddressSuccess()
                    // Checkout returns to checkout, the main page goes back, and any other source
                    // finishes the screen.
                    when (arguments.source) {
                        MyAddressesShownSource.CHECKOUT -> MyAddressesEffect.Navigate.BackToCheckout
                        MyAddressesShownSource.MAIN_PAGE -> MyAddressesEffect.Navigate.Back
                        else -> MyAddressesEffect.Navigate.Finish
                    }
                }.getOrElse { throwable ->
                    logger.logError(throwable)
                    (throwable as? ServerException)?.let {
                        // Only server errors are reported to analytics, with an empty string when
                        // the error has no description.
                        receiveMethodAnalytics.confirmAddressError(it.error.description.orEmpty())
                    }
                    MyAddressesEffect.SetUserAddress.Error(throwable)
                }
            }.flowOn(dispatchers.default)
    }
}
