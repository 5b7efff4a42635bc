/*
 * Drives the app update screen, exposing a UiState flow for the UI to render and a command flow
 * for actions the UI must carry out, such as checking permissions, opening the file and finishing.
 * A download first removes any earlier one, then queues the update URL with the system
 * DownloadManager and saves its id through a use case. A coroutine then reads that saved id once a
 * second, queries its status and maps each status to a UiState, stopping on failure or success.
 * The saved id is the shared state, and zero means no download, so it must be written before
 * polling starts.
 */
package ru.torletor.update.impl.ui

import android.app.DownloadManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import ru.torletor.update.impl.R
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.domain.navigation.Router
import ru.torletor.update.impl.domain.usecase.GetLastDownloadIdUseCase
import ru.torletor.update.impl.domain.usecase.IsFirstUpdateUseCase
import ru.torletor.update.impl.domain.usecase.NotFirstUpdateUseCase
import ru.torletor.update.impl.domain.usecase.SetKeyLastDownloadUseCase
import ru.torletor.update.impl.ui.state.Commands
import ru.torletor.update.impl.ui.state.UiState

/**
 * isFirstUpdateUseCase is a plain constructor parameter rather than a property, because only init
 * reads it.
 */
internal class AppUpdateViewModel(
    private val updateInfo: UpdateInfo,
    private val downloadManager: DownloadManager,
    private val notFirstUpdateUseCase: NotFirstUpdateUseCase,
    private val getLastDownloadIdUseCase: GetLastDownloadIdUseCase,
    private val setKeyLastDownloadUseCase: SetKeyLastDownloadUseCase,
    isFirstUpdateUseCase: IsFirstUpdateUseCase,
    private val resources: Resources,
    private val router: Router
) : ViewModel() {

    /**
     * Starts as FirstUpdate carrying only the required flag; init replaces it with Inaction when
     * this is not the first update.
     */
    private val _state = MutableStateFlow<UiState>(UiState.FirstUpdate(updateInfo.required))

    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Has no replay and no buffer, so an emit made while nothing collects is dropped rather than
     * delivered later.
     */
    private val _command = MutableSharedFlow<Commands>()

    val command: SharedFlow<Commands> = _command.asSharedFlow()

    init {
        // Runs once per ViewModel instance; updateIsClear later makes the same switch after
        // recording that the first update has been handled.
        if (isFirstUpdateUseCase().not()) {
            toInactionState()
        }
    }

    /**
     * Order matters: downloadData saves the new id, and checkProcessStatus skips polling while the
     * saved id is 0, so polling must come after the enqueue.
     */
    fun startDownload() {
        removeLastDownload()
        val uri = updateInfo.url.toUri()
        downloadData(uri)
        checkProcessStatus()
    }

    fun openPermissionDialog() {
        _state.value = UiState.PermissionsDialog(
            requiredUpdate = updateInfo.required,
            versionCurrent = updateInfo.versionCurrent,
            versionNew = updateInfo.versionNew,
            description = updateInfo.description
        )
    }

    fun closeDialog() {
        _state.value = UiState.Inaction(
            requiredUpdate = updateInfo.required,
            versionCurrent = updateInfo.versionCurrent,
            versionNew = updateInfo.versionNew,
            description = updateInfo.description
        )
    }

    /**
     * Only asks the collector to check the permission; the outcome comes back through other calls
     * such as requestPermission or startDownload.
     */
    fun checkPermissionAndDownload() {
        viewModelScope.launch {
            _command.emit(Commands.CheckPermission)
        }
    }

    /**
     * Both steps run in one coroutine, so the state falls back to Inaction, closing any dialog,
     * before ProcessingPermission is emitted.
     */
    fun requestPermission() {
        viewModelScope.launch {
            _state.emit(
                UiState.Inaction(
                    requiredUpdate = updateInfo.required,
                    versionCurrent = updateInfo.versionCurrent,
                    versionNew = updateInfo.versionNew,
                    description = updateInfo.description
                )
            )
            _command.emit(Commands.ProcessingPermission)
        }
    }

    fun openDownloadedFile(idDownload: Long) {
        viewModelScope.launch {
            // Returns without emitting if DownloadManager has no URI or MIME type for this id, so
            // the UI receives no command in that case.
            val uri = downloadManager.getUriForDownloadedFile(idDownload) ?: return@launch
            val mime = downloadManager.getMimeTypeForDownloadedFile(idDownload) ?: return@launch
            _command.emit(Commands.OpenFile(uri = uri, mime = mime))
        }
    }

    fun cancelCurrentDownload() {
        // Runs at once on the caller's thread; only the switch back to Inaction is launched.
        removeLastDownload()
        viewModelScope.launch {
            _state.value = UiState.Inaction(
                requiredUpdate = updateInfo.required,
                versionCurrent = updateInfo.versionCurrent,
                versionNew = updateInfo.versionNew,
                description = updateInfo.description
            )
        }
    }

    fun closeScreen() {
        viewModelScope.launch {
            // The router call is made before Finish is emitted, within the same coroutine.
            router.closeAppUpdateScreen()
            _command.emit(Commands.Finish)
        }
    }

    fun updateIsClear() {
        notFirstUpdateUseCase()
        toInactionState()
    }

    private fun toInactionState() {
        viewModelScope.launch {
            _state.value = UiState.Inaction(
                requiredUpdate = updateInfo.required,
                versionCurrent = updateInfo.versionCurrent,
                versionNew = updateInfo.versionNew,
                description = updateInfo.description
            )
        }
    }

    /**
     * Any exception from remove is swallowed. The finally block resets the saved id to 0 in every
     * case, so the next checkProcessStatus will not poll an old download.
     */
    fun removeLastDownload() {
        try {
            downloadManager.remove(getLastDownloadIdUseCase())
        } catch (e: Exception) {
        } finally {
            clearKeyLastDownload()
        }
    }

    private fun clearKeyLastDownload() {
        setKeyLastDownloadUseCase(0)
    }

    fun checkProcessStatus() {
        // A saved id of 0 means nothing is queued, so no polling coroutine starts. A started poll
        // lives in viewModelScope until a terminal status arrives or the ViewModel is cleared.
        if (getLastDownloadIdUseCase() != 0L) {
            viewModelScope.launch {
                // Polls the download status until it has failed or succeeded
                tickerFlow(block = { downloadStatus() })
                    .takeWhile { it != DownloadManager.STATUS_FAILED && it != DownloadManager.STATUS_SUCCESSFUL }
                    .collect()
            }
        }
    }

    private fun downloadStatus(): Int {
        // Stays PENDING when the cursor has no row for the id, so polling goes on and the state is
        // left as it was.
        var status = DownloadManager.STATUS_PENDING
        val idDownload = getLastDownloadIdUseCase()
        val query: DownloadManager.Query = DownloadManager.Query().setFilterById(idDownload)
        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val reason: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
            // Progress, status and reason are read from the same row before the cursor is closed
            // below.
            val progress = updateProgress(cursor)
            processingStatus(status, reason, idDownload, progress)
        }

        cursor.close()
        return status
    }

    private fun updateProgress(cursor: Cursor): Float {
        val downloadedBytesSoFar = cursor.getFloat(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
        val totalBytes = cursor.getFloat(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        // DownloadManager reports the total size as -1 until it is known, so the ratio is replaced
        // by 0. For example, 2,500,000 of 10,000,000 bytes gives 0.25.
        if (totalBytes <= 0f) return 0f
        val result = downloadedBytesSoFar / totalBytes
        // Caps the ratio at 1 so that a downloaded count above the reported total cannot push the
        // progress bar past full.
        return if (result <= 1f) result else 1f
    }

    private fun downloadData(uri: Uri) {
        // The system notification stays visible during the download, and metered and roaming
        // networks are both allowed.
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        val idDownload = downloadManager.enqueue(request)
        // This saved id is what removeLastDownload and every later status poll read.
        setKeyLastDownloadUseCase(idDownload)
    }

    private fun processingStatus(status: Int, reason: Int, idDownload: Long, progress: Float) {
        // RUNNING and PAUSED both produce a Download state with progress. They differ only in the
        // status text: a fixed loading string for RUNNING, and the pause reason for PAUSED.
        when (status) {
            DownloadManager.STATUS_FAILED -> createDownloadFailedState(reason, idDownload)
            DownloadManager.STATUS_SUCCESSFUL -> createDownloadSuccessState(idDownload)
            DownloadManager.STATUS_RUNNING -> createDownloadState(idDownload, progress)
            DownloadManager.STATUS_PAUSED -> createDownloadProgressState(
                reason = reason,
                idDownload = idDownload,
                progress = progress
            )
            DownloadManager.STATUS_PENDING -> createDownloadPendingState(idDownload)
            else -> createUnknownState(idDownload)
        }
    }

    private fun createDownloadSuccessState(idDownload: Long) {
        // The id is kept in the state so that the UI can pass it back to openDownloadedFile.
        _state.value = UiState.SuccessfulDownload(idDownload = idDownload, requiredUpdate = updateInfo.required)
    }

    private fun createDownloadState(idDownload: Long, progress: Float) {
        val stringLoading = resources.getString(R.string.app_update_status_loading)
        _state.value = UiState.Download(
            idDownload = idDownload,
            requiredUpdate = updateInfo.required,
            status = stringLoading,
            progress = progress
        )
    }

    private fun createDownloadPendingState(idDownload: Long) {
        val stringPending = resources.getString(R.string.app_update_status_pending)
        _state.value = UiState.PendingDownload(
            idDownload = idDownload,
            requiredUpdate = updateInfo.required,
            status = stringPending
        )
    }

    private fun createDownloadProgressState(reason: Int, idDownload: Long, progress: Float) {
        // Keeps the last computed progress so the bar does not reset while the download is paused.
        _state.value = UiState.Download(
            idDownload = idDownload,
            requiredUpdate = updateInfo.required,
            status = getReasonPausedDownload(reason = reason),
            progress = progress
        )
    }

    private fun createDownloadFailedState(reason: Int, idDownload: Long) {
        val reasonError = getReasonErrorDownload(reason)
        // Holds two texts: a generic error status and a specific reason taken from the
        // COLUMN_REASON value.
        _state.value = UiState.FailedDownload(
            idDownload = idDownload,
            requiredUpdate = updateInfo.required,
            status = resources.getString(R.string.app_update_status_error),
            reason = reasonError
        )
    }

    private fun createUnknownState(idDownload: Long) {
        // An unrecognized status is treated as a failure with no reason text. Because takeWhile
        // only stops on FAILED or SUCCESSFUL, polling continues.
        _state.value = UiState.FailedDownload(
            idDownload = idDownload,
            requiredUpdate = updateInfo.required,
            status = resources.getString(R.string.app_update_status_unknown)
        )
    }

    /**
     * Any reason not listed is shown as its raw number; for example, reason 7 becomes the text
     * "7".
     */
    private fun getReasonPausedDownload(reason: Int): String = when (reason) {
        DownloadManager.PAUSED_QUEUED_FOR_WIFI -> resources.getString(R.string.app_update_paused_queued_wifi)
        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> resources.getString(R.string.app_update_paused_waiting_network)
        DownloadManager.PAUSED_WAITING_TO_RETRY -> resources.getString(R.string.app_update_paused_waiting_retry)
        DownloadManager.PAUSED_UNKNOWN -> resources.getString(R.string.app_update_paused_unknown)
        else -> reason.toString()
    }

    /**
     * Any error code not listed is shown as its raw number in the same way.
     */
    private fun getReasonErrorDownload(reason: Int): String = when (reason) {
        DownloadManager.ERROR_CANNOT_RESUME -> resources.getString(R.string.app_update_error_cannot_resume)
        DownloadManager.ERROR_DEVICE_NOT_FOUND -> resources.getString(R.string.app_update_error_sdcard_not_found)
        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> resources.getString(R.string.app_update_error_file_allready_exists)
        DownloadManager.ERROR_FILE_ERROR -> resources.getString(R.string.app_update_error_file)
        DownloadManager.ERROR_HTTP_DATA_ERROR -> resources.getString(R.string.app_update_error_data)
        DownloadManager.ERROR_INSUFFICIENT_SPACE -> resources.getString(R.string.app_update_error_space_insufficient)
        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> resources.getString(R.string.app_update_error_redirects)
        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> resources.getString(R.string.app_update_error_code_unknown)
        DownloadManager.ERROR_UNKNOWN -> resources.getString(R.string.app_update_error_unknown)
        else -> reason.toString()
    }

    // Emits the result of block once per second, forever
    private fun tickerFlow(block: suspend () -> Int): Flow<Int> = flow {
        // block runs before the first delay, so the first status is read as soon as collection
        // starts. The loop ends only when takeWhile stops collecting or the coroutine is
        // cancelled.
        while (true) {
            emit(block())
            delay(1000)
        }
    }

}
