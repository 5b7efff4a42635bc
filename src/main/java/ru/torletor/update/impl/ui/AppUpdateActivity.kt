/*
 * Hosts the app-update screen: it shows a Compose screen bound to AppUpdateViewModel and carries
 * out the commands that view model emits, such as asking for storage permission, opening system
 * settings, opening the downloads list, opening a downloaded file or closing. The view model is
 * built by an injected assisted factory from the UpdateInfo that start() puts into the launching
 * intent. onCreate starts collecting commands, then calls checkProcessStatus, then sets the
 * content. The permission result is passed back to the view model: a grant starts the download and
 * a denial opens its permission dialog.
 */
package ru.torletor.update.impl.ui

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.torletor.design.theme.LentaTheme
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.ui.compose.AppUpdateScreen
import ru.torletor.update.impl.ui.state.Commands
import java.io.File
import javax.inject.Inject

class AppUpdateActivity : Hilt_AppUpdateActivity() {

    @Inject
    lateinit var viewModelFactory: AppUpdateViewModelFactory.Factory

    /**
     * The extra is read lazily, on first access to viewModel, under the same key start() writes;
     * an intent without it yields null and the cast throws.
     */
    internal val viewModel: AppUpdateViewModel by viewModels {
        @Suppress("DEPRECATION")
        viewModelFactory.create(updateInfo = intent.getSerializableExtra("key_update_info") as UpdateInfo)
    }

    /**
     * Built in a field initializer so registration happens before the activity is started, which
     * the result API requires.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            viewModel.startDownload()
        } else {
            viewModel.openPermissionDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs in lifecycleScope, so it is cancelled with the activity; each command is
        // routed to exactly one method below.
        lifecycleScope.launch {
            viewModel.command.collect {
                when (it) {
                    Commands.CheckPermission -> requestPermission()
                    Commands.ProcessingPermission -> processingPermissionAfterCancel()
                    Commands.Finish -> finish()
                    Commands.OpenAppSettings -> openAppSettingsPermissions()
                    Commands.OpenDownloads -> openDirDownloaded()
                    is Commands.OpenFile -> openDownloadedAttachment(it.uri, it.mime)
                }
            }
        }

        viewModel.checkProcessStatus()

        setContent {
            LentaTheme {
                AppUpdateScreen(viewModel)
            }
        }
    }

    override fun onBackPressed() {
        // The view model is told first, then the default handling closes the activity.
        viewModel.closeScreen()
        super.onBackPressed()
    }

    /**
     * Called after a denial: if the system still allows a rationale the permission is requested
     * again; otherwise the prompt will not reappear, so app settings are the only place to grant
     * it.
     */
    fun processingPermissionAfterCancel() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission()
        } else {
            openAppSettingsPermissions()
        }
    }

    fun requestPermission() {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun openDownloadedAttachment(uri: Uri, mime: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // From Android N, passing a file: URI to another app throws, so file URIs are wrapped as
        // content URIs via the FileProvider authority; other schemes pass through unchanged.
        if (isNougatPlus()) {
            val fileUri = if ("file" == uri.scheme) FileProvider.getUriForFile(this, "ru.torletor.update.impl.provider", uri.toFile()) else uri
            intent.setDataAndType(fileUri, mime)
        } else {
            // Below N the URI is resolved to a filesystem path; if none is found, the intent falls
            // back to the downloads list action with no data set.
            getFilePath(uri)?.let {
                val fileUri = File(it).toUri()
                intent.setDataAndType(fileUri, mime)
            } ?: intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS)
        }
        startActivity(intent)
    }

    fun openDirDownloaded() {
        startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
    }

    fun openAppSettingsPermissions() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Reads the MediaStore DATA column of the first row; returns null when the query gives no
     * cursor or no rows, throws if the column is absent, and closes the cursor on every path.
     */
    fun getFilePath(uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, projection, null, null, null)
            if (cursor == null || !cursor.moveToFirst()) return null
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            return cursor.getString(columnIndex)
        } finally {
            cursor?.close()
        }
    }

    fun isNougatPlus(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    companion object {

        fun start(context: Context, updateInfo: UpdateInfo) {
            val intent = Intent(context, AppUpdateActivity::class.java)
            intent.putExtra("key_update_info", updateInfo)
            // NEW_TASK allows starting from a non-activity context; a required update also clears
            // the existing task so this screen stands alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (updateInfo.required) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
