package ru.torletor.lentochka.presentation.checkout

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimesAdapter
import ru.torletor.lentochka.presentation.shoppingcart.IncreasedDemandDialogFragment
import ru.zenvano.android.utkonoid.R

/**
 * Checkout from the cart tab, on the shop stand-in: promo code, delivery slot picker, a slot in
 * increased demand,
 * replacement policy, the order's additional info; and editing a placed order from the
 * order history; the success screen's total and date.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class CheckoutScreensTest {
    private lateinit var token: String

    /** A buyer with an address and a cheese in the cart, from the launcher to the checkout screen. */
    private fun checkout(phone: String): Phone {
        token = StandInKit.login(phone)
        StandInKit.addAddress(token)
        StandInKit.put(token, "1101", 1)
        val p = StandInKit.launch(session = token).closeWelcome()
        p.tab("action_cart").waitFor("Перейти к оформлению", 30_000).tapId("buttonCreateOrder")
        // the slots, the replacement policies and the payment types come in: the default type shows (the stand-in
        // logs its answer before sending it, and till the app has it the button only asks for a payment type)
        p.waitFor("Позвонить мне", 30_000).waitFor("При получении", 30_000)
        return p.type("Квартира", "5")
    }

    /** Places the order and gives its id from the success screen. */
    private fun place(p: Phone): String {
        p.tapId("buttonCreateOrder").waitFor("Заказ №", 30_000)
        return p.texts().first { it.startsWith("Заказ №") }.substringAfter("№").trim()
    }

    @Test
    fun `a wrong promo code is refused, a right one applied and cleared`() {
        val p = checkout("79001230049")
        p.type("editPromoCode", "НЕТТАКОГО").tapId("buttonApply").waitFor("Промокод не найден", 30_000)
        p.type("editPromoCode", "FREE").tapId("buttonApply")
        p.waitFor("бесплатно", 30_000)
        assertEquals("FREE", StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject
            .getAsJsonArray("CartPromocodeList")[0].asJsonObject["Code"].asString)
        p.tapId("buttonCancel").waitFor("199,00 ₽", 30_000)
        p.waitUntil("the code cleared at the stand-in", 30_000) { "rest CartPromocodeDelete" in StandInKit.served() }
        assertEquals(0, StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject
            .getAsJsonArray("CartPromocodeList").size())
    }

    /** Picks the day's slot at the time in the checkout's slot picker. */
    private fun pickSlot(p: Phone, day: LocalDate, time: String) {
        val label = day.format(DateTimeFormatter.ofPattern("EEE, dd MMMM", Locale.getDefault())).replaceFirstChar { it.uppercase() }
        p.tapId("selectedDateAndTimeSpinner").waitFor("Дата и время доставки", 30_000).waitFor(label, 30_000).tap(label)
        // the day's slots replace the first day's once their diff, worked out off the main thread, lands and the
        // first day's rows have faded out: the rows of two days read alike (after 20:00 today has no slot), so the list's day is read
        val slots = { p.activity.findViewById<RecyclerView>(R.id.deliveryTimeRanges) }
        p.waitUntil("the day's slots", 30_000) { p.shows(time) && slots().let { !it.hasPendingAdapterUpdates() && !it.isLayoutRequested && !it.isAnimating &&
            (it.adapter as DeliveryTimesAdapter).currentList.all { slot -> slot.Date == "$day" } } &&
            ArrayList<View>().also { p.activity.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.any { it.isSelected }
        }
        p.tap(time)
    }

    @Test
    fun `the slot picked in the picker goes to the cart and the order`() {
        val p = checkout("79001230054")
        val day = LocalDate.now().plusDays(2)
        pickSlot(p, day, "14:00 - 16:00")
        p.waitFor("Оформить заказ", 30_000).waitFor("14:00 - 16:00", 30_000)
        p.waitUntil("the slot at the stand-in", 30_000) {
            StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject["DeliveryIntervalId"].asString == "${day}_14_16"
        }
        assertTrue(StandInKit.order(token, place(p)).toString().contains("${day}_14_16"))
    }

    @Test
    fun `a slot in increased demand costs more, and the checkout and the cart say so`() {
        val p = checkout("79001230053")
        // the data's increased demand takes 18:00-20:00 from tomorrow on: delivery then costs 299 ₽, not 199 ₽
        pickSlot(p, LocalDate.now().plusDays(1), "18:00 - 20:00")
        p.waitFor("Оформить заказ", 30_000).waitFor("Сейчас много заказов", 30_000).waitFor("299,00 ₽", 30_000)
        // the cart opens the explanation by itself the first time, then its delivery row (only in increased demand) opens it
        val explained = { (p.activity as FragmentActivity).supportFragmentManager.fragments.any { it is IncreasedDemandDialogFragment } }
        p.back().waitUntil("the explanation", 30_000, explained)
        p.waitFor("Сейчас много заказов", 30_000).tapBlank(0, newest = true).waitUntil("the explanation closed", 30_000) { !explained() }
        p.waitFor("299,00 ₽", 30_000).tap("Доставка").waitUntil("the explanation again", 30_000, explained)
    }

    @Test
    fun `the replacement chosen is the order's`() {
        val p = checkout("79001230055")
        p.tapId("selectedReplacementAction").waitFor("Замена товаров", 30_000).waitFor("Заменить на аналог", 30_000).tap("Заменить на аналог")
        p.waitFor("Оформить заказ", 30_000).waitFor("Заменить на аналог", 30_000)
        assertEquals("2", StandInKit.order(token, place(p))["NoProductActionID"].asString)
    }

    @Test
    fun `the floor and the courier's note go to the address of the order`() {
        val p = checkout("79001230056")
        p.type("Этаж", "3").type("Что важно знать курьеру", "Домофон не работает")
        place(p)
        val address = StandInKit.rest("UserAddressSearch", token = token).getAsJsonArray("UserAddressList")[0].asJsonObject
        assertEquals("3", address["FlatFloor"].asString)
        assertTrue(address.toString().contains("Домофон не работает"))
    }

    @Test
    fun `the success screen shows the order's total with its delivery and its date in Russian`() {
        val p = checkout("79001230058")
        val id = place(p)
        // the cheese 799.90, delivery 199.00, the shop's discount -100.00: as the history shows it
        val total = { p.activity.findViewById<TextView>(R.id.textTotalPrice)?.text?.toString().orEmpty() }
        p.waitUntil("the order's total", 30_000) { total().startsWith("898,90") }
        assertEquals(898.90, StandInKit.order(token, id)["TotalCost"].asDouble, 0.001)
        // the delivery date as the Russian phone reads it, e.g. "17 декабря, четверг"
        val date = p.activity.findViewById<TextView>(R.id.textDeliveryDate).text.toString()
        assertTrue(date, date.matches(Regex("\\d{1,2} [а-я]+, [а-я]+")))
    }

    @Test
    fun `a placed order is edited from the order history`() {
        token = StandInKit.login("79001230050")
        val id = StandInKit.placeOrder(token)
        val p = StandInKit.launch(session = token, link = "zenvano-ru://orders").closeWelcome()
        p.waitFor("ИЗМЕНИТЬ", 30_000).tap("ИЗМЕНИТЬ").waitFor("Изменить заказ", 30_000)
        p.tapId("buttonCreateOrder").waitFor("Заказ изменён", 30_000).waitFor("Заказ № $id", 30_000)
        assertTrue("jrpc orderUpdate" in StandInKit.served())
    }
}
