/*
 * Uses Robolectric's application context to check PreferencesImpl. The last and previous screen
 * shift on each setLastScreen. The server environment and custom URL are written to the
 * zenvano_prefs file, so any new instance reads them back.
 */
package ru.lorrator.prefs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun settingTheLastScreenKeepsTheOneBeforeAsPreviousScreen() {
        val prefs = PreferencesImpl(context)
        prefs.setLastScreen("cart")
        prefs.setLastScreen("checkout")
        assertEquals("checkout", prefs.getLastScreen())
        assertEquals("cart", prefs.getPreviousScreen())

        // null counts as a new screen: the last screen reads unknown and checkout moves to
        // previous.
        prefs.setLastScreen(null)
        assertEquals("unknown", prefs.getLastScreen())
        assertEquals("checkout", prefs.getPreviousScreen())
    }

    @Test
    fun serverChoiceIsStoredInZenvanoPrefsAndReadBackByANewInstance() {
        // With nothing stored, the environment reads Production.
        assertEquals("Production", PreferencesImpl(context).getEnvironment())

        PreferencesImpl(context).apply {
            setEnvironment("Custom")
            setCustomServerName("http://127.0.0.1:8080/")
        }

        // Reads the file directly, which pins both the file name and the key names.
        val file = context.getSharedPreferences("zenvano_prefs", Context.MODE_PRIVATE)
        assertEquals("Custom", file.getString("environment", null))
        assertEquals("http://127.0.0.1:8080/", file.getString("custom_server_name", null))
        val again = PreferencesImpl(context)
        assertEquals("Custom", again.getEnvironment())
        assertEquals("http://127.0.0.1:8080/", again.getCustomServerName())
    }
}
