/*
 * Each state of the update screen, from the permission prompt through download progress to the
 * result; every state carries whether the update is required.
 */
package ru.torletor.update.impl.ui.state

internal sealed class UiState {
    data class PermissionsDialog(
        val requiredUpdate: Boolean,
        val versionCurrent: String,
        val versionNew: String,
        val description: String,
    ) : UiState()

    data class Inaction(
        val requiredUpdate: Boolean,
        val versionCurrent: String,
        val versionNew: String,
        val description: String,
    ) : UiState()

    /**
     * This and the later download states carry idDownload, which ties the pending, running, failed
     * and successful stages to one download.
     */
    data class PendingDownload(
        val idDownload: Long,
        val requiredUpdate: Boolean,
        val status: String,
    ) : UiState()

    data class Download(
        val idDownload: Long,
        val requiredUpdate: Boolean,
        val status: String,
        val progress: Float,
    ) : UiState()

    /**
     * reason is empty when no failure cause is given.
     */
    data class FailedDownload(
        val idDownload: Long,
        val requiredUpdate: Boolean,
        val status: String,
        val reason: String = "",
    ) : UiState()

    data class SuccessfulDownload(
        val idDownload: Long,
        val requiredUpdate: Boolean,
    ) : UiState()

    data class FirstUpdate(
        val requiredUpdate: Boolean,
    ) : UiState()
}
