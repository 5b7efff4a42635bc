/*
 * Starts ScannerActivity through the caller's result launcher and reads the scanned barcode from
 * the Intent it returns.
 */
package ru.torletor.lentochka

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import ru.torletor.lentochka.services.BarcodeScanner

object BarcodeScannerImpl : BarcodeScanner {

    override fun open(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
        resultLauncher.launch(Intent(context, ScannerActivity::class.java))
    }

    override fun parseResult(intent: Intent): String {
        // If the result extra is missing, an empty string is returned, so callers cannot tell "no
        // result" from an empty code.
        return intent.getStringExtra("REQUEST_BARCODE_RESULT") ?: ""
    }
}
