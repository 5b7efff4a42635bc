/*
 * Distinguishes the two scannable code kinds: plain barcode and QR code.
 */
package com.torletor.platform.camera.android.barcode;

public enum BarcodeType {
    BARCODE,
    QR
}
