package ru.torletor.lentochka.presentation.order

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.zenvano.android.utkonoid.R

/**
 * The pickup QR from the launcher, on the shop stand-in: an order placed to an address in its pickup zone, its
 * slot past (deliveries three days ahead), waits at the pickup point; the main page's active order offers its
 * access code, and tapping it shows the QR of the stand-in's receive code and the short code.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderPickupQrScreenTest {
    @get:Rule
    val delivered = StandInKit.deliveriesAhead

    @Test
    fun `a pickup order's access code shows its QR from the main page`() {
        val token = StandInKit.login("79001230164")
        val id = StandInKit.placeOrder(token, 55.68, 37.55)
        val phone = StandInKit.launch(session = token).closeWelcome()
        phone.waitFor("Код доступа к заказу", 30_000).tap("Код доступа к заказу").waitFor("QR-код")
        val order = StandInKit.order(token, id)
        assertEquals("FOODBOX_DROPPED", order.getAsJsonObject("Status").get("Code").asString)
        assertTrue(phone.shows(order.get("FoodboxReceiveCode").asString))
        fun shown(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + shown(it.childFragmentManager) }
        val qr = shown((phone.activity as FragmentActivity).supportFragmentManager).filterIsInstance<GenerateQRCodeFragment>().single()
        val bitmap = (qr.requireView().findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(order.get("FoodboxReceiveQr").asString, read.text)
    }
}
