/*
 * Scans a barcode with the camera and returns it to the calling activity as a result. onResume
 * calls startCapturing, whose first call only builds the CameraSource and detector and registers a
 * surface callback. That callback's surfaceCreated calls startCapturing again, which then starts
 * the camera on the preview surface. On the first detection, work is posted to the main thread to
 * stop the camera, put the value into the result and finish. onPause releases the source and
 * clears it, so the next resume rebuilds everything. A menu item instead returns a flag asking the
 * caller to open the scan history.
 */
package ru.torletor.lentochka

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceHolder

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import java.io.IOException

import ru.torletor.lentochka.utils.getBaseActivity
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.setFontForMenu
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentScanerBinding

import timber.log.Timber

class ScannerActivity : AppCompatActivity() {

    private lateinit var binding: FragmentScanerBinding
    /**
     * Null until createCameraSource runs and again after onPause releases it; startCapturing uses
     * this to choose between building and starting.
     */
    private var cameraSource: CameraSource? = null
    /**
     * Kept so a rebuilt source can first remove the old callback. Without that, every rebuild
     * would add another one, and each surfaceCreated would call startCapturing once per added
     * callback.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null
    /**
     * Set at the first detection and never reset here. It stops later frames, which keep arriving
     * until the posted stop runs, from posting a second result.
     */
    private var barcodeFound: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentScanerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px)
        binding.toolbar.overflowIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    private fun createCameraSource() {

        val detector = BarcodeDetector.Builder(this)
            .build()
        cameraSource = CameraSource.Builder(this, detector)
            .setAutoFocusEnabled(true)
            .apply {
                // CameraSource asks for a 1920x1080 preview and uses the supported size closest to
                // it.
                setRequestedPreviewSize(1920, 1080)
            }
            .build()

        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                // Drops every frame after the first hit, before any array is read.
                if (barcodeFound) return
                val barcodes: SparseArray<Barcode> = detections.detectedItems
                if (barcodes.size() > 0) {
                    barcodeFound = true
                    // stop, setResult and finish run on the main thread, not on the thread that
                    // delivers detections.
                    Handler(Looper.getMainLooper()).post {
                        try {
                            cameraSource?.stop()
                            // When several codes are in frame, only the one at index 0 of the
                            // array is returned.
                            val barCode = barcodes.valueAt(0)
                            val barCodeValue = barCode.displayValue.toString()
                            val intent = Intent()
                            intent.putExtra(REQUEST_BARCODE_RESULT, barCodeValue)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } catch (e: NullPointerException) {
                            Timber.e(e)
                        }
                    }
                }
            }
        })

        // The old source's callback is taken off the holder before this build's callback is added.
        surfaceCallback?.let { binding.cameraview.holder?.removeCallback(it) }
        val callback = object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                startCapturing()
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) {
            }

            // The source is stopped but kept; the next surfaceCreated restarts that same source
            // through startCapturing.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource?.stop()
            }
        }
        surfaceCallback = callback
        binding.cameraview.holder?.addCallback(callback)
    }

    private fun startCapturing() {
        if (cameraSource == null) createCameraSource()
        else {
            try {
                // start needs the surface to exist; startCapturing runs it only when a source
                // already exists, as on the surfaceCreated call after a build.
                cameraSource?.start(binding.cameraview.holder)
            } catch (e: IOException) {
                // Both failure paths show the same alert. If getBaseActivity returns null, the
                // error is only logged.
                getBaseActivity()?.showAlertMessage(getString(R.string.camera_init_error))
                Timber.e(e)
            } catch (e: RuntimeException) {
                getBaseActivity()?.showAlertMessage(getString(R.string.camera_init_error))
                Timber.e(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startCapturing()
        getBaseActivity()?.hideSoftKeyboard(this)
    }

    override fun onPause() {
        super.onPause()
        val handler = Handler(Looper.getMainLooper())
        // Posted, so the release runs after onPause returns. Clearing the field forces the next
        // startCapturing to build a fresh source.
        handler.post {
            cameraSource?.apply {
                release()
                cameraSource = null
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scanner_menu, menu)
        menu.setFontForMenu(this)

        // When the user is logged out, every item is hidden, but the menu is still created because
        // the method returns true.
        for (i in 0 until menu.size()) {
            if (!isLoggedIn()) {
                menu.getItem(i).isVisible = false
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.showScanHistory -> {
                val intent = Intent()
                // The result is RESULT_OK with this boolean extra and no barcode extra, so the
                // caller tells the two results apart by which key is present.
                intent.putExtra(REQUEST_START_HISTORY_SCREEN, true)
                setResult(Activity.RESULT_OK, intent)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Extra keys the calling activity reads from the returned intent.
         */
        const val REQUEST_BARCODE_RESULT = "REQUEST_BARCODE_RESULT"
        const val REQUEST_START_HISTORY_SCREEN = "REQUEST_START_HISTORY_SCREEN"
    }
}
