/*
 * Reads codes out of SMS text: each ParseSms effect is reduced to its digit characters and, when
 * exactly four remain, becomes one SetCode effect. The states flow is ignored, and the work runs
 * on dispatchers.default.
 */
package com.torletor.platform.auth.sms.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

internal class ParseSmsMiddleware(
    private val dispatchers: AppDispatchers
) : (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> {
    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        states: Flow<EnterSmsState>
    ): Flow<EnterSmsEffect> {
        return effects.filterIsInstance<EnterSmsEffect.ParseSms>()
            .transformLatest {
                // The code is filled in only when the SMS contains exactly four digits
                emitAll(
                    it.sms.filter { it.isDigit() }
                        .let { onlyDigits ->
                            if (onlyDigits.length == 4) {
                                // For example, "Code: 12-34" keeps "1234" and yields
                                // SetCode("1234"), while "Code 12345" keeps five digits and falls
                                // to the empty branch.
                                flowOf(EnterSmsEffect.SetCode(onlyDigits))
                            } else {
                                // Any other digit count, including zero for an empty message,
                                // emits no effect at all.
                                emptyFlow()
                            }
                        }
                )
            }
            .flowOn(dispatchers.default)
    }
}
