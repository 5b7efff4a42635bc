/*
 * Supplies a fresh CoroutineScope on each injection. It has a SupervisorJob, so one failing child
 * coroutine does not cancel its siblings.
 */
package ru.torletor.di.modules

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
class CoroutineScopeModule {

    @Provides
    fun provideBaseActivityScope(): CoroutineScope = CoroutineScope(SupervisorJob())
}
