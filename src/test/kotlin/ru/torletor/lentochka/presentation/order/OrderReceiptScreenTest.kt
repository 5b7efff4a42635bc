package ru.torletor.lentochka.presentation.order

import android.webkit.WebView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.zenvano.android.utkonoid.R

/**
 * Receipts from the launcher, on the shop stand-in (its deliveries run three days ahead, so the order placed
 * there is delivered and has its payment receipt): the details' menu "Чек оплаты" opens the stand-in's receipt.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderReceiptScreenTest {
    @get:Rule
    val delivered = StandInKit.deliveriesAhead

    @Test
    fun `a delivered order's receipt opens from its details`() {
        val token = StandInKit.login("79001230064")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("Доставлен", 30_000).tap("Доставлен").waitFor("Оценить заказ", 30_000)
        phone.menuItem("Чек оплаты").waitFor("Скачать")
        val receipt = StandInKit.order(token, id).getAsJsonArray("PaymentCheckLinks")[0].asString
        phone.waitUntil("the receipt $receipt loaded") { shadowOf(phone.activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl == receipt }
    }
}
