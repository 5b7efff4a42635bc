/*
 * Decides what follows a camera permission refusal, using a request counter kept in preferences:
 * Success(true) means the permission dialog was opened, Success(false) means only the counter
 * moved.
 */
package ru.torletor.core.domain

import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.prefs.PreferencesPersistentApi

class CameraPermissionNotGrantedUseCase(
    private val navigator: Navigator?,
    private val preferencesPersistentApi: PreferencesPersistentApi,
) {
    suspend fun execute(): UseCaseResult<Boolean> {
        // A stored count of 0 or 1 is bumped instead; from 2 upward each call opens the dialog and
        // leaves the counter unchanged.
        return if (preferencesPersistentApi.getCameraPermissionRequestCounter() > 1) {
            navigator?.let {
                it.cameraPermissionRequestDialog()
                UseCaseResult.Success(true)
            } ?: UseCaseResult.Error("NavigatorImpl = null")
        } else {
            preferencesPersistentApi.incrementAndSaveCameraPermissionRequestCounter()
            UseCaseResult.Success(false)
        }
    }
}
