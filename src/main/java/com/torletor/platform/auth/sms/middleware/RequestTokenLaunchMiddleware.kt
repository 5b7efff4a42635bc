package com.torletor.platform.auth.sms.middleware

import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Слушает изменения кода и запускает запрос токена при коде из 4 символов, при частых изменениях ничего не делаем
 */
internal class RequestTokenLaunchMiddleware :
    Function2<Flow<EnterSmsEffect>, Flow<EnterSmsState>, Flow<EnterSmsEffect>> {
    /**
     * Filtering comes before debounce, so only 4-character codes restart the 500 ms timer. A
     * pending 4-character code is still sent if the user then changes it to another length.
     */
    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        states: Flow<EnterSmsState>
    ): Flow<EnterSmsEffect> = effects
        .filterIsInstance<EnterSmsEffect.SetCode>()
        .filter { it.code.length == 4 }
        .debounce(500)
        .map { EnterSmsEffect.RequestToken.Start(it.code) }
}
