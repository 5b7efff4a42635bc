/*
 * Hosts the barcode scanner screen, a CameraX preview inside Compose content, and reports camera
 * permission, torch state and scanned codes to ScanViewModel as ScanEffect values. A scanned
 * barcode turns scanning off and is added to history. Torch side effects from the view model go
 * back to the camera. The scan area passes from the Compose content to the analyzer through a
 * local variable captured in onCreateView.
 */
package com.torletor.platform.catalog.scan

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.lansatec.core.kotlin.delegate.unsafeLazy
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.camera.android.CameraXDelegate
import com.torletor.platform.camera.android.barcode.BarcodeType
import com.torletor.platform.camera.android.utils.ScanViewArea
import com.torletor.platform.camera.android.utils.observeTorchStateLiveData
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanSideEffect
import com.torletor.platform.catalog.scan.ui.ScanScreenContent
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.entity.TypedBarcode
import kotlinx.coroutines.flow.onEach

class ScanFragment : Fragment() {
    /**
     * Resolved lazily, so requireContext runs only when the view model is first requested, after
     * the fragment is attached.
     */
    private val viewModelFactory: ScanComponent.Factory by unsafeLazy {
        val scanComponentFactory = (requireContext().applicationContext as Application)
            .getComponent(CatalogApi::class.java).scanComponentFactory
        scanComponentFactory
    }

    /**
     * A missing argument makes getSerializable return null and throws IllegalArgumentException; a
     * value of another type fails the cast with ClassCastException.
     */
    private val source: ScanSource by unsafeLazy {
        requireArguments().getSerializable(SOURCE_ARGUMENT)?.let { it as ScanSource }
            ?: throw IllegalArgumentException("Arguments is required parameter for ${ScanSource::class.java.name}")
    }
    private val viewModel: ScanViewModel by viewModels { ScanViewModelFactory(viewModelFactory) }

    /**
     * Registered during construction, because the Activity Result API needs registration before
     * the fragment starts; the dialog's answer is forwarded unchanged as CameraPermissionGranted.
     */
    private val requestLocationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.effect(ScanEffect.Camera.CameraPermissionGranted(isGranted))
    }

    private val checkCameraPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private var cameraXDelegate: CameraXDelegate? = null

    /**
     * When the permission is already held, no dialog is shown and true is reported at once.
     */
    private fun requestCameraPermission() {
        if (!checkCameraPermissionGranted) {
            requestLocationPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            viewModel.effect(ScanEffect.Camera.CameraPermissionGranted(true))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on first creation, not when the fragment or its view is recreated.
        if (savedInstanceState == null) {
            viewModel.logScreenShown(source)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scan area reported by the compose content, read by the barcode analyzer
        var currentScanAreaView: ScanViewArea? = null
        val previewView = PreviewView(requireContext())
        val types = listOf(
            BarcodeType.BARCODE
        )
        cameraXDelegate = CameraXDelegate(
            CameraXDelegate.Dependencies(
                fragment = this,
                previewView = previewView,
                barcodeTypes = types,
                barcodeAnalyzerFactory = viewModel.barcodeAnalyzerFactory,
                imageAnalyzerCallbacks = BarcodeAnalyzerFactory.Callbacks(
                    scanViewArea = { currentScanAreaView ?: ScanViewArea(IntArray(2), 0, 0) },
                    isScanningAllowed = { viewModel.isScanAllowed },
                    onResult = { barcode: TypedBarcode ->
                        viewModel.isScanAllowed = false
                        viewModel.effect(ScanEffect.History.AddToHistory(barcode.code))
                    },
                ),
                onCameraInitException = { },
            )

        ).apply {
            // Passes the camera's actual torch state to the view model as flashlight enabled or
            // disabled effects, scoped to the view lifecycle.
            observeTorchStateLiveData(viewLifecycleOwner) {
                if (it)
                    viewModel.effect(ScanEffect.Camera.FlashlightEnabled)
                else
                    viewModel.effect(ScanEffect.Camera.FlashlightDisabled)
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // The trailing lambda stores each scan area the content reports, and the analyzer
                // reads it.
                ScanScreenContent(
                    previewView,
                    cameraXDelegate,
                    viewModel
                ) { currentScanAreaView = it }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestCameraPermission()
        viewModel.sideEffectsFlow
            .onEach(::handleSideEffects)
            .launchWhenStarted(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Both effects read the permission again, so a change made while the screen was paused,
        // for example in system settings, reaches the view model on return.
        viewModel.effect(ScanEffect.Navigation.ScreenResumed(checkCameraPermissionGranted))
        viewModel.effect(ScanEffect.Camera.CameraPermissionGranted(checkCameraPermissionGranted))
    }

    override fun onDestroyView() {
        // Releases the delegate made in onCreateView; the null check turns the repeat in onDestroy
        // into a no-op.
        cameraXDelegate?.clear()
        cameraXDelegate = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        cameraXDelegate?.clear()
        cameraXDelegate = null
        super.onDestroy()
    }

    private fun handleSideEffects(sideEffect: ScanSideEffect) {
        when (sideEffect) {
            // Torch commands go through the bound camera's CameraControl; when there is no
            // delegate or camera yet they are dropped, and other side effects are ignored here.
            ScanSideEffect.FlashlightEnable -> cameraXDelegate?.camera?.cameraControl?.enableTorch(true)
            ScanSideEffect.FlashlightDisable -> cameraXDelegate?.camera?.cameraControl?.enableTorch(false)
            else -> {}
        }
    }

    companion object {
        fun newInstance(source: ScanSource): ScanFragment = ScanFragment().apply {
            // The source is read back with getSerializable, so ScanSource has to be Serializable
            // for the lazy source property to find it.
            arguments = bundleOf(
                SOURCE_ARGUMENT to source
            )
        }
    }
}

private const val SOURCE_ARGUMENT = "SOURCE_ARGUMENT"
