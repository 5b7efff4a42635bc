package ru.torletor.lentochka.services

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the barcode scanner screen for a result and reads the scanned code from that result.
 */
interface BarcodeScanner {
    fun open(context: Context, resultLauncher: ActivityResultLauncher<Intent>)

    fun parseResult(intent: Intent): String
}
