/*
 * Runs the phone, SMS-code and agreements flows through the auth component built by AuthModule.
 * The router's commands reach AuthNavigator and a recording navigation that queues each opened
 * screen's name and fragment, and each exit. The component gets a network config pointed at the
 * test server, a sink that collects access tokens, and an SMS detector that never yields a code,
 * so the code has to be typed. Screens are rendered with Compose UI tests in a plain
 * ComponentActivity, and state and navigation are awaited by polling with a ten-second limit.
 */
package com.torletor.platform.auth

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.AndroidComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runAndroidComposeUiTest
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.platform.auth.agreements.AgreementsAction
import com.torletor.platform.auth.agreements.AgreementsViewModel
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.datasource.TokenDataSource
import com.torletor.platform.auth.di.AuthComponent
import com.torletor.platform.auth.di.AuthModule
import com.torletor.platform.auth.phone.EnterPhoneAction
import com.torletor.platform.auth.phone.EnterPhoneScreenContent
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.phone.EnterPhoneViewModel
import com.torletor.platform.auth.sms.EnterSmsScreenContent
import com.torletor.platform.auth.sms.EnterSmsViewModel
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.navigation.CommandBuffer
import com.torletor.platform.navigation.CompositeNavigator
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.palette.zenvano.ZenvanoPaletteKt
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.torletor.lentochka.RecordingAnalytics
import ru.torletor.lentochka.SilentLogger
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.TestDispatchers

/**
 * Entering the phone and the SMS code, and reading the agreements, through the auth component as the app builds it,
 * against the shop stand-in: the router's commands go through AuthNavigator to a recording android navigation.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * The shared test server; its base URL serves both the API and the FAQ links.
     */
    private val server = StandInKit.server
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each navigation call queues its string argument with the fragment; the tests read the string
     * as the opened screen's name and the fragment's arguments as that screen's inputs.
     */
    private val screens = LinkedBlockingQueue<Pair<String, Fragment>>()
    private val exits = LinkedBlockingQueue<Unit>()
    /**
     * Access tokens the component hands over after a successful login.
     */
    private val tokens = mutableListOf<String>()
    /**
     * Attached at once, so commands reach AuthNavigator rather than waiting in the buffer.
     */
    private val router = Router(
        CommandBuffer(
            CompositeNavigator(setOf(AuthNavigator(object : AuthAndroidNavigation {
                override fun back() = Unit
                override fun exit() { exits += Unit }
                override fun navigateToEnterPhone(callerFragment: Fragment, phoneNumber: String) { screens += phoneNumber to callerFragment }
                override fun navigateToEnterSms(callerFragment: Fragment, phoneNumber: String) { screens += phoneNumber to callerFragment }
                override fun navigateToWeb(callerFragment: Fragment, url: String) { screens += url to callerFragment }
            }))),
            SilentLogger
        ).apply { attach() }
    )
    /**
     * Built as the app builds it, so the view models come from the real factories and middlewares.
     */
    private val api: AuthApi = AuthComponent.create(
        AuthModule().providesAuthDependencies(
            context = context,
            // the app's main dispatcher: its store, timers and debounce touch the screens' state on the main thread alone
            dispatchers = TestDispatchers(main = Dispatchers.Main.immediate, io = Dispatchers.IO),
            logger = SilentLogger,
            netClientConfig = NetClientConfig(
                "android", "device", "android-id", "", "", "", server.baseUrl(), "", null, false, emptyList()
            ),
            sessionTokenDataSource = object : SessionTokenDataSource {
                override fun onReceiveSessionToken(sessionToken: String, cookies: MutableList<String>) = Unit
            },
            tokenProvider = object : TokenProvider {
                // No session token exists at the start.
                override fun getSessionToken(): String? = null
            },
            tokenDataSource = object : TokenDataSource {
                override fun onReceiveAccessToken(accessToken: String) { tokens += accessToken }
            },
            smsUserConsentDetector = object : SmsUserConsentDetector {
                // Emits nothing, so no SMS code arrives by itself.
                override fun start(smsUserConsentLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>, activity: android.app.Activity) =
                    emptyFlow<String>()
            },
            authAnalytics = RecordingAnalytics(),
            router = router,
            faqLinks = object : FaqLinks {
                // Links on the test server; the phone screen's consent text takes its policy URL
                // from here.
                override fun getConsentDataProcessing() = server.baseUrl() + "docs/personaldata"
                override fun getDataProcessingPolicy() = server.baseUrl() + "docs/confirm"
            }
        )
    )

    init {
        // The app sets its palette at start; the screens' theme reads it
        PlatformPaletteContainer.set(ZenvanoPaletteKt.zenvanoPalette)
    }

    /**
     * Polls the flow's current value until it matches, for at most ten seconds, and returns that
     * value.
     */
    private fun <S : Any> StateFlow<S>.await(predicate: (S) -> Boolean): S = StandInKit.await(ms = 10_000) { value.takeIf(predicate) }

    /** Runs [test] on the screen shown in an activity. */
    private fun onScreen(content: @Composable () -> Unit, test: AndroidComposeUiTest<ComponentActivity>.() -> Unit) {
        // Robolectric must know ComponentActivity before the Compose test can launch it.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        // Each call launches a fresh activity, which is closed when the block ends.
        runAndroidComposeUiTest<ComponentActivity> {
            setContent(content)
            test()
        }
    }

    /**
     * Waits up to ten seconds for the next queued navigation.
     */
    private fun nextScreen(): Pair<String, Fragment> = StandInKit.await("next screen", 10_000) { screens.poll() }

    @Test
    fun loginByPhoneAndSmsCode() {
        // Opening the phone screen goes through the whole router path.
        router.navigate(AuthCommand.OpenEnterPhone(EnterPhoneSource.PROFILE))
        val (phoneKey, phoneScreen) = nextScreen()
        assertEquals("EnterPhoneFragment", phoneKey)
        // The host reads the start source from this argument
        assertEquals(EnterPhoneSource.PROFILE, phoneScreen.requireArguments().get("SOURCE_ARG"))

        // A fresh view model from the component; the screen content below is driven with it, not
        // with the queued fragment.
        val phone = api.enterPhoneComponentFactory.create().viewModel as EnterPhoneViewModel
        onScreen({ EnterPhoneScreenContent(phone) }) {
            val resume = onNodeWithText(context.getString(R.string.lp_auth_resume))
            // The continue button stays disabled until a full number is typed.
            resume.assertIsNotEnabled()
            // Only digits are taken, nine at most: the "79" prefix is on the mask
            onNode(hasSetTextAction()).performTextInput("001-234-5678")
            // Waits for the state before reading the rendered mask.
            StandInKit.await(ms = 10_000) { phone.stateFlow.value.phoneInput == "001234567" }
            onNodeWithText("+ 7 (900) 123-45-67").assertExists()
            // Clicking requests a code and, on success, navigates to the SMS screen.
            resume.assertIsEnabled().performClick()
        }

        val (smsKey, smsScreen) = nextScreen()
        assertEquals("EnterSmsFragment", smsKey)
        // The SMS screen receives the nine typed digits, not the full number with its prefix.
        val enteredPhone = smsScreen.requireArguments().getString("ENTERED_PHONE_ARG")!!
        val timeout = smsScreen.requireArguments().getLong("TIMEOUT_SECONDS_ARG")
        assertEquals("001234567", enteredPhone)
        // The timeout comes from the server's answer to the code request.
        assertTrue(timeout > 0)
        // The code the test server sent.
        val code = StandInKit.sms()

        val sms = api.enterSmsComponentFactory.create(enteredPhone, timeout).viewModel as EnterSmsViewModel
        // Right after creation, the resend button counts down from the full timeout and is
        // disabled.
        val counting = sms.stateToViewStateMapper(sms.stateFlow.value)
        assertFalse(counting.isButtonEnabled)
        assertEquals(context.getString(R.string.lp_auth_send_again_in_seconds, timeout), counting.buttonText)
        onScreen({ EnterSmsScreenContent(sms) }) {
            onNodeWithText("+ 7 (900) 123-45-67").assertExists()
            // Types a code sure to differ from the real one: "1111" when the real code is "0000",
            // otherwise "0000".
            onNode(hasSetTextAction()).performTextInput(if (code == "0000") "1111" else "0000")
            StandInKit.await(ms = 10_000) { sms.stateFlow.value.error != null }
            val refused = sms.stateFlow.value
            assertTrue(refused.error is ServerException)
            // A refused code clears the field, comes back as a ServerException with snackbar text,
            // and stores no token.
            assertEquals("", refused.code)
            assertTrue(sms.stateToViewStateMapper(refused).snackbarText.isNotEmpty())
            assertTrue(tokens.isEmpty())

            // Waits for the input field to be back before typing the right code.
            StandInKit.await(ms = 10_000) { onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            onNode(hasSetTextAction()).performTextInput(code)
            // Success ends with an exit command reaching the navigation.
            StandInKit.await<Boolean>(ms = 10_000) { exits.isNotEmpty() }
        }
        // Exactly one non-empty access token was handed over.
        assertEquals(1, tokens.size)
        assertTrue(tokens.single().isNotEmpty())
    }

    @Test
    fun readAgreementsFromThePhoneScreenAndReloadAfterAnError() {
        // The policy link of the phone screen's consent text
        val phone = api.enterPhoneComponentFactory.create().viewModel as EnterPhoneViewModel
        // The policy URL that the consent text links to, taken from faqLinks.
        val url = phone.stateFlow.value.faqLinks!!.dataProcessingPolicy
        // The same action the consent link sends opens the web screen with that URL.
        phone.action(EnterPhoneAction.NavigateToWebView("Политика", url))
        val (key, screen) = nextScreen()
        assertEquals("WebViewFragment", key)
        assertEquals(url, screen.requireArguments().getString("URL_ARG"))

        val agreements = api.agreementsComponentFactory.create("Политика", url).viewModel as AgreementsViewModel
        val view = { agreements.stateToViewStateMapper(agreements.stateFlow.value) }
        // The agreements screen starts loading with the page shown and no error.
        assertTrue(view().isLoading && view().showsPage && !view().showsError)

        // Code -2 yields the no-connection title and hides the page.
        agreements.action(AgreementsAction.Error(-2))
        agreements.stateFlow.await { it.errorCode == -2 && !it.isLoading }
        assertEquals(context.getString(R.string.lp_core_error_android_error_no_connection_title), view().errorTitle)
        assertFalse(view().showsPage)

        // Reload starts loading again while the earlier error stays, so page and error both show.
        agreements.action(AgreementsAction.Reload)
        agreements.stateFlow.await { it.isLoading }
        assertTrue(view().showsPage && view().showsError)

        // Code 404 yields the server-error title.
        agreements.action(AgreementsAction.Error(404))
        agreements.stateFlow.await { it.errorCode == 404 }
        assertEquals(context.getString(R.string.lp_core_error_android_server_error_title), view().errorTitle)

        // Loaded clears both the loading flag and the error.
        agreements.action(AgreementsAction.Loaded)
        agreements.stateFlow.await { !it.isLoading && it.errorCode == null }
        assertTrue(view().showsPage && !view().showsError)
    }
}
