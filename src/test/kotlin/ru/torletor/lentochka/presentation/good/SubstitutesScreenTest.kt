package ru.torletor.lentochka.presentation.good

import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * Substitutes from the item link on the stand-in: the legacy card of a sold-out product offers its
 * substitutes, which open. A class of its own: the legacy card's Compose buy button came up empty
 * at times after other tests in the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class SubstitutesScreenTest {
    @Test
    fun `a sold-out product's card offers its substitutes, which open`() {
        val token = StandInKit.login("79001230036")
        StandInKit.addAddress(token)
        val welcome = StandInKit.jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token)["id"]
        StandInKit.jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", welcome) }, token)
        val p = StandInKit.launch(session = token, link = "zenvano-ru://item/2204").waitFor("Груши Конференция: описание", 30_000)
        p.waitUntil("the card's buy button", 30_000) { runCatching { p.tapBlank(0) }.isSuccess }
        p.waitFor("Альтернативные товары", 30_000).waitFor("Яблоки Гала", 30_000).tap("Яблоки Гала").waitFor("Яблоки Гала: описание", 30_000)
    }
}
