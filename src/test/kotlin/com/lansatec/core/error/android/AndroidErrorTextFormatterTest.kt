/*
 * Checks under Robolectric which string AndroidErrorTextFormatter gives for each kind of error:
 * the snackbar text by exception type, a server error's own texts with their fallback, and the
 * fullscreen title and subtitle. The formatter is an anonymous subclass whose external hook
 * answers only IllegalStateException. One case therefore shows the hook's answer being used, and
 * another shows the unknown text when the hook returns null.
 */
package com.lansatec.core.error.android

import androidx.test.core.app.ApplicationProvider
import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLProtocolException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidErrorTextFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val formatter = object : AndroidErrorTextFormatter(context) {
        // Returning null for any other throwable lets the formatter fall through to its own texts.
        override fun handleExternalSnackbarError(e: Throwable) = if (e is IllegalStateException) "external" else null
    }

    /**
     * Expected texts are read from the same resources, so the assertions hold whatever the strings
     * say.
     */
    private fun text(id: Int) = context.getString(id)

    @Test
    fun snackbarTextFollowsTheErrorKind() {
        val noInternet = text(R.string.lp_core_error_android_no_internet_error_text)
        val unknown = text(R.string.lp_core_error_android_unknown_error_text)
        // A null error gives an empty string, not the unknown-error text.
        assertEquals("", formatter.getSnackbarErrorText(null))
        // All three types, SSLProtocolException included, count as no internet.
        listOf(ConnectException(), UnknownHostException(), SSLProtocolException("ssl")).forEach {
            assertEquals(noInternet, formatter.getSnackbarErrorText(it))
        }
        // A timeout gets its own snackbar text, apart from no internet.
        assertEquals(text(R.string.lp_core_error_android_timeout_error_text), formatter.getSnackbarErrorText(SocketTimeoutException()))
        assertEquals("external", formatter.getSnackbarErrorText(IllegalStateException()))
        assertEquals(unknown, formatter.getSnackbarErrorText(IllegalArgumentException()))
    }

    @Test
    fun serverErrorShowsItsDescriptionThenItsMessageThenTheGenericText() {
        fun server(description: String?, message: String?) =
            formatter.getSnackbarErrorText(ServerException(ServerError(1, description, message, null)))
        // The description wins when present, an empty description falls back to the message, and
        // with neither the generic unknown text is shown.
        assertEquals("Нет товара", server("Нет товара", "out of stock"))
        assertEquals("out of stock", server("", "out of stock"))
        assertEquals(text(R.string.lp_core_error_android_unknown_error_text), server(null, ""))
    }

    @Test
    fun fullscreenTextsTellNoConnectionFromServerErrors() {
        val offline = ConnectException()
        val timeout = SocketTimeoutException()
        assertEquals(text(R.string.lp_core_error_android_error_no_connection_title), formatter.getFullscreenErrorTitle(offline))
        assertEquals(text(R.string.lp_core_error_android_error_no_connection_subtitle), formatter.getFullscreenErrorSubtitle(offline))
        // On the fullscreen a timeout is classed with server errors, although the snackbar gives
        // it a text of its own.
        assertEquals(text(R.string.lp_core_error_android_server_error_title), formatter.getFullscreenErrorTitle(timeout))
        assertEquals(text(R.string.lp_core_error_android_server_error_subtitle), formatter.getFullscreenErrorSubtitle(timeout))
        // A null error gives empty fullscreen texts.
        assertEquals("", formatter.getFullscreenErrorTitle(null))
    }
}
