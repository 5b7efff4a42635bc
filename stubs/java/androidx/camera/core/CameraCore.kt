// Stand-in for CameraX core (androidx.camera:camera-core; no registry serves it): a camera device
// can't be had here, so a bound camera delivers no frames, and its torch only records its state.
package androidx.camera.core

import android.media.Image
import android.util.Rational
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor

object TorchState {
    const val OFF = 0
    const val ON = 1
}

interface CameraInfo {
    val torchState: LiveData<Int>
}

interface CameraControl {
    fun enableTorch(torch: Boolean)
}

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

/** The one camera a lifecycle is bound to: the torch is its only state. */
internal class NoFramesCamera : Camera, CameraInfo, CameraControl {
    private val torch = MutableLiveData(TorchState.OFF)
    override val torchState: LiveData<Int> get() = torch
    override val cameraInfo: CameraInfo get() = this
    override val cameraControl: CameraControl get() = this
    /**
     * Only posts the new state and returns nothing, where CameraX's enableTorch returns a
     * ListenableFuture that completes once the torch has switched.
     */
    override fun enableTorch(torch: Boolean) {
        this.torch.postValue(if (torch) TorchState.ON else TorchState.OFF)
    }
}

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val imageInfo: ImageInfo
    val image: Image?
    override fun close()
}

abstract class UseCase

class ViewPort(val aspectRatio: Rational, val rotation: Int)

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    var analyzer: Analyzer? = null
        private set
    var executor: Executor? = null
        private set

    /**
     * Only keeps the executor and analyzer, which nothing here calls, where CameraX runs the
     * analyzer on that executor for each camera frame.
     */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    class Builder {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST

        fun setBackpressureStrategy(strategy: Int) = apply { this.strategy = strategy }

        fun build() = ImageAnalysis(strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}

class UseCaseGroup private constructor(val useCases: List<UseCase>, val viewPort: ViewPort?) {
    class Builder {
        private val useCases = mutableListOf<UseCase>()
        private var viewPort: ViewPort? = null

        fun addUseCase(useCase: UseCase) = apply { useCases.add(useCase) }

        fun setViewPort(viewPort: ViewPort) = apply { this.viewPort = viewPort }

        fun build() = UseCaseGroup(useCases.toList(), viewPort)
    }
}
