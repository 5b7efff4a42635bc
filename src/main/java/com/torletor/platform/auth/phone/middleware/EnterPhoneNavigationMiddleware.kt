/*
 * Turns navigation effects into router calls. Each Navigate effect opens one screen. EnterSms
 * opens the SMS screen with the phone input read from the states flow, and WebView opens a web
 * page with the effect's own title and url. The router calls run on the main dispatcher, and the
 * stream's result is passed through emptyFlatMap.
 */
package com.torletor.platform.auth.phone.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneEffect
import com.torletor.platform.auth.phone.EnterPhoneState
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

internal class EnterPhoneNavigationMiddleware(
    private val router: Router,
    private val dispatchers: AppDispatchers
) : (Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<EnterPhoneEffect> {
    override fun invoke(
        effects: Flow<EnterPhoneEffect>,
        states: Flow<EnterPhoneState>
    ): Flow<EnterPhoneEffect> {
        // Only Navigate effects get past this filter, and the when below handles both of its
        // subtypes, EnterSms and WebView.
        return effects
            .filterIsInstance<EnterPhoneEffect.Navigate>()
            .onEach { effect ->
                when (effect) {
                    is EnterPhoneEffect.Navigate.EnterSms -> {
                        // The EnterSms effect carries only the timeout, so the phone number comes
                        // from the first value the states flow emits once this effect arrives.
                        val state = states.first()
                        router.navigate(
                            AuthCommand.OpenEnterSms(
                                enterSmsSource = EnterSmsSource.LOGIN,
                                phoneNumber = state.phoneInput,
                                timeViewSeconds = effect.timeoutSeconds
                            )
                        )
                    }
                    is EnterPhoneEffect.Navigate.WebView -> {
                        // Title and url come straight from the effect, and no state is read.
                        router.navigate(
                            AuthCommand.OpenWeb(
                                title = effect.title,
                                url = effect.url
                            )
                        )
                    }
                }
            }
            .flowOn(dispatchers.main)
            .emptyFlatMap()
    }
}
