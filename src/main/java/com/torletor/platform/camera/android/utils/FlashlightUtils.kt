/*
 * Reports torch on/off to a callback once the delegate's camera is ready. A coroutine started at
 * the owner's STARTED state waits for the first true from cameraReadyFlow before reading camera.
 * It then observes torchState with the same owner and passes true only for TorchState.ON.
 */
package com.torletor.platform.camera.android.utils

import androidx.camera.core.TorchState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torletor.platform.camera.android.CameraXDelegate
import kotlinx.coroutines.flow.first

internal fun CameraXDelegate.observeTorchStateLiveData(
    lifecycleOwner: LifecycleOwner,
    onTorchState: (Boolean) -> Unit
) {
    lifecycleOwner.lifecycleScope.launchWhenStarted {
        cameraReadyFlow.first { it }
        val camera = requireNotNull(this@observeTorchStateLiveData.camera) { "Camera is not null after initialization" }
        camera.cameraInfo.torchState.observe(lifecycleOwner) {
            val isOn = it == TorchState.ON
            onTorchState(isOn)
        }
    }
}
