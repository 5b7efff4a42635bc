/*
 * Provides a coroutine scope whose coroutines run on the dispatcher AppDispatchers gives as main.
 */
package com.torletor.platform.mvi.model

import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ModelCoroutineScopeMain(
    dispatchers: AppDispatchers,
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + dispatchers.main
}
