package com.torletor.platform.camera.android

import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.camera.android.barcode.BarcodeType

import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Класс для управления камерой через CameraX API.
 *
 * @property dependencies Зависимости для камеры.
 */
internal class CameraXDelegate(
    private val dependencies: Dependencies
) {

    /** Флаг, указывающий, инициализирована ли камера. */
    private var initialized = false

    /** Исполнитель для операций камеры. */
    private var cameraExecutor: ExecutorService? = null

    /** Камера. */
    var camera: Camera? = null
        private set

    /** StateFlow для готовности камеры. */
    private val mutableCameraReadyFlow = MutableStateFlow(false)

    /** Поток для готовности камеры. */
    val cameraReadyFlow: Flow<Boolean> = mutableCameraReadyFlow.asStateFlow()

    /** Размер отображаемого экрана. Зависит от версии Android. */
    val displaySize by lazy {
        // The first access needs an attached fragment on R and above, and a previewView already
        // shown on a display on older versions.
        val (width, height) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = dependencies.fragment.requireContext()
                    .getSystemService(WindowManager::class.java)!!
                    .currentWindowMetrics
                windowMetrics.bounds.width() to windowMetrics.bounds.height()
            } else {
                @Suppress("DEPRECATION")
                val realMetrics = DisplayMetrics().apply {
                    dependencies.previewView.display.getRealMetrics(this)
                }
                realMetrics.widthPixels to realMetrics.heightPixels
            }

        Size(width, height)
    }

    /** Анализатор изображений для баркодов. */
    val barcodeAnalyzer: ImageAnalysis.Analyzer by unsafeLazy {
        // The analyzer is created on first access, from setAnalyzer on the main thread, so every
        // later bind reuses the same instance.
        dependencies.barcodeAnalyzerFactory.create(
            context = dependencies.fragment.requireContext(),
            displaySize = displaySize,
            barcodeTypes = dependencies.barcodeTypes,
            callbacks = dependencies.imageAnalyzerCallbacks
        )
    }

    /** Метод для очистки ресурсов камеры. */
    fun clear(): Unit? = cameraExecutor?.run {
        // A bound camera has its analyzer; it is released on the analysis thread, after the frame it may be reading.
        camera?.let { execute { (barcodeAnalyzer as? Closeable)?.close() } }
        shutdown()
    }

    /** Метод для инициализации камеры. */
    fun initCamera() {
        // Only the first call starts the camera; later calls do nothing.
        if (!initialized) {
            initialized = true

            startCamera()
        }
    }

    /** Метод для запуска камеры. Ошибки привязки передаются в [Dependencies.onCameraInitException]. */
    fun startCamera() {
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Запускаем камеру
        val cameraProviderFuture = ProcessCameraProvider.getInstance(dependencies.fragment.requireContext())
        // The listener runs on the main executor because bindToLifecycle must be called on the
        // main thread.
        cameraProviderFuture.addListener(
            {
                // Используем CameraProvider для связки жизненного цикла камеры с жизненным циклом хоста
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                // Создаем превью
                val preview = Preview.Builder()
                    .build()
                    .apply {
                        setSurfaceProvider(dependencies.previewView.surfaceProvider)
                    }

                try {
                    // The executor is assigned before the listener is registered, so this is
                    // non-null here. Any failure in this block goes to onCameraInitException
                    // instead of being thrown.
                    val executor = requireNotNull(cameraExecutor) { "Camera executor is initialized in startCamera()" }
                    // viewPort is null until the view is attached and laid out with a non-zero
                    // size. Binding cannot continue without it, so this case is reported as an
                    // init error.
                    val viewPort = requireNotNull(dependencies.previewView.viewPort) {
                        "View must be attached and its width/height must be non-zero"
                    }

                    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy.
                    // Analysis then always works on a recent frame instead of a growing backlog.
                    val analysisUseCase = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                        .apply {
                            setAnalyzer(executor, barcodeAnalyzer)
                        }

                    // Создаем группу юзкейсов
                    val useCaseGroup = UseCaseGroup.Builder()
                        .addUseCase(preview)
                        .addUseCase(analysisUseCase)
                        .setViewPort(viewPort)
                        .build()

                    // Привязываем их к жизненному циклу хоста
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    cameraProvider.apply {
                        // Отключаем все связки и связываем юскейс группу с провайдером и селектором
                        unbindAll()
                        // The camera opens and closes with the fragment's lifecycle.
                        camera = bindToLifecycle(
                            dependencies.fragment,
                            cameraSelector,
                            useCaseGroup
                        )
                    }

                    // Отправляем сигнал готовности камеры
                    mutableCameraReadyFlow.tryEmit(true)
                } catch (e: Exception) {
                    dependencies.onCameraInitException.invoke(e)
                }
            },
            ContextCompat.getMainExecutor(dependencies.fragment.requireContext())
        )
    }

    /**
     * Класс для хранения зависимостей, используемых в [CameraXDelegate].
     *
     * @property fragment Фрагмент, в котором используется [CameraXDelegate].
     * @property previewView [PreviewView], используемый для отображения кадров с камеры.
     * @property barcodeTypes Список типов баркодов.
     * @property barcodeAnalyzerFactory Фабрика анализаторов баркодов.
     * @property imageAnalyzerCallbacks Коллбэки анализатора.
     * @property onCameraInitException Коллбэк на получение ошибки инициализации камеры
     */
    data class Dependencies(
        val fragment: Fragment,
        val previewView: PreviewView,
        val barcodeTypes: List<BarcodeType>,
        val barcodeAnalyzerFactory: BarcodeAnalyzerFactory,
        val imageAnalyzerCallbacks: BarcodeAnalyzerFactory.Callbacks,
        val onCameraInitException: (exception: Exception) -> Unit
    )
}
