/*
 * Runs the app's legacy goods screens end to end under Robolectric against StandInKit's shop. Each
 * test logs a buyer in, prepares state at the shop, launches the app as a Phone, then drives the
 * screen by texts and view ids. It checks both what is shown and which requests the shop served.
 * Waits allow 30 seconds because screens load asynchronously. start sets token, which later direct
 * shop calls such as CartLookup reuse, so start must run before them. A fixed 411 by 800 dp screen
 * keeps the position and contrast checks repeatable.
 */
package ru.torletor.lentochka.presentation.good

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.adapter.goods.BaseGoodsAdapter
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.goodslist.GoodsForChipsFragment
import ru.zenvano.android.utkonoid.R

/**
 * The legacy product card and lists from the launcher, on the shop stand-in: the card's rating and
 * review, back-in-stock dialog, preorder, the hits list's sort and category filter and a category list's filter, the goods
 * for stamps and their chip picker, the novelties, exclusive goods and our offers and past purchases; the scan screen, as
 * far as a camera without frames lets it go. Substitutes: SubstitutesScreenTest.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class LegacyGoodsScreensTest {
    /**
     * Holds the session of the buyer from the last start call; steps that talk to the shop
     * directly after start read it.
     */
    private lateinit var token: String

    /**
     * A buyer with an address, from the launcher (the item [link] if given);
     * the developer toggle for reviews is on (the app reads a toggle once per process).
     */
    private fun start(phone: String, link: String? = null): Phone {
        // Each test in this class passes a different phone number, so carts, orders and reviews of
        // one test do not show up in another.
        token = StandInKit.login(phone)
        StandInKit.addAddress(token)
        // the welcome page was seen on another device: a link opens straight away
        val welcome = StandInKit.jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token)["id"]
        StandInKit.jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", welcome) }, token)
        return StandInKit.launch(session = token, link = link, toggles = mapOf("exp_is_reviews_enabled" to "true"))
    }

    @Test
    fun `the legacy card's review needs a text and a rating, then is listed`() {
        // Waits for the category link before the review button, so the upper part of the card is
        // loaded before positions are compared.
        val p = start("79001230045", "zenvano-ru://item/1002").waitFor("Все товары категории", 30_000)
        p.waitFor("Написать отзыв", 30_000)
        // the card reads top-down: the name and the price lie above the reviews
        assertTrue(p.top("Молоко 2,5% 0,9 л") < p.top("Написать отзыв") && p.top("74,90 ₽/шт") < p.top("Написать отзыв"))
        // Sending with no text must bring up the empty-comment message; only after that are the
        // text and a rating entered.
        p.tapId("ratingLayout").waitFor("Отправить", 30_000)
        p.tapId("buttonSend").waitFor("Комментарий не может быть пустым", 30_000)
        p.type("textComments", "Вкусное, не горчит").touch("ratingBarSet", 0.9f).tapId("buttonSend")
        p.waitFor("Ваш отзыв оставлен", 30_000).waitFor("Вкусное, не горчит", 30_000)
        // The review must have reached the shop as a rating request, which StandInKit.served()
        // records as "rest RatingAdd".
        assertTrue("rest RatingAdd" in StandInKit.served())
    }

    @Test
    fun `a review sent before its star is picked is posted once, with the star`() {
        val p = start("79001231045", "zenvano-ru://item/1003").waitFor("Написать отзыв", 30_000)
        p.tapId("ratingLayout").waitFor("Отправить", 30_000)
        p.type("textComments", "Свежее, беру ещё").tapId("buttonSend").waitFor("Вы не поставили оценку", 30_000)
        p.touch("ratingBarSet", 0.9f).tapId("buttonSend")
        p.waitFor("Ваш отзыв оставлен", 30_000).waitFor("Свежее, беру ещё", 30_000)
        // Only the comment and rating requests are kept from the served log. Exactly one of each,
        // comment first, shows that the send refused for the missing star posted nothing.
        assertEquals(listOf("rest CommentAdd", "rest RatingAdd"), StandInKit.served().filter { it == "rest CommentAdd" || it == "rest RatingAdd" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the buttons are read off the drawn screen
    fun `the legacy card's back-in-stock dialog has readable buttons`() {
        val p = start("79001230146", "zenvano-ru://item/1004")
        // runCatching turns a tap that throws while the card is still loading into false, so
        // waitUntil retries it until it succeeds.
        p.waitUntil("the card's subscribe button", 30_000) { runCatching { p.tapBlank(0) }.isSuccess }
        // A width above zero means the dialog has been laid out, which reading colours off the
        // drawn screen needs.
        p.waitUntil("the back-in-stock dialog laid out", 30_000) { p.shows("Отправить") && p.view("Отправить").width > 0 }
        // 4.5 is the lowest contrast ratio accepted for the text of each button.
        assertTrue(p.contrast("Отмена") >= 4.5 && p.contrast("Отправить") >= 4.5)
    }

    @Test
    fun `a preorder of a product due later is sent from its card`() {
        val p = start("79001230047", "zenvano-ru://item/2205").waitFor("Хурма Королёк: описание", 30_000)
        p.waitUntil("the card's buy button", 30_000) { runCatching { p.tapBlank(0) }.isSuccess }
        p.waitFor("Ближайшая дата доставки", 30_000).tapId("buttonSend")
        // The request is awaited at the shop before the thank-you text, so a missing
        // PreorderCreate fails here and the text is not trusted alone.
        p.waitUntil("the preorder at the stand-in", 30_000) { "rest PreorderCreate" in StandInKit.served() }
        p.waitFor("Спасибо, ваш предзаказ принят", 30_000)
    }

    @Test
    fun `the hits are sorted dearest first and filtered to a category`() {
        val p = start("79001230038")
        p.waitUntil("the main page's hits", 30_000) { runCatching { p.tapId("buttonShowAllTrendGoods") }.isSuccess }
        // Opens the sort menu through its current label, then picks the dearest-first order.
        p.waitFor("Сыр Российский 45%", 30_000).tap("По популярности").waitFor("Сначала дорогие", 30_000).tap("Сначала дорогие")
        // The first text holding a rouble sign is taken as the top price; once the order applies
        // it must start with 699,90 ₽.
        p.waitUntil("the dearest first", 30_000) { p.texts().firstOrNull { "₽" in it }?.startsWith("699,90 ₽") == true }
        // The wine shows in the unfiltered hits, so picking the dairy category must remove it from
        // the list.
        p.waitFor("Вино красное сухое", 30_000).tap("Молочные продукты").waitUntil("the dairy goods alone", 30_000) { !p.shows("Вино красное сухое") }
        p.waitFor("Молоко 3,2% 1 л", 30_000)
    }

    @Test
    fun `the main page's novelties open the list of new goods`() {
        val p = start("79001230032")
        p.waitUntil("the main page's novelties", 30_000) { runCatching { p.tapId("buttonShowAllNovelties") }.isSuccess }
        p.waitFor("Новинки", 30_000).waitFor("Круассан с шоколадом", 30_000)
        // A product that is not among the novelties must not be listed.
        assertFalse(p.shows("Сыр Моцарелла 125 г"))
    }

    @Test
    fun `the main page's exclusive goods open their list`() {
        val p = start("79001230033")
        p.waitUntil("the main page's exclusive goods", 30_000) { runCatching { p.tapId("btnShowAllExclusiveGoods") }.isSuccess }
        p.waitFor("Эксклюзивные товары", 30_000).waitFor("Огурцы среднеплодные", 30_000)
        assertFalse(p.shows("Круассан с шоколадом"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sort bar is read off the drawn screen
    fun `the main page's our offers list the promotion's goods and take one into the cart`() {
        val p = start("79001230133")
        p.waitUntil("the main page's our offers", 30_000) { runCatching { p.tapId("buttonShowOurOffers") }.isSuccess }
        p.waitFor("Наши предложения", 30_000).waitFor("Лучшие цены недели.", 30_000)
        // Reads names from the list's BaseGoodsAdapter, so rows off the screen count too; the
        // result is null while the list or its adapter is not there yet.
        val listed = { (p.activity.findViewById<RecyclerView>(R.id.list)?.adapter as? BaseGoodsAdapter)?.items?.map { it.Name } }
        p.waitUntil("the promotion's goods in its list", 30_000) {
            // The exact order of the promotion's goods is checked, not only which goods are
            // present.
            listed() == listOf("Молоко 3,2% 1 л", "Бананы", "Багет французский", "Вода с лимоном 0,5 л")
        }
        // The milk comes first in the list; the next wait expects its id 1001 with a count of 1 in
        // the cart.
        p.tap("В корзину")
        p.waitUntil("the milk in the stand-in's cart", 30_000) { StandInKit.cart(token)["1001"] == 1 }
        // the milk's row shows large, first, the price its cart line charges
        val charged = StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject.getAsJsonArray("Goods")
            .map { it.asJsonObject }.first { it["GoodsItemId"].asString == "1001" }["Price"].asDouble
        // The first per-piece price on screen, such as 74,90 ₽/шт, is cut at " ₽" and its comma
        // turned into a point, giving 74.90. That number is compared with the cart line's Price
        // within 0.001.
        assertEquals(charged, p.texts().first { it.endsWith(" ₽/шт") }.substringBefore(" ₽").replace(',', '.').toDouble(), 0.001)
        // The sort bar's label must reach the same 4.5 contrast; NATIVE graphics makes the drawn
        // colours readable.
        assertTrue(p.contrast("По популярности") >= 4.5)
    }

    @Test
    fun `past purchases in the profile list the goods of a placed order`() {
        // The order is placed at the shop before the app starts, so past purchases have goods to
        // list on the first load.
        StandInKit.placeOrder(StandInKit.login("79001230035"))
        val p = start("79001230035").closeWelcome().tab("action_profile").waitFor("Покупали ранее", 30_000).tap("Покупали ранее")
        p.waitFor("Сыр Российский 45%", 30_000)
        // A product that was not in the placed order must not be listed.
        assertFalse(p.shows("Круассан с шоколадом"))
    }

    @Test
    fun `the goods for stamps show their chip control, whose picker sets the stamp price they go to the cart at`() {
        val p = start("79001230037").closeWelcome().tab("action_profile").waitFor("Товары за фишки", 30_000).tap("Товары за фишки")
        // The first control tapped in the croissant's row opens the stamp picker; the second,
        // tapped later, adds the croissant to the cart.
        p.waitFor("Круассан с шоколадом", 30_000).tapIn("Круассан с шоколадом", 1).waitFor("Выбор фишек", 30_000)
        // Only goods for stamps are listed, so a product outside them must be absent.
        assertFalse(p.shows("Картофель"))
        // the buyer's stamps buy the croissant for 1 stamp at 76.41 ₽ instead of 89.90 ₽
        p.tap("76.41 ₽").waitUntil("the picker closed") { !p.shows("Выбор фишек") }
        p.tapIn("Круассан с шоколадом", 2).waitUntil("the croissant in the cart for a stamp") {
            val line = StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject.getAsJsonArray("Goods")
                .map { it.asJsonObject }.firstOrNull { it["GoodsItemId"].asString == "3201" }
            // Both the stamp count and the reduced price must be on the cart line of the
            // croissant, whose id is 3201.
            line != null && line["Chips"].asInt == 1 && line["Price"].asDouble == 76.41
        }
    }

    @Test
    fun `goods for stamps the shop refuses end their loading`() {
        val p = start("79001232037").closeWelcome().tab("action_profile").waitFor("Товары за фишки", 30_000)
        // Deletes the session at the shop once the profile is shown, so the list's request is
        // refused when it opens.
        StandInKit.rest("userSessionDelete", token = token)
        // Searches depth first through child fragment managers, so the list is found even when it
        // sits inside another fragment.
        fun FragmentManager.chips(): GoodsForChipsFragment? =
            fragments.firstNotNullOfOrNull { it as? GoodsForChipsFragment ?: it.childFragmentManager.chips() }
        // Progress gone means the loading ended even though the request was refused; a spinner
        // left showing makes the wait fail.
        p.tap("Товары за фишки").waitUntil("the list's loading ended", 30_000) {
            (p.activity as FragmentActivity).supportFragmentManager.chips()?.view?.findViewById<View>(R.id.progress)?.visibility == View.GONE
        }
    }

    @Test
    fun `the legacy category list's filter narrows it to a country`() {
        // The category list is reached through a web page opened by an in-app link from the main
        // page.
        val p = start("79001230138").waitFor("Главная", 30_000).openLink("zenvano-ru://web/?url=https://example.com/page")
        p.waitUntil("the web page", 30_000) { p.webPage() != null }
        p.webLink("https://example.com/cat/2").waitFor("Яблоки Гала", 30_000)
        // the sort and filter bar lies above the bottom bar, and a finger on "Фильтр" opens the filter
        val bar = IntArray(2).also(p.activity.findViewById<View>(R.id.bottom_navigator)::getLocationOnScreen)[1]
        // The bottom edge of the filter button, its top plus its height, must not go below the
        // bar's top.
        assertTrue("Фильтр at ${p.top("Фильтр")}, the bottom bar at $bar", p.top("Фильтр") + p.view("Фильтр").height <= bar)
        p.touch("Фильтр").waitFor("Страна", 30_000)
        p.tap("Страна").waitFor("Марокко", 30_000).idle(500) // the list of countries laid out
        // The first apply only closes the country list; the second, after the wait, applies the
        // filter.
        p.touch("Россия").tapId("buttonApply")
        p.waitUntil("the country chosen", 30_000) { !p.shows("Марокко") && p.shows("Россия") }
        // "Фильтр: 1" counts one active filter, and apples outside the chosen country must leave
        // the list.
        p.tapId("buttonApply").waitFor("Фильтр: 1", 30_000).waitUntil("the goods of Россия alone", 30_000) { !p.shows("Яблоки Гала") }
        p.waitFor("Картофель")
    }

    @Test
    fun `the scan screen asks for the camera, then its history leads to the scanned product`() {
        val t = StandInKit.login("79001230026")
        // A scan is put in the buyer's history at the shop before the app starts, so the history
        // screen has an entry to open.
        StandInKit.rest("ScanHistoryAdd", JsonObject().apply { addProperty("GoodsItemId", "1202") }, t)
        val p = start("79001230026")
        p.waitUntil("the main page's scan button", 30_000) { runCatching { p.tapId("button_barcode") }.isSuccess }
        // The permission request comes asynchronously, so permit is retried until it succeeds and
        // grants the camera.
        p.waitUntil("the camera asked for", 30_000) { runCatching { p.permit(true) }.isSuccess }
        p.waitFor("Наведите камеру на штрихкод товара", 30_000)
        p.tap("Уже сканировали").waitFor("Йогурт греческий 2%", 30_000).tap("Йогурт греческий 2%").waitFor("оцен", 30_000)
    }
}
