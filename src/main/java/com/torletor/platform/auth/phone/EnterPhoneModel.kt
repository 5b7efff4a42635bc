/*
 * Runs the phone screen's store. Each UI action becomes one effect through actionToEffect, and the
 * store gets that effect along with the middlewares and EnterPhoneReducer passed to makeStore.
 * State is read from the store's flow. Side effects come from the shared flow given to the
 * constructor, which this class only exposes. The coroutine scope is built by
 * ModelCoroutineScopeMain from dispatchers.
 */
package com.torletor.platform.auth.phone

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import com.torletor.platform.entity.about_service.FaqLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class EnterPhoneModel(
    middlewareSet: Set<(Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<EnterPhoneEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    private val sideEffectsFlow: MutableSharedFlow<Any>,
    faqLinks: FaqLinks?
) : EnterPhoneInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store starts with an empty phone input, no loading and no error, and faqLinks may be
     * null; no effects are queued at start.
     */
    private val store = makeStore(
        StoreData(
            middleware = middlewareSet,
            initState = EnterPhoneReducer.initialState(faqLinks),
            initEffects = emptyList(),
            logger = logger,
            reducer = EnterPhoneReducer(),
            dispatchers = dispatchers,
            actionToEffect = ::actionToEffect
        )
    )

    override val stateFlow: StateFlow<EnterPhoneState>
        get() = store.stateFlow

    /**
     * Returns the injected flow typed as read-only, so callers see whatever other holders emit
     * into it.
     */
    override fun getSideEffects(): Flow<Any> = sideEffectsFlow

    override fun action(action: EnterPhoneAction) {
        store.action(action)
    }

    /**
     * Each action maps to exactly one effect. RequestCode becomes Start, so every request begins
     * by setting loading and clearing the error.
     */
    private fun actionToEffect(action: EnterPhoneAction): EnterPhoneEffect =
        when (action) {
            is EnterPhoneAction.SetPhone -> EnterPhoneEffect.SetPhone(phone = action.phone)
            EnterPhoneAction.RequestCode -> EnterPhoneEffect.RequestCode.Start
            EnterPhoneAction.SnackbarShown -> EnterPhoneEffect.SnackbarShown
            is EnterPhoneAction.NavigateToWebView ->
                EnterPhoneEffect.Navigate.WebView(title = action.title, url = action.url)
        }
}
