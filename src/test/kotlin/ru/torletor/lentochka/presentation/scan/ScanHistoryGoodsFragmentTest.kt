package ru.torletor.lentochka.presentation.scan

import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.ScannerActivity
import ru.torletor.lentochka.StandInKit

/**
 * The legacy scanner and its scanned-goods history from the launcher, on the shop stand-in: a legacy list's
 * subcategory shows the legacy search, whose barcode button opens the scanner (its camera gives no frames here), and the
 * scanner's history item lists the buyer's scanned product.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScanHistoryGoodsFragmentTest {
    @Test
    fun `the legacy search's scanner opens from a subcategory and its history lists the scanned product`() {
        val token = StandInKit.login("79001230028")
        StandInKit.addAddress(token)
        StandInKit.welcomeSeen(token)
        // the buyer scanned the cheese on another device
        StandInKit.rest("ScanHistoryAdd", JsonObject().apply { addProperty("GoodsItemId", "1101") }, token)
        val p = StandInKit.launch(token).waitFor("Главная", 30_000).openLink("zenvano-ru://web/?url=https://example.com/page")
        p.waitUntil("the web page", 30_000) { p.webPage() != null }
        p.webLink("https://example.com/cat/2").waitFor("Яблоки Гала", 30_000).tap("Овощи")
        p.waitUntil("the subcategory's goods", 30_000) { p.shows("Морковь") && !p.shows("Яблоки Гала") }
        // a finger's tap on an icon still being laid out misses it, and the user taps again
        p.waitUntil("the legacy search", 30_000) { runCatching { p.touch("toolbar_search") }; p.shows("Перейти в каталог") }
        p.waitUntil("the camera asked for", 30_000) { runCatching { p.touch("buttonBarcodeSearch") }; runCatching { p.permit(true) }.isSuccess }
        p.waitUntil("the scanner", 30_000) { p.activity is ScannerActivity }
        p.menuItem("История сканирования").waitFor("Сыр Российский 45%", 30_000)
    }
}
