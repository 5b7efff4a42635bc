package com.torletor.platform.goods

import com.google.gson.JsonObject
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.reducer.GoodsDetailsReducer
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.SelfReaction
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * The new product card (developer toggle exp_newui_pdp on), opened by the item link from the
 * launcher, on the shop stand-in: cart, favourite and related goods, the photo pager,
 * all reviews and rating one, writing a review, back-in-stock subscription.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class ProductCardScreensTest {
    /**
     * Set by card(); reading it before card() runs throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    /** A buyer with an address (who has [bought] the goods, if so), from the launcher to the new card of [goods] ([name]). */
    private fun card(phone: String, goods: String, name: String, bought: Boolean = false): Phone {
        token = StandInKit.login(phone)
        StandInKit.addAddress(token)
        if (bought) StandInKit.put(token, goods, 1).also { StandInKit.placeOrder(token) }
        // the welcome page was seen on another device: the card opens straight from the link
        val welcome = StandInKit.jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token)["id"]
        StandInKit.jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", welcome) }, token)
        val p = StandInKit.launch(session = token, link = "zenvano-ru://item/$goods", toggles = mapOf("exp_newui_pdp" to "test"))
        // The card counts as open once both its name and a rating text containing оцен show.
        p.waitUntil("the card of $name", 30_000) { p.shows(name) && p.shows("оцен") }
        return p
    }

    /**
     * Reads the product's comments with no session token.
     */
    private fun comments(goods: String) = StandInKit.rest("CommentSearch", JsonObject().apply { addProperty("GoodsItemId", goods) })
        .getAsJsonArray("CommentList").map { it.asJsonObject }

    @Test
    fun `the card's product goes to the cart, up and down, to the favourites, and a related card opens`() {
        val p = card("79001230041", "1003", "Молоко безлактозное 1 л")
        // Tapping the price puts the first unit in the cart. On the до 10 шт control, index 1 adds
        // and index 0 removes, per the expected counts 1, 2, 3, 2.
        p.tapIn("119,90 ₽").waitUntil("1 in the cart at the stand-in", 30_000) { StandInKit.cart(token)["1003"] == 1 }
        p.waitFor("1 шт", 30_000).tapIn("до 10 шт", 1).waitFor("2 шт", 30_000).tapIn("до 10 шт", 1).waitFor("3 шт", 30_000)
        p.tapIn("до 10 шт", 0).waitFor("2 шт", 30_000)
        p.waitUntil("2 in the cart at the stand-in", 30_000) { StandInKit.cart(token)["1003"] == 2 }

        // tapBlank(1) reaches the heart, a control with no text; the served log proves the add
        // request went out.
        p.tapBlank(1).waitUntil("the favourite at the stand-in", 30_000) { "rest FavoriteItemAdd" in StandInKit.served() }
        p.scrollTo("Молоко 3,2% 1 л").tap("Молоко 3,2% 1 л").scrollTo("Луговое")
    }

    @Test
    fun `see all related goods lists just them, not the card's own category`() {
        val p = card("79001230147", "2201", "Яблоки Гала")
        p.tap("Смотреть все").waitUntil("the listing's goods", 30_000) { p.shows("Фильтры") && p.shows("Бананы") }
        // The card's own product must be absent from the related listing.
        assertFalse(p.shows("Яблоки Гала"))
    }

    @Test
    fun `the card's photo opens the pager, which closes back to the card`() {
        val p = card("79001230042", "1001", "Молоко 3,2% 1 л")
        // The photo opens the pager; its ✕ closes it, and Нет оценок shows the card is back.
        p.tapBlank(2).waitFor("✕", 30_000)
        p.tap("✕").waitFor("Нет оценок", 30_000)
    }

    @Test
    fun `all reviews list another buyer's review, which this buyer rates up`() {
        val other = StandInKit.login("79001230143")
        // Another buyer rates and comments first, so the card shows 5.0 and 1 оценка when this
        // buyer opens it.
        StandInKit.rest("RatingAdd", JsonObject().apply { addProperty("GoodsItemId", "1102"); addProperty("Rating", 5) }, other)
        StandInKit.rest("CommentAdd", JsonObject().apply { addProperty("GoodsItemId", "1102"); addProperty("Text", "Ароматный, в меру солёный") }, other)
        val p = card("79001230043", "1102", "Сыр Гауда 200 г").waitFor("5.0", 30_000)
        p.tap("1 оценка").waitFor("Отзывы", 30_000).waitFor("Ароматный, в меру солёный", 30_000)
        p.tap("0").waitUntil("the rating at the stand-in", 30_000) { comments("1102")[0]["RateUp"].asInt == 1 }
    }

    @Test
    fun `a review rated up and back while both votes fail stays on the card`() {
        val reducer = GoodsDetailsReducer(emptyMap())
        val review = Comment("Анна", null, 7, null, 0, 0, "Ароматный, в меру солёный", null, null, null, 5, null)
        var state = GoodsDetailsReducer.initialState(false, "1102", emptyMap(), null).copy(isAuthorized = true, comments = listOf(review))
        // Two rate effects for comment 7, up and then back, followed by one failure for each vote.
        // The review must still be listed after both failures.
        state = reducer(GoodsDetailsEffect.Comment.Rate(7, SelfReaction.RateUp(false)), state)
        state = reducer(GoodsDetailsEffect.Comment.Rate(7, SelfReaction.RateUp(true)), state)
        state = reducer(GoodsDetailsEffect.Comment.ReactionFailed(IOException("offline"), 7), state)
        state = reducer(GoodsDetailsEffect.Comment.ReactionFailed(IOException("offline"), 7), state)
        assertEquals(listOf("Ароматный, в меру солёный"), state.comments?.map { it.text })
    }

    @Test
    fun `a review is refused without text, then sent with its rating`() {
        val p = card("79001230044", "1103", "Сыр Моцарелла 125 г", bought = true)
        p.scrollTo("Написать отзыв").tap("Написать отзыв").waitFor("Как вам товар?", 30_000)
        // tapBlank throws while the stars are not there yet, so the tap is retried until it
        // succeeds.
        p.waitUntil("the five stars", 30_000) { runCatching { p.tapBlank(5) }.isSuccess } // the fifth
        p.tap("Отправить отзыв").waitFor("Напишите текст отзыва", 30_000)
        assertTrue(comments("1103").isEmpty())
        p.typeField(0, "Мягкая, хорошо тянется").tap("Отправить отзыв").waitFor("Характеристики", 30_000)
        p.waitUntil("the review at the stand-in", 30_000) { comments("1103").any { it["Text"].asString == "Мягкая, хорошо тянется" } }
        // The stored comment carries the five stars chosen.
        assertEquals(5, comments("1103")[0]["Stars"].asInt)
    }

    @Test
    fun `a sold-out product's card subscribes to its return`() {
        val p = card("79001230046", "1004", "Молоко топлёное 4% 0,5 л").waitFor("Товара нет в наличии", 30_000)
        // Subscribing swaps the button for Отписаться and sends GoodsStockSubscribe.
        p.tapIn("Сообщить о поступлении товара").waitFor("Отписаться", 30_000)
        assertTrue("rest GoodsStockSubscribe" in StandInKit.served())
    }
}
