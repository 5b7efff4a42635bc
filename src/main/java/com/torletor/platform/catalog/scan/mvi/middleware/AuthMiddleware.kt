/*
 * Turns the data source's authorization stream into AuthStatusChanged effects, so changes in
 * sign-in status enter the effect stream without any user action.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class AuthMiddleware(
    private val dataSource: AuthStatusDataSource
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    /**
     * Both incoming flows are ignored; the output is driven only by isAuthorizedFlow.
     */
    override fun invoke(
        effects: Flow<ScanEffect>,
        states: Flow<ScanState>
    ): Flow<ScanEffect> = dataSource.isAuthorizedFlow().mapLatest {
        ScanEffect.AuthStatusChanged(it)
    }
}
