/*
 * Looks up the Hilt entry point from the application context on every call. LentaApplication.app
 * must already be set when it runs.
 */
package ru.torletor.lentochka.analytics

import dagger.hilt.android.EntryPointAccessors
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.di.HiltEntryPoint

object HiltEntryPointProvider : () -> HiltEntryPoint {
    override fun invoke(): HiltEntryPoint =
        EntryPointAccessors.fromApplication(
            LentaApplication.app.applicationContext,
            HiltEntryPoint::class.java
        )
}
