package ru.torletor.lentochka

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.repository.AuthCodeSendResponse
import com.torletor.platform.auth.repository.AuthRepository
import com.torletor.platform.auth.sms.EnterSmsSource
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Files
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import stubserver.ShopServer

/**
 * The one test kit: the shop stand-in (one per test JVM), a buyer on it (logged in by the SMS code
 * the stand-in logs, as on another device), the device settings that point the app at it, and a
 * [Phone] that starts the launcher and drives the screens. Test classes run with
 * @LazyApplication(ON); DeviceStandIn starts each test's app as in a new process.
 */
object StandInKit {
    const val PHONE = "79001234567"
    val server: ShopServer by lazy { ShopServer.start(0) }
    private val log = mutableListOf<String>()
    private val codes = ConcurrentHashMap<String, String>()
    /** Held here: the logging keeps loggers only weakly, and a new one would lose the handler below. */
    private val serverLog: Logger = Logger.getLogger("stubserver")

    init {
        serverLog.apply { level = Level.FINE }.addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                val line = record.message ?: return
                Regex("SMS to (\\S+): code (\\d+)").find(line)?.let { codes[it.groupValues[1].filter(Char::isDigit)] = it.groupValues[2] }
                synchronized(log) { log += line }
            }
            override fun flush() = Unit
            override fun close() = Unit
        })
    }

    /** Waits for the newest SMS code the stand-in logged for [phone] (each code is given once). */
    fun sms(phone: String = PHONE): String = await("SMS to $phone") { codes.remove(phone.filter(Char::isDigit)) }

    /** Logs [phone] in as another device would; the account's cart, promo code and saved carts are emptied. */
    fun login(phone: String = PHONE): String {
        // a test starts with frames unpaused: an endless animation left by the last test would keep the SMS wait's idleFor busy
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        codes.remove(phone.filter(Char::isDigit))
        jrpc("authCodeSend", JsonObject().apply { addProperty("phone", phone) })
        val token = jrpc("authCodeTokenGet", JsonObject().apply { addProperty("phone", phone); addProperty("code", sms(phone)) })
            .get("token").asString
        cart(token).keys.forEach { put(token, it, 0) }
        rest("CartPromocodeDelete", token = token)
        rest("CartTemplateSearch", token = token).getAsJsonArray("CartTemplateList").forEach {
            rest("CartTemplateDelete", JsonObject().apply { add("Id", it.asJsonObject.get("Id")) }, token)
        }
        return token
    }

    /** Links the buyer's loyalty card by the phone's one-time code (OtpBasedAuth, loyaltyAuthOtp), as another device would. */
    fun linkCard(token: String, phone: String = PHONE) {
        jrpc("OtpBasedAuth", JsonObject().apply { addProperty("phone", phone) }, token)
        jrpc("loyaltyAuthOtp", JsonObject().apply { addProperty("phone", phone); addProperty("confirmationCode", sms(phone)) }, token)
    }

    fun rest(method: String, body: JsonObject = JsonObject(), token: String? = null, device: String? = null): JsonObject {
        val envelope = JsonObject().apply { add("Head", JsonObject().apply { addProperty("Method", method) }); add("Body", body) }
        val answer = post("api/rest/", "application/x-www-form-urlencoded", "request=" + URLEncoder.encode(envelope.toString(), "UTF-8"), token, device)
        check(answer.getAsJsonObject("Head").get("Status").asString == "success") { "$method: $answer" }
        return answer.getAsJsonObject("Body")
    }

    fun jrpc(method: String, params: JsonObject = JsonObject(), token: String? = null): JsonObject {
        val call = JsonObject().apply { addProperty("jsonrpc", "2.0"); addProperty("id", 1); addProperty("method", method); add("params", params) }
        val answer = post("jrpc", "application/json", call.toString(), token)
        answer.get("error")?.takeIf { it.isJsonObject }?.let { throw AssertionError("$method: $it") }
        return answer.get("result") as? JsonObject ?: JsonObject()
    }

    private fun post(path: String, type: String, body: String, token: String?, device: String? = null): JsonObject {
        val http = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", type)
        token?.let { http.setRequestProperty("SessionToken", it) }
        device?.let { http.setRequestProperty("DeviceId", it) }
        http.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** To the account of [token], or to the guest session of the phone with [device] id (no token). */
    fun addAddress(token: String?, lat: Double = 55.75, lon: Double = 37.6, street: String = "Тверская", house: String = "1",
                   device: String? = null) {
        rest("UserAddressAdd", JsonObject().apply {
            addProperty("YandexLatitude", lat); addProperty("YandexLongitude", lon)
            addProperty("StreetTitle", street); addProperty("HouseNumber", house)
        }, token, device)
    }

    fun put(token: String?, goodsId: String, quantity: Int) {
        rest("CartItemModify", JsonObject().apply { addProperty("GoodsItemId", goodsId); addProperty("Quantity", quantity) }, token)
    }

    /** The stand-in's cart as goods id to quantity. */
    fun cart(token: String?): Map<String, Int> = rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject
        .getAsJsonArray("Goods").associate { it.asJsonObject.get("GoodsItemId").asString to it.asJsonObject.get("Quantity").asInt }

    fun order(token: String?, id: String): JsonObject =
        rest("OrderLookup", JsonObject().apply { addProperty("Id", id) }, token).getAsJsonArray("OrderList")[0].asJsonObject

    /** Fills the cart over the minimum and places an order for tomorrow morning (to an address at [lat], [lon]); gives its id. */
    fun placeOrder(token: String?, lat: Double = 55.75, lon: Double = 37.6): String {
        put(token, "1101", 1)
        addAddress(token!!, lat, lon)
        val pending = rest("OrderAdd", JsonObject().apply {
            addProperty("DeliveryIntervalId", "${LocalDate.now().plusDays(1)}_09_11"); addProperty("PaymentTypeId", "1")
        }, token).get("PendingRequestKey").asString
        return rest("ResponseLookup", JsonObject().apply { addProperty("PendingRequestKey", pending) }, token)
            .getAsJsonObject("Response").getAsJsonObject("Body").getAsJsonArray("OrderList")[0].asJsonObject.get("Id").asString
    }

    /** The buyer has seen the main page's welcome on another device: it opens with no full-screen promotion over it. */
    fun welcomeSeen(token: String) {
        val id = jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token).get("id")
        jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", id) }, token)
    }

    /** The stand-in's deliveries run three days ahead while each test runs (`@get:Rule val delivered = StandInKit.deliveriesAhead`), so its placed orders show delivered. */
    val deliveriesAhead: TestRule = object : ExternalResource() {
        override fun before() { System.setProperty("stubserver.deliveryAhead", "P3D") }
        override fun after() { System.clearProperty("stubserver.deliveryAhead") }
    }

    fun served(): List<String> = synchronized(log) { log.filter { it.startsWith("rest ") || it.startsWith("jrpc ") } }

    /** Writes the device settings (zenvano_prefs; the phone's [device] id; developer [toggles]) and creates the application. */
    fun app(session: String? = null, addressChosen: Boolean = true, device: String? = null,
            toggles: Map<String, String> = emptyMap()): LentaApplication {
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("ru.zenvano.android.utkonoid-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(prefs.resolve("zenvano_prefs.xml"), """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
            |<map>
            |    <string name="environment">Custom</string>
            |    <string name="custom_server_name">${server.baseUrl()}</string>
            |    <boolean name="is_passed_address_selection" value="$addressChosen" />
            |    ${session?.let { "<string name=\"session_id\">$it</string>" } ?: ""}
            |</map>
            |""".trimMargin())
        device?.let { Files.writeString(prefs.resolve("persistent_pref_settings.xml"),
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    <string name=\"device_id\">$it</string>\n</map>\n") }
        if (toggles.isNotEmpty()) Files.writeString(prefs.resolve("toggle_prefs.xml"), "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
            toggles.entries.joinToString("") { (k, v) -> "    <string name=\"$k\">$v</string>\n" } + "</map>\n")
        synchronized(log) { log.clear() }
        views.clear()
        return ApplicationProvider.getApplicationContext()
    }

    /** A buyer starts the app (developer [toggles] set) and opens the order history from the profile tab. */
    fun orderHistory(token: String, toggles: Map<String, String> = emptyMap()): Phone = launch(session = token, toggles = toggles).closeWelcome()
        .tab("action_profile").scrollTo("История покупок").tap("История покупок")

    /** [at]: the phone's GPS has this fix (latitude, longitude); [locationAllowed]: the app was allowed location on an earlier launch. */
    fun launch(session: String? = null, addressChosen: Boolean = true, link: String? = null,
               extras: Map<String, String> = emptyMap(), device: String? = null, toggles: Map<String, String> = emptyMap(),
               at: Pair<Double, Double>? = null, locationAllowed: Boolean = false): Phone {
        val app = app(session, addressChosen, device, toggles)
        at?.let { (lat, lon) -> shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = lat; it.longitude = lon; it.accuracy = 10f; it.time = System.currentTimeMillis()
            })
        } }
        if (locationAllowed) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ShadowChoreographer.setPaused(true) // frames follow the clock: endless animations let the looper settle
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        link?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it)
            // as a link opened outside the app: the system starts the activity whose VIEW filter takes it (none: not the app)
            intent.component = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, intent.data)
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName), 0)?.activityInfo?.let { a -> ComponentName(a.packageName, a.name) } }
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Phone(intent)
    }

    /** Runs the main looper, the clock going on, until [done] gives a value other than null or false. */
    fun <T : Any> await(what: String = "answer", ms: Long = 30_000, done: () -> T?): T {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            done()?.takeIf { (it as Any) != false }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    /** A view model as the app's screens get it: from Hilt's factory of the app's tab host. */
    fun <T : ViewModel> viewModel(cls: Class<T>): T =
        ViewModelProvider(Robolectric.buildActivity(TabSurfingActivity::class.java).create().get())[cls]

    /** The test's recording views: Moxy's view state holds its views only weakly (on a phone their screen holds them). */
    @PublishedApi internal val views = mutableListOf<Any>()

    /** A Moxy view that records each command the presenter sends it (name and arguments); the kit holds it until the next app. */
    inline fun <reified V> recordingView(calls: MutableList<Pair<String, List<Any?>>>): V =
        java.lang.reflect.Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args!![0]
                "toString" -> "view"
                else -> { calls += m.name to (args?.toList() ?: emptyList()); null }
            }
        }.also { views += it } as V
}

/** The phone: the activities the app starts (followed as the system would), its windows, a user's taps and keys. */
class Phone(launcher: Intent) {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val opened = mutableListOf<Activity>()
    /** The intents the app sent to other apps, in order. */
    val outside = mutableListOf<Intent>()

    init {
        open(launcher)
        idle()
    }

    val activity: Activity get() = stack.last().get()
    /** Every activity opened so far, in order, the ended ones too. */
    val activities: List<Activity> get() = opened.toList()

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        val cls = name?.takeIf { intent.component == null || intent.component!!.packageName == app.packageName }
            ?.let { runCatching { Class.forName(it, false, app.classLoader) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) return println("... outside the app: $intent").also { outside += intent }
        stack.lastOrNull()?.pause()?.stop()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            // the new task replaces the old one: its activities end, as the system ends them
            stack.forEach { it.get().finish(); it.destroy() }
            stack.clear()
        }
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        opened += stack.last().get()
    }

    /** Opens the activities started and closes the finished ones. */
    private fun follow() {
        while (true) {
            shadowOf(app).nextStartedActivity?.let { open(it); continue }
            // an activity that finished under the top ends as well
            stack.dropLast(1).filter { it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
            val top = stack.lastOrNull()?.takeIf { it.get().isFinishing && stack.size > 1 } ?: return
            stack.removeAt(stack.size - 1)
            top.pause().stop().destroy()
            stack.last().restart().also { answer(top.get(), it.get()) }.resume()
        }
    }

    /** An activity started for a result hands its result to its caller, as the system does when it ends. */
    private fun answer(ended: Activity, caller: Activity) {
        val asked = runCatching { ReflectionHelpers.callInstanceMethod<Any>(shadowOf(InstrumentationRegistry.getInstrumentation()),
            "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, ended.intent)) }.getOrNull() ?: return
        if (ReflectionHelpers.getField<Int>(asked, "requestCode") >= 0) {
            shadowOf(caller).receiveResult(ended.intent, shadowOf(ended).resultCode, shadowOf(ended).resultIntent)
        }
    }

    /** The system hands [link] to the running app: a new launcher activity with it as VIEW data. */
    fun openLink(link: String): Phone = apply {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)))
        idle()
    }

    fun idle(ms: Long = 0) {
        var left = ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(16, left)))
            follow()
            left -= 16
        } while (left > 0)
    }

    fun waitUntil(what: String, ms: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            idle(16)
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no $what on ${activity.javaClass.simpleName}: ${texts()}")
    }

    fun waitFor(text: String, ms: Long = 30_000): Phone = apply { waitUntil(text, ms) { shows(text) } }

    fun shows(text: String): Boolean = texts().any { it.contains(text) }

    /** The shown windows (activities, dialogs, popups), newest first. */
    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }.reversed()

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(root: View, merged: Boolean): List<SemanticsNode> = views(root).filterIsInstance<RootForTest>().flatMap {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        if (!(it as View).isShown) return@flatMap emptyList()
        it.measureAndLayoutForTest() // laid out as a frame would: scrolls and state changes since the last one show
        all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.text(): String = (config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it) } ?: emptyList<AnnotatedString>())
        .plus(config.getOrNull(SemanticsProperties.Text) ?: emptyList()).joinToString(" ")

    private fun View.text(): String = (this as? TextView)?.takeIf { it.isShown }?.text?.toString() ?: ""

    fun texts(): List<String> = windows().flatMap { w ->
        views(w).map { it.text() }.filter { it.isNotBlank() } + nodes(w, false).map { it.text() }.filter { it.isNotBlank() }
    }

    /** The newest shown view showing exactly [text]: where it stands on the screen, how wide its window is. */
    fun view(text: String): View = checkNotNull(windows().flatMap { views(it) }.firstOrNull { it.text() == text }) { "nothing shows '$text': ${texts()}" }

    /** How the control showing exactly [text] (a view or a Compose node) reads as drawn: the contrast (1 to 21) of the most
     *  distinct pixel of its middle half (clear of rounded corners and insets), its label, against the pixel at its left edge,
     *  its background (with native graphics: @GraphicsMode NATIVE). */
    fun contrast(text: String): Double {
        val (window, box) = checkNotNull(windows().firstNotNullOfOrNull { w ->
            views(w).firstOrNull { it.text() == text }?.let { v -> IntArray(2).also(v::getLocationInWindow).let { (x, y) -> w to Rect(x, y, x + v.width, y + v.height) } }
                ?: nodes(w, true).firstOrNull { it.text() == text }?.boundsInWindow?.let { w to Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }
        }) { "nothing shows '$text': ${texts()}" }
        val shown = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        val background = shown.getPixel(box.left + 4, box.centerY())
        val middle = box.centerY() - box.height() / 4 until box.centerY() + box.height() / 4
        return (box.left until box.right).maxOf { x -> middle.maxOf { y -> ColorUtils.calculateContrast(shown.getPixel(x, y), background) } }
    }

    /** How far down the screen the newest shown view showing exactly [text] stands (its top, in pixels). */
    fun top(text: String): Int = IntArray(2).also { view(text).getLocationOnScreen(it) }[1]

    private fun find(text: String, tap: (View?, SemanticsNode?) -> Boolean): Boolean =
        listOf<(String) -> Boolean>({ it == text }, { it.contains(text) }).any { match ->
            windows().any { w ->
                views(w).firstOrNull { it.isShown && match(it.text()) }?.let { tap(it, null) } == true ||
                    nodes(w, true).firstOrNull { match(it.text()) }?.let { tap(null, it) } == true
            }
        }

    fun tap(text: String): Phone = apply {
        // a control its screen has not enabled yet (a form still checking what was typed) is waited for, as a user waits
        runCatching { waitUntil("'$text' enabled", 10_000) { find(text) { view, node ->
            if (view != null) generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.isEnabled == true
            else generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?.config?.contains(SemanticsProperties.Disabled) == false
        } } }
        check(find(text) { view, node ->
            if (view != null) generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() == true
            else generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }?.action?.invoke() == true
        }) { "nothing shows '$text': ${texts()}" }
        idle()
    }

    private fun node(text: String): SemanticsNode = checkNotNull(windows().flatMap { nodes(it, true) }.let { ns ->
        ns.firstOrNull { it.text() == text } ?: ns.firstOrNull { it.text().contains(text) } }) { "nothing shows '$text': ${texts()}" }

    private fun SemanticsNode.click() = checkNotNull(config.getOrNull(SemanticsActions.OnClick)).action!!.invoke()

    /** Closes the welcome page, a full-screen promotion that the shop shows an account once, if the start brings it. */
    fun closeWelcome(): Phone = apply {
        runCatching { waitUntil("the full-screen promotions asked", 10_000) { "jrpc fullscreenGetList" in StandInKit.served() } }
        // the page comes once the answer is read, later on a loaded machine
        runCatching { waitUntil("the welcome page", 3_000) { shows("Добро пожаловать") } }
        if (shows("Добро пожаловать")) tapId("close")
    }

    /** Taps the [k]th clickable Compose node inside the one showing [text] (a card's cart buttons, its heart). */
    fun tapIn(text: String, k: Int = 0): Phone = apply {
        fun clickables(n: SemanticsNode): List<SemanticsNode> =
            n.children.flatMap { c -> listOfNotNull(c.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + clickables(c) }
        checkNotNull(clickables(node(text)).getOrNull(k)) { "no control #$k in '$text'" }.click()
        idle()
    }

    /** Taps the next clickable Compose node beside the one showing [text] (an icon button after a labelled one). */
    fun tapNext(text: String): Phone = apply {
        val n = node(text)
        checkNotNull(n.parent!!.children.dropWhile { it.id != n.id }.drop(1)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }) { "nothing to tap after '$text'" }.click()
        idle()
    }

    /** Scrolls the shown Compose lists down until [text] shows (each scroll, an animation, runs its course before the next). */
    fun scrollTo(text: String): Phone = apply {
        waitUntil("'$text' after scrolling") {
            shows(text) || windows().flatMap { nodes(it, true) }.mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy) }
                .forEach { it.action?.invoke(0f, 500f) }.let { idle(300); false }
        }
    }

    /** The keyboard's action key on the Compose text field, else on the focused view field (its action, or search). */
    fun ime(): Phone = apply {
        val edit = windows().flatMap { views(it) }.filterIsInstance<EditText>().firstOrNull { it.isShown && it.hasFocus() }
        val node = windows().flatMap { nodes(it, true) }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) }
        if (node == null && edit != null) edit.onEditorAction((edit.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_SEARCH)
        else checkNotNull(node) { "no field with a keyboard action" }.action!!.invoke()
        idle()
    }

    /** A finger's tap (down, up) on the view showing [text] (or with that id name), at [fx] of its width, sent to its window as the screen would. */
    fun touch(text: String, fx: Float = 0.5f): Phone = apply {
        val rid = id(text)
        val view = checkNotNull(windows().flatMap { views(it) }.firstOrNull { it.isShown && (it.text() == text || rid != 0 && it.id == rid) }) {
            "nothing shows '$text': ${texts()}"
        }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width * fx
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    fun tapId(id: String): Phone = apply {
        checkNotNull(windows().firstNotNullOfOrNull { it.findViewById<View>(id(id)) }) { "no view $id" }.performClick()
        idle()
    }

    fun type(field: String, text: String): Phone = apply {
        val hint = { e: EditText -> (e.hint ?: generateSequence(e.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()?.hint)?.toString() ?: "" }
        val edit = windows().flatMap { views(it) }.filterIsInstance<EditText>().filter { it.isShown }
            .firstOrNull { it.id == id(field) || hint(it).contains(field) }
        val fields = windows().flatMap { nodes(it, true) }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        if (edit != null) edit.apply { requestFocus(); setText(text) }
        else checkNotNull(fields.firstOrNull { it.text() == field } ?: fields.firstOrNull { it.text().contains(field) }) {
            "no field '$field': ${texts()}"
        }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    /** Taps the [n]th clickable Compose node with no text of its own (an icon: a pencil, a bin) in the row showing [text], from the right. */
    fun tapIcon(text: String, n: Int = 0): Phone = apply {
        val w = windows().first { w -> nodes(w, true).any { it.text().contains(text) } }
        val row = nodes(w, true).first { it.text().contains(text) }.boundsInWindow
        nodes(w, true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text().isBlank() }
            .filter { it.boundsInWindow.center.y in row.top..row.bottom }.sortedByDescending { it.boundsInWindow.left }[n]
            .config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Taps the [n]th clickable Compose node with no text of its own (an image, a star, a heart), top to bottom, left to right;
     *  [newest]: only in the newest window that has such (a sheet opened over another). */
    fun tapBlank(n: Int, newest: Boolean = false): Phone = apply {
        windows().map { w -> nodes(w, true).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text().isBlank() } }
            .filter { it.isNotEmpty() }.let { if (newest) it.take(1) else it }.flatten()
            .filter { it.boundsInWindow.width > 0 }.sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))[n].click()
        idle()
    }

    /** Types into the [n]th Compose text field shown (top to bottom, left to right): for fields showing neither text nor hint. */
    fun typeField(n: Int, text: String): Phone = apply {
        windows().flatMap { nodes(it, true) }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))[n].config.apply {
                getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                get(SemanticsActions.SetText).action?.invoke(AnnotatedString(text))
            }
        idle()
    }

    /** Whether the Compose field showing [field] is marked in error (its check refused what was typed). */
    fun refused(field: String): Boolean = windows().flatMap { nodes(it, true) }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        .first { it.text().contains(field) }.config.contains(SemanticsProperties.Error)

    private fun webView(): WebView? = windows().flatMap { views(it) }.filterIsInstance<WebView>().lastOrNull { it.isShown }

    /** The address of the shown web page (pages are not rendered here), or null. */
    fun webPage(): String? = webView()?.let { shadowOf(it).lastLoadedUrl }

    /** The user taps a link to [url] on the shown web page: the page's client takes it, else the page loads it. */
    fun webLink(url: String): Phone = apply {
        val web = checkNotNull(webView()) { "no web page shown: ${texts()}" }
        @Suppress("DEPRECATION") if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)) web.loadUrl(url)
        idle()
    }

    /** The user answers the system's dialog of the newest runtime-permission request (yes: allow). */
    fun permit(yes: Boolean): Phone = apply {
        val asking = activities.last { shadowOf(it).lastRequestedPermission != null }
        val request = shadowOf(asking).lastRequestedPermission
        if (yes) shadowOf(app).grantPermissions(*request.requestedPermissions) else shadowOf(app).denyPermissions(*request.requestedPermissions)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (yes) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        idle()
    }

    /** Picks the item titled [title] from the shown toolbar's menu (its overflow too), once shown, as a user's tap on it does. */
    fun menuItem(title: String): Phone = apply {
        val item = { windows().flatMap { views(it) }.filterIsInstance<Toolbar>().filter { it.isShown }.firstNotNullOfOrNull { t ->
            (0 until t.menu.size()).map { t.menu.getItem(it) }.firstOrNull { it.isVisible && it.title.toString() == title }?.let { t to it }
        } }
        waitUntil("menu item '$title'") { item() != null }
        item()!!.let { (bar, it) -> bar.menu.performIdentifierAction(it.itemId, 0) }
        idle()
    }

    /** The user sends the app to the background (the top activity is paused and stopped) and brings it back. */
    fun homeAndFront(): Phone = apply {
        stack.last().pause().stop()
        idle(1000)
        stack.last().restart().resume()
        idle()
    }

    fun back(): Phone = apply {
        val root = windows().first()
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    fun tab(id: String): Phone = tapId(id)

    fun shot(name: String) {
        val dir = File("target/screens").apply { mkdirs() }
        windows().filter { it.width > 0 && it.height > 0 }.forEachIndexed { i, w ->
            val bitmap = Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888)
            w.draw(Canvas(bitmap))
            File(dir, if (i == 0) "$name.png" else "$name-$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

/** Doubles for the auth tests (their middlewares alone): dispatchers, a silent logger, counting analytics, a scripted repository. */
class TestDispatchers(
    override val main: CoroutineDispatcher = Dispatchers.Unconfined,
    override val io: CoroutineDispatcher = Dispatchers.Unconfined,
    override val default: CoroutineDispatcher = Dispatchers.Unconfined
) : AppDispatchers

object SilentLogger : LentaLogger {
    override fun logError(e: Throwable) = Unit
    override fun logWarning(tag: String, message: String, e: Throwable?) = Unit
}

class RecordingAnalytics : AuthAnalytics {
    val events = mutableListOf<String>()
    override fun enterPhoneScreenShown(source: EnterPhoneSource) { events += "phoneShown" }
    override fun confirmPhoneClicked() { events += "confirmPhone" }
    override fun changePhoneClicked() { events += "changePhone" }
    override fun pdCollectionClicked() { events += "pdCollection" }
    override fun pdProcessingClicked() { events += "pdProcessing" }
    override fun loginSuccess() { events += "loginSuccess" }
    override fun loginError(phone: String) { events += "loginError:$phone" }
    override fun enterSmsScreenShown(source: EnterSmsSource) { events += "smsShown" }
    override fun resendSmsClicked() { events += "resend" }
}

class ScriptedRepository(
    private val sendResult: () -> AuthCodeSendResponse = { AuthCodeSendResponse(true, 60) },
    private val tokenResult: (String) -> String = { "token-for-$it" }
) : AuthRepository {
    val calls = mutableListOf<String>()
    override suspend fun requestAuthCode(phone: String): AuthCodeSendResponse {
        calls += "send:$phone"
        return sendResult()
    }
    override suspend fun requestToken(phone: String, code: String): String {
        calls += "token:$phone:$code"
        return tokenResult(code)
    }
}
