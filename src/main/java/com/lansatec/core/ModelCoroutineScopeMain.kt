/*
 * Coroutine scope that runs its work on the main dispatcher.
 */
package com.lansatec.core

import com.lansatec.core.coroutine.AppDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class ModelCoroutineScopeMain(dispatchers: AppDispatchers) : CoroutineScope {
    /**
     * SupervisorJob stops one failing child from cancelling the scope or its siblings.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.main
}
