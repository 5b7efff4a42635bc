/*
 * Unit tests of the enter-phone feature without Android UI. They cover the reducer's request
 * lifecycle, the middleware that asks the repository for a code, the navigation middleware that
 * turns effects into router commands, and the visual transformation that masks the typed digits.
 * Middlewares run by collecting them over fixed flows of effects and a single state. A scripted
 * repository records each call as a string.
 */
package com.torletor.platform.auth

import androidx.compose.ui.text.AnnotatedString
import com.torletor.platform.auth.phone.EnterPhoneEffect
import com.torletor.platform.auth.phone.EnterPhoneReducer
import com.torletor.platform.auth.phone.EnterPhoneState
import com.torletor.platform.auth.phone.PhoneNumberVisualTransformation
import com.torletor.platform.auth.phone.middleware.EnterPhoneNavigationMiddleware
import com.torletor.platform.auth.phone.middleware.EnterPhoneRequestAuthCodeMiddleware
import com.torletor.platform.auth.repository.AuthCodeSendResponse
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import java.io.IOException
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.torletor.lentochka.RecordingAnalytics
import ru.torletor.lentochka.ScriptedRepository
import ru.torletor.lentochka.SilentLogger
import ru.torletor.lentochka.TestDispatchers

/** The phone number rules, the enter-phone reducer and its two middlewares. */
class EnterPhoneTest {
    /**
     * The initial state with the phone field set, since both middlewares read the number from the
     * state flow.
     */
    private fun state(phone: String) = EnterPhoneReducer.initialState(null).copy(phoneInput = phone)

    /**
     * Runs the middleware for one Start effect against a state holding the phone and returns every
     * effect it emits.
     */
    private fun requestCode(phone: String, repository: ScriptedRepository) = runBlocking {
        EnterPhoneRequestAuthCodeMiddleware(TestDispatchers(), repository, RecordingAnalytics(), SilentLogger)
            .invoke(flowOf(EnterPhoneEffect.RequestCode.Start), flowOf(state(phone)))
            .toList()
    }

    @Test
    fun reducerRunsTheRequestLifecycle() {
        val reducer = EnterPhoneReducer()
        val typed = reducer(EnterPhoneEffect.SetPhone("001234567"), state(""))
        // An earlier error is cleared once loading starts.
        val loading = reducer(EnterPhoneEffect.RequestCode.Start, typed.copy(error = IOException()))
        assertTrue(loading.isLoading)
        assertNull(loading.error)
        // A failure ends loading but keeps both the error and the typed number.
        val failed = reducer(EnterPhoneEffect.RequestCode.Error(IOException("down")), loading)
        assertFalse(failed.isLoading)
        assertEquals("down", failed.error?.message)
        assertEquals("001234567", failed.phoneInput)
        // SnackbarShown clears the error once it has been shown.
        assertNull(reducer(EnterPhoneEffect.SnackbarShown, failed).error)
        // A too short number ends the loading without an error; a sent code ends it too
        assertEquals(typed, reducer(EnterPhoneEffect.RequestCode.IllegalState, loading))
        assertEquals(typed, reducer(EnterPhoneEffect.RequestCode.Success, loading))
        // The navigation effect leaves the state untouched; the middleware acts on it.
        assertEquals(typed, reducer(EnterPhoneEffect.Navigate.EnterSms(60), typed))
    }

    @Test
    fun codeIsRequestedOnlyForNineDigitsWithThePrefix() {
        // Every send succeeds with a timeout of 45 seconds.
        val repository = ScriptedRepository(sendResult = { AuthCodeSendResponse(true, 45) })
        // Eight digits give IllegalState, and the repository is never called.
        assertEquals(listOf(EnterPhoneEffect.RequestCode.IllegalState), requestCode("00123456", repository))
        assertTrue(repository.calls.isEmpty())
        assertEquals(
            listOf(EnterPhoneEffect.RequestCode.Success, EnterPhoneEffect.Navigate.EnterSms(timeoutSeconds = 45)),
            requestCode("001234567", repository)
        )
        // The repository gets the number with the 79 prefix in front of the nine digits.
        assertEquals(listOf("send:79001234567"), repository.calls)

        // A thrown error is emitted as an Error effect rather than rethrown.
        val error = IOException("offline")
        assertEquals(
            listOf(EnterPhoneEffect.RequestCode.Error(error)),
            requestCode("001234567", ScriptedRepository(sendResult = { throw error }))
        )
    }

    @Test
    fun navigationOpensSmsWithTheEnteredDigitsAndTheAgreementPage() = runBlocking {
        val commands = mutableListOf<Command>()
        // A buffer over one navigator that accepts and records every command.
        val buffer = CommandBuffer(
            CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) { commands += command }
            })),
            SilentLogger
        ).apply { attach() }
        // RequestCode.Success is passed in too and produces no command.
        EnterPhoneNavigationMiddleware(Router(buffer), TestDispatchers()).invoke(
            flowOf(
                EnterPhoneEffect.RequestCode.Success,
                EnterPhoneEffect.Navigate.EnterSms(60),
                EnterPhoneEffect.Navigate.WebView("Policy", "https://shop.example/docs")
            ),
            flowOf(state("001234567"))
        ).toList()
        // EnterSms opens the SMS screen for login with the state's digits and the timeout, and
        // WebView becomes OpenWeb with the same title and URL.
        assertEquals(
            listOf(
                AuthCommand.OpenEnterSms(EnterSmsSource.LOGIN, "001234567", 60),
                AuthCommand.OpenWeb("Policy", "https://shop.example/docs")
            ),
            commands
        )
    }

    @Test
    fun phoneMaskKeepsTheCursorBehindEachTypedDigit() {
        val transformation = PhoneNumberVisualTransformation()
        val digits = "001234567"
        // The full nine digits rendered through the mask.
        assertEquals("+ 7 (900) 123-45-67", transformation.filter(AnnotatedString(digits)).text.text)
        // Checks every typed length, the empty one included.
        for (length in 0..digits.length) {
            val typed = digits.take(length)
            val shown = transformation.filter(AnnotatedString(typed))
            val mapping = shown.offsetMapping
            // The cursor after the last typed digit stands at the end of the mask, and maps back
            for (offset in 0..length) {
                val transformed = mapping.originalToTransformed(offset)
                assertTrue("offset $offset of '$typed'", transformed <= shown.text.length)
                // The round trip gives back the same original offset.
                assertEquals(offset, mapping.transformedToOriginal(transformed))
                // Left of the cursor stand "+ 7 (9" and exactly the digits typed before it
                assertEquals(typed.take(offset), shown.text.text.take(transformed).filter(Char::isDigit).drop(2))
            }
            assertEquals(shown.text.length, mapping.originalToTransformed(length))
        }
    }
}
