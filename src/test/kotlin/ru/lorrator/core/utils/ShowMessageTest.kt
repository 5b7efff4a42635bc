/*
 * Shows a message from a plain FrameLayout set as content of a Robolectric AppCompat activity. It
 * checks that the bar becomes the last child of android.R.id.content and shows its HTML as plain
 * text. It also checks that the bar is detached once the main looper's clock has moved five
 * seconds on.
 */
package ru.lorrator.core.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.lorrator.core.R
import java.util.concurrent.TimeUnit

/**
 * The messages base screens show (showInfoMessage/showAlertMessage): a bar over the top of the
 * window with the (HTML) text, gone again after a few seconds.
 */
@RunWith(RobolectricTestRunner::class)
class ShowMessageTest {

    @Test
    fun `a message shows at the top of the window and goes away by itself`() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the activity builds its views with an AppCompat theme,
        // which the bar's layout inflation relies on.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val screen = FrameLayout(activity)
        activity.setContentView(screen)

        screen.showMessage("Можно не больше <b>5</b> шт")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Taken as the last child, so the bar must be added after the screen set as content.
        val bar = content.getChildAt(content.childCount - 1)
        assertEquals("Можно не больше 5 шт", bar.findViewById<TextView>(R.id.snackbar_text)!!.text.toString())

        // Advances the paused main looper's clock so that the bar's timed removal runs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull((bar as View).parent)
    }
}
