/*
 * Reports whether the stored updated flag is set, and clears it when it is.
 */
package ru.torletor.update.impl.domain.usecase

import ru.torletor.update.api.domain.usecase.AppHasBeenUpdatedUseCase
import ru.torletor.update.impl.domain.repository.AppVersionUpdateRepository

class AppHasBeenUpdatedUseCaseImpl(
    private val repository: AppVersionUpdateRepository,
) : AppHasBeenUpdatedUseCase {

    override fun invoke(): Boolean {
        val hasBeenUpdated = repository.checkHasBeenUpdated()
        if (hasBeenUpdated) {
            // Clearing it here makes the next call return false, so true is seen once per set.
            repository.changeFlagWasUpdatedToFalse()
        }
        return hasBeenUpdated
    }
}
