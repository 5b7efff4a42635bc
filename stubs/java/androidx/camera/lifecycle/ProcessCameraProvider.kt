// Stand-in for CameraX lifecycle (androidx.camera:camera-lifecycle; no registry serves it): binds
// use cases to a camera that delivers no frames.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.NoFramesCamera
import androidx.camera.core.UseCaseGroup
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = mutableMapOf<LifecycleOwner, Camera>()

    /**
     * Ignores the selector and use cases, where CameraX opens the chosen camera and runs the use
     * cases.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, group: UseCaseGroup): Camera =
        bound.getOrPut(owner) { NoFramesCamera() }

    fun unbindAll() {
        bound.clear()
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
