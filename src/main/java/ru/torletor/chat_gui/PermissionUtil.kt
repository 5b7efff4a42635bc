/*
 * Checks one Android runtime permission through Dexter and runs a callback only after it is
 * granted. The three named helpers each fix one manifest permission and pass it to needPermission.
 * needPermission builds a Dexter request and attaches a listener that wraps the callback. That
 * listener does nothing on denial and continues the request instead of showing a rationale.
 */
package ru.torletor.chat_gui

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

object PermissionUtil {
    fun needWriteExternalPermission(context: Context, fragment: Fragment, onGranted: () -> Unit) {
        needPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, fragment, onGranted)
    }

    fun needReadExternalPermission(context: Context, fragment: Fragment, onGranted: () -> Unit) {
        needPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, fragment, onGranted)
    }

    fun needCameraPermission(context: Context, fragment: Fragment, onGranted: () -> Unit) {
        needPermission(context, Manifest.permission.CAMERA, fragment, onGranted)
    }

    fun needPermission(
        context: Context,
        permission: String?,
        fragment: Fragment,
        onGranted: () -> Unit
    ) {
        // onGranted is never called here directly; it runs only when Dexter reports a grant to the
        // listener, so callers should not assume it has run when this method returns.
        Dexter.withContext(context)
            .withPermission(permission)
            .withListener(
                SnackbarPermissionListener(fragment, onGranted)
            ).check()
    }

    class SnackbarPermissionListener(
        fragment: Fragment,
        private val onGranted: () -> Unit
    ) : PermissionListener {
        /**
         * A grant invokes the stored callback with no further checks.
         */
        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
            onGranted()
        }

        // Denial is ignored
        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {

        }

        override fun onPermissionRationaleShouldBeShown(
            permissionRequest: PermissionRequest,
            permissionToken: PermissionToken
        ) {
            // Continuing the token lets the system permission dialog appear without any rationale
            // being shown first.
            permissionToken.continuePermissionRequest()
        }
    }
}
