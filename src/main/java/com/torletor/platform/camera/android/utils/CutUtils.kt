package com.torletor.platform.camera.android.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.util.Size
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@SuppressLint("UnsafeOptInUsageError")
fun ImageProxy.cutScanArea(
    scanArea: ScanViewArea,
    displaySize: Size
): Bitmap? {
    // Rewound so the following read copies the whole NV21 array from position 0.
    val yuv = yuv420ThreePlanesToNV21(image?.planes ?: emptyArray(), width, height)
        .also { it.rewind() }
    val bytes = ByteArray(yuv.capacity())
    yuv[bytes]

    val image = YuvImage(bytes, ImageFormat.NV21, width, height, null)
    var imageBitmap = ByteArrayOutputStream().use { stream ->
        val rect = Rect(0, 0, width, height)
        image.compressToJpeg(rect, 100, stream)

        val imageBytes = stream.toByteArray()
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    // Rotate before scaling so the bitmap axes match the display that scanArea was measured on.
    val rotation = imageInfo.rotationDegrees

    if (rotation != 0) {
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        val newImageBitmap = Bitmap.createBitmap(
            imageBitmap,
            0, 0,
            imageBitmap.width, imageBitmap.height,
            matrix, true
        )
        imageBitmap.recycle()
        imageBitmap = newImageBitmap
    }

    // For example, a 480x640 bitmap on a 1080x1440 display gives a scale of about 0.44 on each
    // axis.
    val scaleX = imageBitmap.width.toFloat() / displaySize.width
    val scaleY = imageBitmap.height.toFloat() / displaySize.height

    val scaledAreaX = scanArea.x * scaleX
    val scaledAreaY = scanArea.y * scaleY

    val scaledAreaWidth = scanArea.width * scaleX
    val scaledAreaHeight = scanArea.height * scaleY

    val isScaledXOutsideBitmap = (scaledAreaX + scaledAreaWidth) > imageBitmap.width
    val isScaledYOutsideBitmap = (scaledAreaY + scaledAreaHeight) > imageBitmap.height

    // An area reaching past the frame edge yields null rather than a partial crop.
    if (isScaledYOutsideBitmap || isScaledXOutsideBitmap) return null

    val areaBitmap = Bitmap.createBitmap(
        imageBitmap,
        scaledAreaX.toInt(), scaledAreaY.toInt(),
        scaledAreaWidth.toInt(), scaledAreaHeight.toInt()
    )
    // The full frame is no longer needed once the area is cut.
    imageBitmap.recycle()

    return areaBitmap
}

/**
 * NV21 is the full Y plane followed by interleaved V/U pairs at quarter resolution. For example,
 * 640x480 gives 307200 + 2*76800 = 460800 bytes.
 */
fun yuv420ThreePlanesToNV21(
    planes: Array<Image.Plane>,
    width: Int,
    height: Int
): ByteBuffer {
    val ySize = width * height
    val uvSize = width * height / 4

    val nv21 = ByteArray(ySize + uvSize * 2)

    if (areUVPlanesNV21(planes, width, height)) {
        // Copy the Y values.
        planes[0].buffer.get(nv21, 0, ySize)

        // Copy the UV values.
        val u: ByteBuffer = planes[1].buffer // optimized copy, if input is NV21
        val v: ByteBuffer = planes[2].buffer
        // The first V byte comes first, then the U buffer supplies the rest of the interleaved VU
        // run.
        v.get(nv21, ySize, 1)
        u.get(nv21, ySize + 1, 2 * ySize / 4 - 1)
    } else {
        // Fallback to copying the UV values one by one, which is slower but also works.

        // Add the Y values.
        unpackPlane(planes[0], width, height, nv21, 0, 1)

        // Add the UV values.
        val offset = ySize
        // U goes to odd slots and V to even slots after the Y block, which gives the NV21 order.
        unpackPlane(planes[1], width, height, nv21, offset + 1, 2)
        unpackPlane(planes[2], width, height, nv21, offset, 2)
    }

    return ByteBuffer.wrap(nv21)
}

fun areUVPlanesNV21(
    planes: Array<Image.Plane>,
    width: Int,
    height: Int
): Boolean {
    // The planes are already NV21 only when V shifted by one byte matches U, meaning both views
    // share one interleaved buffer.
    val imageSize = width * height

    val uBuffer = planes[1].buffer
    val vBuffer = planes[2].buffer

    // Backup buffer properties.
    val vBufferPosition = vBuffer.position()
    val uBufferLimit = uBuffer.limit()

    // Advance the V buffer by 1 byte, since the U buffer will
    // have to be skipped.
    vBuffer.position(vBufferPosition + 1)

    // Chop off the last byte of the U buffer.
    uBuffer.limit(uBufferLimit - 1)

    // Check that the buffers are equal and have the expected number
    // of elements.
    val areNV21 = vBuffer.remaining() == 2 * imageSize / 4 - 2 && vBuffer.compareTo(uBuffer) == 0

    // Restore buffers to their initial state.
    vBuffer.position(vBufferPosition)
    uBuffer.limit(uBufferLimit)

    return areNV21
}

fun unpackPlane(
    plane: Image.Plane,
    width: Int,
    height: Int,
    output: ByteArray,
    offset: Int,
    pixelStride: Int
) {
    val buffer = plane.buffer
    buffer.rewind()

    // Compute the size of the current plane.
    // We assume that it has the aspect ratio as the original image.
    val numRow = (buffer.limit() + plane.rowStride - 1) / plane.rowStride
    // A zero row count would divide by zero below.
    if (numRow == 0) {
        return
    }
    // For example, a 240-row chroma plane of a 480-high image gives scaleFactor 2 and 320 columns.
    val scaleFactor = height / numRow
    val numCol = width / scaleFactor

    // Extract the data in the output buffer.
    var outputPos = offset
    var rowStart = 0
    for (row in 0 until numRow) {
        var inputPos = rowStart
        for (col in 0 until numCol) {
            output[outputPos] = buffer[inputPos]
            outputPos += pixelStride
            inputPos += plane.pixelStride
        }
        rowStart += plane.rowStride
    }
}
