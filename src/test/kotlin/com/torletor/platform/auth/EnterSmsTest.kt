/*
 * Tests the enter-SMS screen one piece at a time: the reducer's state changes first, then each
 * middleware on its own. Each middleware is called with a hand-built flow of effects and a flow of
 * states, and its output is collected into a list. When the middleware needs no state, an empty
 * flow stands in for the state flow; otherwise a one-element flow of initial is passed. The
 * scripted repository and recording analytics log each call as a string, so the asserts can check
 * both the arguments and the order.
 */
package com.torletor.platform.auth

import com.lansatec.core.error.errors.ServerError
import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.auth.sms.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsLoadingState
import com.torletor.platform.auth.sms.EnterSmsReducer
import com.torletor.platform.auth.sms.middleware.EnterSmsRequestAuthCodeMiddleware
import com.torletor.platform.auth.sms.middleware.EnterSmsTimerMiddleware
import com.torletor.platform.auth.sms.middleware.ParseSmsMiddleware
import com.torletor.platform.auth.sms.middleware.RequestTokenLaunchMiddleware
import com.torletor.platform.auth.sms.middleware.RequestTokenMiddleware
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router
import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.torletor.lentochka.RecordingAnalytics
import ru.torletor.lentochka.ScriptedRepository
import ru.torletor.lentochka.SilentLogger
import ru.torletor.lentochka.TestDispatchers

/** The enter-SMS reducer, the resend timer, SMS parsing and the token request with its wrong-code path. */
@OptIn(ExperimentalCoroutinesApi::class)
class EnterSmsTest {
    /**
     * Shared start state with a 60-second timeout. The entered phone is the nine digits after the
     * fixed prefix; the expected repository calls below show it sent as 79001234567.
     */
    private val initial = EnterSmsReducer.initialState(enteredPhone = "001234567", timeoutSeconds = 60)

    @Test
    fun reducerClearsTheCodeOnlyWhenTheTokenIsRefused() {
        // The reducer is a plain function from effect and state to a new state, so this test walks
        // one chain of states with no coroutines involved.
        val reducer = EnterSmsReducer()
        val typed = reducer(EnterSmsEffect.SetCode("1234"), initial)
        val checking = reducer(EnterSmsEffect.RequestToken.Start("1234"), typed)
        assertEquals(EnterSmsLoadingState.LOADING_REQUEST_TOKEN, checking.loadingState)
        // A refused token clears the typed code and keeps the exception's message as the error, so
        // the user retypes from empty. SnackbarShown then clears that error.
        val refused = reducer(EnterSmsEffect.RequestToken.Error(IOException("wrong code")), checking)
        assertEquals("", refused.code)
        assertEquals("wrong code", refused.error?.message)
        assertEquals(EnterSmsLoadingState.NOT_LOADING, refused.loadingState)
        assertNull(reducer(EnterSmsEffect.SnackbarShown, refused).error)

        // A failed resend keeps the typed code; the timer only moves the countdown
        val resending = reducer(EnterSmsEffect.RequestCode.Start, refused.copy(code = "12"))
        assertEquals(EnterSmsLoadingState.LOADING_REQUEST_CODE, resending.loadingState)
        assertNull(resending.error)
        val resendFailed = reducer(EnterSmsEffect.RequestCode.Error(IOException()), resending)
        assertEquals("12", resendFailed.code)
        assertEquals(EnterSmsLoadingState.NOT_LOADING, resendFailed.loadingState)
        // Tick(7) replaces timeoutSeconds outright (60 becomes 7). The reducer does no counting;
        // the countdown is done by the timer middleware.
        assertEquals(7L, reducer(EnterSmsEffect.Timer.Tick(7), resendFailed).timeoutSeconds)
        // Parsing is left to ParseSmsMiddleware, so ParseSms alone leaves the reducer's state
        // equal to its input.
        assertEquals(typed, reducer(EnterSmsEffect.ParseSms("Код 9999"), typed))
    }

    @Test
    fun timerCountsDownToZeroAndRestartsOnResend() = runTest {
        // The middleware's default dispatcher runs on the runTest scheduler, so its delays pass in
        // virtual time and the tick order is fixed.
        val dispatcher = StandardTestDispatcher(testScheduler)
        // Set(3) starts a countdown, and Set(2) arrives 1500 ms later while that countdown is
        // still running.
        val effects = flow {
            emit(EnterSmsEffect.Timer.Set(3))
            delay(1500)
            emit(EnterSmsEffect.Timer.Set(2))
        }
        val ticks = EnterSmsTimerMiddleware(TestDispatchers(default = dispatcher))
            .invoke(effects, emptyFlow()).toList()
            .map { (it as EnterSmsEffect.Timer.Tick).timeoutSeconds }
        // The first countdown emits 3 and 2 and then stops when Set(2) arrives. The new countdown
        // emits 2, 1, 0, after which the flow completes, so a later Set replaces the running
        // timer.
        assertEquals(listOf(3L, 2L, 2L, 1L, 0L), ticks)
    }

    @Test
    fun resendRequestsACodeAndSetsTheNewTimeout() = runBlocking {
        // The scripted send answers with success and a timeout of 30, which the middleware passes
        // on as the next timer value.
        val repository = ScriptedRepository(sendResult = { com.torletor.platform.auth.repository.AuthCodeSendResponse(true, 30) })
        val analytics = RecordingAnalytics()
        val out = EnterSmsRequestAuthCodeMiddleware(TestDispatchers(), repository, analytics, SilentLogger)
            .invoke(flowOf(EnterSmsEffect.RequestCode.Start), flowOf(initial)).toList()
        // Success comes first, then Timer.Set with the server's 30 seconds, so the countdown
        // restarts from the server's value.
        assertEquals(listOf(EnterSmsEffect.RequestCode.Success, EnterSmsEffect.Timer.Set(30)), out)
        // The repository gets the full number: the entered nine digits appended to 7900.
        assertEquals(listOf("send:79001234567"), repository.calls)
        assertEquals(listOf("resend"), analytics.events)
    }

    @Test
    fun onlyFourDigitCodesAreParsedAndSent() = runTest {
        // The first message splits the code with a dash, so it yields nothing. The second yields
        // only the four-digit group, not the 5 that follows it.
        val parsed = ParseSmsMiddleware(TestDispatchers()).invoke(
            flowOf(
                EnterSmsEffect.ParseSms("Ваш код для входа: 48-21"),
                EnterSmsEffect.ParseSms("Код 4821, действует 5 минут")
            ),
            emptyFlow()
        ).toList()
        assertEquals(listOf(EnterSmsEffect.SetCode("4821")), parsed)

        val launched = RequestTokenLaunchMiddleware().invoke(
            flowOf(EnterSmsEffect.SetCode("1111"), EnterSmsEffect.SetCode("48"), EnterSmsEffect.SetCode("482"), EnterSmsEffect.SetCode("4821")),
            emptyFlow()
        ).toList()
        // Of the four SetCode effects only 4821 starts a token request; the shorter 48 and 482
        // launch nothing.
        assertEquals(listOf(EnterSmsEffect.RequestToken.Start("4821")), launched)
    }

    @Test
    fun tokenIsStoredBeforeExitAndAWrongCodeStoresNothing() = runBlocking {
        val log = mutableListOf<String>()
        // Every navigation command is written into the same log as the stored tokens, so one list
        // records the order of storing and exiting. The buffer is attached up front because Exit
        // is expected in the log as soon as the call returns.
        val buffer = CommandBuffer(
            CompositeNavigator(setOf(object : Navigator {
                override fun canExecute(command: Command) = true
                override fun execute(command: Command) { log += "navigate:$command" }
            })),
            SilentLogger
        ).apply { attach() }
        val tokens = object : TokenDataSource {
            override fun onReceiveAccessToken(accessToken: String) { log += "token:$accessToken" }
        }
        // Only code 4821 gets a token. Any other code throws a ServerException whose message,
        // Неверный код, should reach analytics.
        val repository = ScriptedRepository(tokenResult = { code ->
            if (code == "4821") "session-1" else throw ServerException(ServerError(4, null, "Неверный код", null))
        })
        val analytics = RecordingAnalytics()
        val middleware = RequestTokenMiddleware(TestDispatchers(), repository, tokens, Router(buffer), analytics, SilentLogger)

        // A wrong code gives exactly one Error effect, and single() fails if more are emitted.
        // Nothing is stored and nothing navigates.
        val wrong = middleware(flowOf(EnterSmsEffect.RequestToken.Start("0000")), flowOf(initial)).toList().single()
        assertTrue(wrong is EnterSmsEffect.RequestToken.Error)
        assertTrue(log.isEmpty())
        assertEquals(listOf("loginError:Неверный код"), analytics.events)

        val right = middleware(flowOf(EnterSmsEffect.RequestToken.Start("4821")), flowOf(initial)).toList()
        assertEquals(listOf(EnterSmsEffect.RequestToken.Success), right)
        // The token is stored before Exit is executed, so the next screen already finds a session.
        assertEquals(listOf("token:session-1", "navigate:${AuthCommand.Exit}"), log)
        // Both attempts reach the repository as phone:code, in call order.
        assertEquals(listOf("token:79001234567:0000", "token:79001234567:4821"), repository.calls)
    }
}
