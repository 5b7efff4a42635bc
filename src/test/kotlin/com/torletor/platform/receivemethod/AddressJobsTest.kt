/*
 * Drives the app under Robolectric through its delivery-address screens with the Phone returned by
 * StandInKit.launch, then checks the screen texts, the activity in front and what StandInKit
 * reports it served or stored. Each test does any login and addAddress setup through StandInKit
 * before launching, so the app opens with those addresses already in place. Each test then waits
 * for Russian texts, taps, and asserts. The private helpers build real gestures: moveMap pinches
 * and then drags the visible MapView through fingers, which dispatches raw MotionEvents. shownMap
 * finds that MapView by walking every activity's view tree with views. zonesDrawn counts the map's
 * objects by reflection.
 */
package com.torletor.platform.receivemethod

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import java.util.UUID
import kotlin.math.pow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * The delivery address jobs through the screens, on the shop stand-in and the MapKit stand-in's address list: a fresh
 * install confirms an address on the map (at the first launch; with location allowed, the phone's house) or by typed search and
 * lands in the tab host with it; a buyer adds and edits an address from "Мои адреса", chooses another there and
 * deletes one; the main page offers "Другой" when the phone is at another house, and its legacy add-address
 * map adds that house.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddressJobsTest {

    @Test
    fun `a new user pinches and drags the map onto a house, sees the zones, and lands in the tab host with it`() {
        // Launches with no address chosen, waits up to 30 s for the map screen, idles 2 s, then
        // declines location with permit(false), so the map stays wherever it opens.
        val phone = StandInKit.launch(addressChosen = false).waitFor("Куда доставить заказ?", 30_000).apply { idle(2000) }.permit(false)
        // Waits until exactly two objects sit in the map's collection, so the zones are drawn
        // before any gesture moves the camera.
        phone.waitUntil("the delivery zones drawn", 30_000) { zonesDrawn(phone) == 2 }

        // Pinches to zoom 16 and drags those coordinates under the centre; the map sheet then
        // names the house as "street, number", without "д.".
        phone.moveMap(55.7575, 37.6115, 16f).waitFor("Тверская улица, 7")
        // The tab host writes the same house with "д.", so this second text only appears once
        // Продолжить has left the map screen.
        phone.waitFor("Продолжить").tap("Продолжить").waitFor("Тверская улица, д. 7")

        assertTrue(phone.activities.any { it is TabSurfingActivity })
        // containsAll ignores order and extra requests, so this only proves both the add and the
        // select calls reached the server.
        assertTrue(StandInKit.served().containsAll(listOf("rest userAddressAdd", "rest userAddressSelectedSet")))
    }

    @Test
    fun `a new user allows location, the map goes to the phone's house, and Продолжить saves it`() {
        // The at pair places the phone at those coordinates, and permit(true) grants location, so
        // no gesture is needed here.
        val phone = StandInKit.launch(addressChosen = false, at = 55.7513 to 37.5970).waitFor("Куда доставить заказ?", 30_000)
            .apply { idle(2000) }.permit(true)
        phone.waitFor("улица Арбат, 10", 30_000)
        // Compared as exact doubles with no tolerance, so the camera must be centred on the
        // phone's own coordinates, not merely near them.
        assertEquals(listOf(55.7513, 37.5970), shownMap(phone).map.cameraPosition.target.let { listOf(it.latitude, it.longitude) })
        phone.waitFor("Продолжить").tap("Продолжить").waitFor("улица Арбат, д. 10", 30_000)

        assertTrue(phone.activities.any { it is TabSurfingActivity })
        assertTrue(StandInKit.served().containsAll(listOf("rest userAddressAdd", "rest userAddressSelectedSet")))
    }

    @Test
    fun `a new user types a street and house, picks the suggestion and lands in the tab host with it`() {
        // A random device id keeps this run's saved address apart, so the single() at the lookup
        // below sees only what this test stored.
        val device = "A-" + UUID.randomUUID()
        val phone = StandInKit.launch(addressChosen = false, device = device).waitFor("Куда доставить заказ?", 30_000).apply { idle(2000) }.permit(false)
        phone.waitFor("Найти адрес вручную").tapIn("Найти адрес вручную").waitFor("Улица и дом")
        // Types into the first text field and taps the suggestion whose text matches the house.
        phone.typeField(0, "Тверская 7").waitFor("Тверская улица, 7", 30_000).tap("Тверская улица, 7")
        // The search field's hint is gone and the house is shown once the suggestion has taken the
        // app back to the map.
        phone.waitUntil("the house found") { !phone.shows("Улица и дом") && phone.shows("Тверская улица, 7") }
        phone.waitFor("Продолжить").tap("Продолжить").waitFor("Тверская улица, д. 7", 30_000)

        assertTrue(phone.activities.any { it is TabSurfingActivity })
        // single() fails unless this device has exactly one stored address.
        val saved = StandInKit.rest("UserAddressSearch", device = device)["UserAddressList"].asJsonArray.single().asJsonObject
        assertEquals(listOf("Тверская улица", "7"), listOf(saved["StreetTitle"].asString, saved["HouseNumber"].asString))
    }

    @Test
    fun `a buyer chooses the other address in Мои адреса, then deletes one`() {
        // The token from login is used both to seed addresses and to launch, so the app opens
        // already holding both houses.
        val token = StandInKit.login("79001112207")
        StandInKit.addAddress(token, 55.757, 37.611, "Тверская", "7")
        StandInKit.addAddress(token, 55.7513, 37.5970, "Арбат", "10")
        // The house added last is expected to be the selected one shown on the main page.
        val phone = StandInKit.launch(token).closeWelcome().waitFor("Арбат, д. 10", 30_000)
        // "Мои адреса" lists houses as "street, number"; idle(100) lets the row's selection settle
        // before Готово confirms it.
        phone.tapId("selectedAddressSpinner").waitFor("Мои адреса").waitFor("Тверская, 7").tap("Тверская, 7").apply { idle(100) }.tap("Готово")
        phone.waitFor("Тверская, д. 7")
        assertTrue(StandInKit.served().contains("rest userAddressSelectedSet"))
        // A lambda rather than a value, so each call re-reads the stored list, and the check after
        // the delete sees the list as it is then.
        val selected = { StandInKit.rest("UserAddressSearch", token = token)["UserAddressList"].asJsonArray.map { it.asJsonObject } }
        // single fails unless exactly one stored address carries Selected = true, and that one
        // must be house 7.
        assertEquals("7", selected().single { it["Selected"]?.asBoolean == true }["HouseNumber"].asString)

        // The icon on a row opens that address's edit screen.
        phone.tapId("selectedAddressSpinner").waitFor("Арбат, 10").tapIcon("Арбат, 10").waitFor("Редактирование адреса").apply { idle(100) }
        // The icon by the edit screen's title removes the address, and the list returns without
        // Арбат.
        phone.tapIcon("Редактирование адреса").waitUntil("Мои адреса without it") { phone.shows("Тверская, 7") && !phone.shows("Арбат") }
        // Only house 7 remains stored after the delete.
        assertEquals(listOf("7"), selected().map { it["HouseNumber"].asString })
    }

    @Test
    fun `a buyer adds a second address and edits it, an empty flat refused both times`() {
        val token = StandInKit.login("79001112203")
        StandInKit.addAddress(token, 55.757, 37.611, "Тверская", "7")
        val phone = StandInKit.launch(token).closeWelcome().waitFor("Тверская, д. 7")
        phone.tapId("selectedAddressSpinner").waitFor("Добавить новый адрес")

        // Adding opens the same map screen; location is declined and the test idles before and
        // after, so the pinch starts from a settled camera.
        phone.tap("Добавить новый адрес").waitFor("Куда доставить заказ?").apply { idle(2000) }.permit(false).apply { idle(2000) }.moveMap(55.7513, 37.5970, 16f).waitFor("улица Арбат, 10")
        // Saving the details with an empty flat is refused with "Укажите квартиру/офис"; this is
        // the first refusal.
        phone.waitFor("Продолжить").tap("Продолжить").waitFor("Уточните адрес").tap("Сохранить").waitFor("Укажите квартиру/офис")
        // details fills flat, entrance, floor and comment in field order; the saved house then
        // shows "кв. 12".
        details(phone, "12", "2", "5", "Код 12").tap("Сохранить").waitFor("улица Арбат, д. 10, кв. 12")

        phone.tapId("selectedAddressSpinner").waitFor("улица Арбат").tapIcon("улица Арбат").waitFor("Редактирование адреса")
        // Blanking all four fields on the edit screen brings the same refusal a second time.
        details(phone, "", "", "", "").tap("Сохранить").waitFor("Укажите квартиру/офис")
        // The edit screen's summary joins flat, entrance and floor in that order.
        details(phone, "44", "3", "7", "Позвонить заранее").tap("Сохранить").waitFor("кв./офис 44, подъезд 3, этаж 7")

        // Picks the map-made address by its street title "улица Арбат", as geocoded, unlike the
        // seeded "Тверская".
        val saved = StandInKit.rest("UserAddressSearch", token = token)["UserAddressList"].asJsonArray
            .map { it.asJsonObject }.single { it["StreetTitle"].asString == "улица Арбат" }
        assertEquals(listOf("44", "3", "7", "Позвонить заранее"),
            listOf("FlatNumber", "EntranceNumber", "FlatFloor", "Information").map { saved[it].asString })
    }

    @Test
    fun `the main page offers its addresses with Другой at the phone's other house, whose legacy map adds that house with its flat`() {
        val token = StandInKit.login("79001112205")
        StandInKit.addAddress(token, 55.757, 37.611, "Тверская", "7")
        // The is_geo_main_enabled toggle and a granted location at another house are what make the
        // main page offer "Другой".
        val phone = StandInKit.launch(token, toggles = mapOf("is_geo_main_enabled" to "true"), at = 55.7513 to 37.5970, locationAllowed = true)
            .closeWelcome().waitFor("Тверская, д. 7")
        // "Другой" is awaited for up to 30 s because it appears only once the phone's location has
        // resolved to its house.
        phone.waitFor("Другой", 30_000).tap("Другой").waitFor("Москва, улица Арбат, 10", 30_000)

        // Waits for a non-zero height, because before layout every top read below would be zero
        // and the order check would pass vacuously.
        phone.tap("Добавить адрес").waitFor("Частный дом").waitUntil("the sheet laid out") { phone.view("Частный дом").height > 0 }
        // the sheet reads top-down: the street, the private-house switch, the four labelled fields, then its button
        val fields = listOf("flat", "entrance", "floor", "comment").map { phone.view("Частный дом").rootView.findViewById<TextInputLayout>(
            phone.activity.resources.getIdentifier("${it}InputLayout", "id", phone.activity.packageName)) }
        // Checking the hints proves each id found by name belongs to the field it is meant to.
        assertEquals(listOf("Квартира", "Подъезд", "Этаж", "Комментарий к адресу"), fields.map { it.hint.toString() })
        // Collects each row's top y on screen; getLocationOnScreen fills [x, y], so [1] is y.
        val rows = listOf(phone.top("Москва, улица Арбат, 10"), phone.top("Частный дом")) +
            fields.map { IntArray(2).also(it::getLocationOnScreen)[1] } + phone.top("Добавить адрес")
        // The list equals its sorted copy only if the rows run top-down as listed; the message
        // prints the y values on failure.
        assertEquals(rows.toString(), rows.sorted(), rows)
        // Types into the fields found by their view id names; the comment is left empty.
        phone.type("flatEditText", "12").type("entranceEditText", "1").type("floorEditText", "3")
        phone.tap("Добавить адрес").waitFor("улица Арбат, д. 10, кв. 12")
        // The legacy map reports its requests under these names, checked exactly, case included.
        assertTrue(StandInKit.served().containsAll(listOf("rest UserAddressCheck", "rest UserAddressAdd")))
    }

    /** The address details' fields: flat, entrance, floor and the comment. */
    private fun details(phone: Phone, flat: String, entrance: String, floor: String, comment: String): Phone =
        phone.typeField(0, flat).typeField(1, entrance).typeField(2, floor).typeField(3, comment)

    /** The user's fingers pinch the shown map to [zoom], then drag it until ([lat], [lon]) is under its centre. */
    private fun Phone.moveMap(lat: Double, lon: Double, zoom: Float): Phone {
        // Reads the zoom before the pinch and the centre after it, so the drag distance is worked
        // out at the new zoom.
        val map = shownMap(this)
        val cx = map.width / 2f
        val cy = map.height / 2f
        // Fingers start 100 px apart; spreading them by 2^(target − current) gives that many zoom
        // levels. From zoom 14 to 16: spread = 50·4 = 200, so they end 400 px apart. A target
        // below the current zoom gives spread < 50, which pinches the fingers in.
        val spread = 50 * 2.0.pow((zoom - map.map.cameraPosition.zoom).toDouble()).toFloat()
        fingers(map, MotionEvent.ACTION_DOWN, cx - 50, cy)
        // The second finger goes down with pointer index 1 packed into the action's index bits.
        fingers(map, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 50, cy, cx + 50, cy)
        fingers(map, MotionEvent.ACTION_MOVE, cx - spread, cy, cx + spread, cy)
        fingers(map, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - spread, cy, cx + spread, cy)
        // By ACTION_UP only the first finger remains, so a single pointer is sent.
        fingers(map, MotionEvent.ACTION_UP, cx - spread, cy)
        // Idles so the camera has taken the pinch before its position is read.
        idle(100)
        val centre = map.map.cameraPosition.target
        // At zoom z the world is 256·2^z px wide, so one pixel spans 360/(256·2^z) degrees; at
        // zoom 16 that is about 2.15e-5°. The same factor is used for latitude.
        val degreesPerPixel = 360.0 / (256.0 * 2.0.pow(map.map.cameraPosition.zoom.toDouble()))
        // Dragging right moves the centre west, so a target east of the centre gives a negative
        // dx: 0.001° east at zoom 16 is about −46.6 px.
        val dx = ((centre.longitude - lon) / degreesPerPixel).toFloat()
        // Screen y grows downward and dragging down moves the centre north, so a target north of
        // the centre gives a positive dy.
        val dy = ((lat - centre.latitude) / degreesPerPixel).toFloat()
        // One finger: down at the centre, one move, up, so the map treats it as a pan.
        fingers(map, MotionEvent.ACTION_DOWN, cx, cy)
        fingers(map, MotionEvent.ACTION_MOVE, cx + dx, cy + dy)
        fingers(map, MotionEvent.ACTION_UP, cx + dx, cy + dy)
        idle(100)
        return this
    }

    /**
     * xy holds x, y pairs, one per pointer; an odd trailing value is dropped by n = size / 2.
     */
    private fun fingers(view: View, action: Int, vararg xy: Float) {
        val n = xy.size / 2
        // Pointer ids 0..n−1 match the indices packed into the POINTER_DOWN and POINTER_UP
        // actions.
        val properties = Array(n) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { i -> MotionEvent.PointerCoords().apply { x = xy[2 * i]; y = xy[2 * i + 1]; pressure = 1f; size = 1f } }
        val now = SystemClock.uptimeMillis()
        // Down and event time are both now; meta state, buttons, device, edge flags, source and
        // flags are all 0, and precision is 1.
        val event = MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event)
        // Recycled after dispatch returns.
        event.recycle()
    }

    /**
     * Lists the view and then, depth first, every descendant in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * single throws unless exactly one MapView across all live activities is shown.
     */
    private fun shownMap(phone: Phone): MapView =
        phone.activities.flatMap { views(it.window.decorView) }.filterIsInstance<MapView>().single { it.isShown }

    /** How many delivery zones the shown map holds (the stand-in keeps its polygons in its one collection field). */
    private fun zonesDrawn(phone: Phone): Int {
        val objects: MapObjectCollection = shownMap(phone).map.mapObjects
        // Takes the one declared field whose type is a Collection; single throws if there are none
        // or several.
        val field = MapObjectCollection::class.java.declaredFields.single { Collection::class.java.isAssignableFrom(it.type) }
        return (field.apply { isAccessible = true }.get(objects) as Collection<*>).size
    }
}
