/*
 * Runs the SMS screen's MVI store. Each action is mapped to an effect by actionToEffect, the
 * reducer folds each effect into EnterSmsState, and the middleware functions receive the effect
 * and state flows and return further effects. The store starts from the reducer's initial state
 * plus one Timer.Set effect carrying the timeout. Side effects come from the shared flow passed
 * in.
 */
package com.torletor.platform.auth.sms

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.StoreData
import com.lansatec.core.mvi.makeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class EnterSmsModel(
    middleware: Set<(Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    private val sideEffectsFlow: MutableSharedFlow<Any>,
    enteredPhone: String,
    timeoutSeconds: Long
) : EnterSmsInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * With timeoutSeconds 60, the Timer.Set effect makes the reducer write 60 into
     * state.timeoutSeconds as soon as the store starts.
     */
    private val store = makeStore(
        data = StoreData(
            middleware = middleware,
            initState = EnterSmsReducer.initialState(
                enteredPhone = enteredPhone,
                timeoutSeconds = timeoutSeconds
            ),
            initEffects = listOf(
                EnterSmsEffect.Timer.Set(timeoutSeconds = timeoutSeconds)
            ),
            logger = logger,
            reducer = EnterSmsReducer(),
            dispatchers = dispatchers,
            actionToEffect = ::actionToEffect
        )
    )

    override val stateFlow: StateFlow<EnterSmsState>
        get() = store.stateFlow

    /**
     * Returns the injected flow itself; this class never emits into it.
     */
    override fun getSideEffects(): Flow<Any> = sideEffectsFlow

    override fun action(action: EnterSmsAction) {
        store.action(action)
    }

    /**
     * Each action maps to exactly one effect. RequestCode yields only Start, so Success and Error,
     * and all RequestToken effects, are not produced here.
     */
    private fun actionToEffect(action: EnterSmsAction): EnterSmsEffect =
        when (action) {
            is EnterSmsAction.SetCode -> EnterSmsEffect.SetCode(code = action.code)
            is EnterSmsAction.ParseSms -> EnterSmsEffect.ParseSms(sms = action.sms)
            EnterSmsAction.RequestCode -> EnterSmsEffect.RequestCode.Start
            EnterSmsAction.SnackbarShown -> EnterSmsEffect.SnackbarShown
        }
}
