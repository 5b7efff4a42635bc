/*
 * Extension helpers for Android views, contexts, strings, numbers, fragments, view models and
 * Compose modifiers. Most wrap a single platform call. A few carry their own logic:
 * singleClickable debounces clicks through a StateFlow, showPopUpWindowMessage suspends while a
 * popup is on screen, getStatusBarHeight tries three sources in turn, and the decimal helpers
 * round through BigDecimal. The top-level forms renamed with @JvmName take the receiver as an
 * argument and delegate to the extension versions.
 */
package ru.lorrator.core.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import ru.lorrator.core.R
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.view.CustomTypeFaceSpan
import ru.lorrator.core.view.ZenvanoSnackBar.TSnackbar
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.network.backend.utils.AppUtils
import timber.log.Timber

/**
 * Spans each item title over its whole length with the semibold font and primary text colour. Any
 * exception, including a null font hitting the !!, is logged and stops the loop, so earlier items
 * keep the new style and later ones do not.
 */
fun Menu.setFontForMenu(context: Context) {
    try {
        val font = ResourcesCompat.getFont(context, R.font.gilroy_semibold)!!
        val color = ContextCompat.getColor(context, R.color.primaryTextColor)
        for (i in 0 until size()) {
            val item = getItem(i)
            val title = SpannableString(item.title)
            title.setSpan(CustomTypeFaceSpan("", font, color), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            item.title = title
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun String.copyTextToClipboard(context: Context) {
    val clipboard = (context.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
    // The clip gets an empty label; only the text matters.
    val clip = ClipData.newPlainText("", this)
    clipboard.setPrimaryClip(clip)
}

/**
 * Matches only ASCII 0–9, so digits from other scripts do not count. The regex is rebuilt on every
 * call.
 */
fun String.containsDigits(): Boolean = Regex("[0-9]").containsMatchIn(this)

/**
 * Returns true for an empty string.
 */
fun String.withoutDigits(): Boolean = !containsDigits()

fun String.startsWithDigit(): Boolean {
    // An empty string has no first character and returns false.
    val first = firstOrNull() ?: return false
    return first.toString().containsDigits()
}

/**
 * Only the first character changes: "abc" becomes "Abc", and "" is returned as is.
 */
fun String.firstLetterUppercase(): String = if (isNotEmpty()) this[0].uppercaseChar() + substring(1) else this

/**
 * Each call builds a new scope that nothing on the view holds or cancels, so the returned Job is
 * the only handle for stopping the block.
 */
fun View.launch(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend () -> Unit) =
    CoroutineScope(dispatcher).launch { block() }

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The same visibility changes, called with the view as argument. */
@JvmName("visibleOf")
fun visible(view: View) = view.visible()

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("invisibleOf")
fun invisible(view: View) = view.invisible()

// Clicks are debounced: onClick fires once the clicks stop for clickTimeout
fun Modifier.singleClickable(
    clickTimeout: Long = 250,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {

    // Every click pushes a new, larger count. A StateFlow drops a value equal to its current one,
    // so a repeated value would not restart the debounce window.
    var clickCount by remember { mutableStateOf(0) }
    val debounceState = remember { MutableStateFlow(0) }
    val currentOnClick by rememberUpdatedState(onClick)
    val composableScope = rememberCoroutineScope()
    // The key never changes, so a single collector runs for as long as the modifier stays
    // composed. rememberUpdatedState lets that collector call the latest onClick without being
    // restarted.
    LaunchedEffect(true) {
        composableScope.launch {
            // The filter drops the initial 0, so nothing fires at first composition. For example,
            // with a 250 ms timeout, clicks 100 ms apart emit 1, 2 and 3, and onClick runs once,
            // 250 ms after the third click.
            debounceState
                .filter { it != 0 }
                .debounce { if (it == 0) 0L else clickTimeout }
                .collect {
                    currentOnClick()
                }
        }
    }

    val indication = LocalIndication.current
    val interactionSource = remember { MutableInteractionSource() }

    // The theme's indication and a remembered interaction source give the same press feedback as a
    // plain clickable.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            clickCount++
            debounceState.value = clickCount
        }
    )
}

fun View.toggleVisibility(): View {
    // INVISIBLE counts as not visible, so it becomes VISIBLE. Returning the view allows chaining.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    return this
}

fun View.visibleOrGone(show: Boolean) {
    if (show) this.visible() else this.gone()
}

fun View.enable() {
    this.isEnabled = true
}

fun View.disable() {
    this.isEnabled = false
}

fun View.enableOrDisable(enabled: Boolean) {
    if (enabled) this.enable() else this.disable()
}

/**
 * color is a colour resource id, resolved here. msg is parsed as HTML. If the text view lookup or
 * cast fails, the error is logged and no message appears.
 */
fun View.showMessage(msg: String, color: Int = R.color.lightblue) {
    try {
        val snackBar = TSnackbar.make(this, Html.fromHtml(msg), 0)
        snackBar.view.setBackgroundColor(ContextCompat.getColor(context, color))
        val textView = snackBar.view.findViewById<View>(R.id.snackbar_text) as AppCompatTextView
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_white))
        snackBar.show()
    } catch (e: Exception) {
        Timber.e(e)
    }
}

suspend fun View.showPopUpWindowMessage(s: String, color: Int = R.color.lightblue, showTime: Int = 0) {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated with no parent, so the popup window supplies the layout size: full width, wrapped
    // height.
    val container = inflater.inflate(R.layout.popup_layout, null)
    val message = container.findViewById<AppCompatTextView>(R.id.message)!!
    message.text = s
    container.setBackgroundColor(ContextCompat.getColor(container.context, color))
    val popupWindow = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
    popupWindow.animationStyle = R.style.PopUpAnimation
    popupWindow.showAtLocation(this, Gravity.TOP, 0, 0)
    // -1 shows the message briefly, 0 longer; any other value dismisses it at once. A cancelled
    // caller still dismisses it.
    try {
        when (showTime) {
            -1 -> delay(1500L)
            0 -> delay(3000L)
        }
    } finally {
        popupWindow.dismiss()
    }
    // Runs only after a normal dismissal, because a cancellation propagates out of the finally
    // block first. Consecutive calls from one coroutine are therefore spaced 300 ms apart.
    delay(300L)
}

fun View.topMargin(topMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
}

fun Context.showKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This toggles rather than shows, so a keyboard that is already open may close.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view must belong to the window that has the keyboard, since its window token selects
    // that window.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.density() = resources.displayMetrics.density

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * Takes a colour resource id and returns the resolved colour int.
 */
fun Context.color(color: Int): Int = ContextCompat.getColor(this, color)

/**
 * Checks only the runtime CAMERA permission.
 */
fun Context.isCameraPermissionGranted(): Boolean = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

fun Context.openAppSystemSettings() {
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        )
    )
}

fun Activity.getStatusBarHeight(): Int {
    val visibleFrame = Rect()
    window.decorView.getWindowVisibleDisplayFrame(visibleFrame)
    // The top of the visible frame is taken as the status bar height. It reads 0 when the decor
    // view has not been laid out yet or the bar is hidden, which leads to the fallbacks.
    var statusBarHeight = visibleFrame.top

    if (statusBarHeight == 0) {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // Last resort when the platform dimen is missing: 25 dp converted with the system
            // density.
            25.dpToPx()
        }
    }
    return statusBarHeight
}

/**
 * Uses the system display density rather than a context's, and truncates toward zero: 25 at
 * density 2.625 gives 65.625, which becomes 65.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Context.displayWidth(): Int = resources.displayMetrics.widthPixels

/**
 * Also truncates: 100 at density 2.625 gives 38.09, which becomes 38. A dp→px→dp round trip can
 * therefore lose a unit.
 */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/** The same conversions, called with the value as argument. */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

@JvmName("pxToDpOf")
fun pxToDp(px: Int): Int = px.pxToDp()

@JvmName("displayWidthOf")
fun displayWidth(context: Context): Int = context.displayWidth()

fun isLoggedIn(): Boolean {
    // Reads the preference on every call; nothing is cached here.
    return ToolsModule.providePreferencesApi.isAuthorized
}

fun Double.roundOffDecimal(
    decimals: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): Double {
    return try {
        // Going through toString rounds the decimal form, so 2.675 becomes 2.68. NaN and the
        // infinities print as text that BigDecimal rejects, and they come back unchanged from the
        // catch.
        BigDecimal(this.toString()).setScale(decimals, roundingMode).toDouble()
    } catch (e: NumberFormatException) {
        this
    }
}

fun Double.convertToPrice(): String = AppUtils.getPrice(this, "")

/**
 * Rounds to two places but returns the original text whenever the result ends in ".00". For
 * example, "5" stays "5" and "5.001" stays "5.001", while "1.234" gives "1.23", "5.5" gives
 * "5.50", and non-numeric text is returned unchanged.
 */
fun String.roundOffDecimal(
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): String {
    val constPart = ".00"
    return this.toBigDecimalOrNull()?.let {
        val rounded = it.setScale(2, roundingMode).toString()
        if (rounded.takeLast(constPart.length) == constPart) this
        else rounded
    } ?: this
}

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun <T> List<T>?.isNotNullOrEmpty(): Boolean {
    // True only for a non-null list with at least one element.
    return (this == null || this.isEmpty()).not()
}

fun Fragment.composeView(content: @Composable () -> Unit) =
    ComposeView(requireContext()).apply {
        setLentaContent(content)
    }

fun Fragment.launchOnLifeCycleStart(block: suspend CoroutineScope.() -> Unit) {
    // The block restarts each time the fragment's own lifecycle reaches STARTED and is cancelled
    // when it drops below STARTED. It follows the fragment, not its view lifecycle.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

fun Fragment.launchOnLifeCycleCreate(block: suspend CoroutineScope.() -> Unit) {
    // Runs from CREATED until the fragment is destroyed, when lifecycleScope itself is cancelled.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED, block)
    }
}

fun ComposeView.setLentaContent(content: @Composable () -> Unit) =
    setContent {
        // Wrapping in LentaTheme gives every piece of content set this way the theme's values.
        LentaTheme {
            content()
        }
    }

fun Context.getChipsErrorMessage(chips: List<Chip>, threshold: Int): String {
    val selectedChipsCount = chips.filter { it.isSelected }.size
    // The first matching rule wins. With exactly one selected chip and a threshold above 0, the
    // one-opinion message is shown. Otherwise, if any chip is inactive, the not-enough message is
    // shown. If neither rule matches, the result is empty. threshold is only compared with 0.
    return when {
        selectedChipsCount == 1 && threshold > 0 -> this.getString(R.string.one_available_opinion)
        chips.filter { it.isActive }.size < chips.size -> this.getString(R.string.has_not_enough_chips)
        else -> ""
    }
}

/**
 * Same as viewModelScope.launch, so the coroutine is cancelled when the ViewModel is cleared.
 */
inline fun ViewModel.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    noinline block: suspend CoroutineScope.() -> Unit
) = viewModelScope.launch(context, start, block)

/**
 * Exact and without rounding: 12345 becomes 123.45, since the scale grows by two and the digits
 * stay the same.
 */
fun BigDecimal.penniesToRubles(): BigDecimal = this.movePointLeft(2)
