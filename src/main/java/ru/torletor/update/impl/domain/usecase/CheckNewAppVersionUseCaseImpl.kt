/*
 * Fetches update info for the given version, then either opens the update screen or calls
 * onNoUpdate directly.
 */
package ru.torletor.update.impl.domain.usecase

import ru.torletor.update.api.domain.usecase.CheckNewAppVersionUseCase
import ru.torletor.update.impl.domain.navigation.Router
import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class CheckNewAppVersionUseCaseImpl(
    private val router: Router,
    private val repository: AppVersionUpdateRepository,
) : CheckNewAppVersionUseCase {

    override suspend fun invoke(appVersion: String, onNoUpdate: () -> Unit) {
        val updateInfo = repository.checkNewAppVersion(appVersion)

        if (updateInfo.available) {
            // onNoUpdate goes to the router instead of being called here, so on this path the
            // router decides when it runs.
            router.openAppUpdateScreen(updateInfo, onNoUpdate)
        } else {
            onNoUpdate()
        }
    }
}
