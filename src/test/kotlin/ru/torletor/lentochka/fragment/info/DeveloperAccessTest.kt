package ru.torletor.lentochka.fragment.info

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit
import ru.lorrator.core.resources.ResourceAssistantImpl
import ru.lorrator.prefs.PreferencesSecImpl
import ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access.ConfirmDeveloperAccessViewModel

/**
 * The developer server switch stays closed behind its password; a wrong one is refused
 * with a message that goes as soon as the input changes; from the launcher, three taps on the version in About and
 * the password open the server switch.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeveloperAccessTest {

    @Test
    fun wrongPasswordIsRefusedAndNothingIsGranted() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = PreferencesSecImpl(context.getSharedPreferences("developer_access_test", Context.MODE_PRIVATE))
        val viewModel = ConfirmDeveloperAccessViewModel(prefs, ResourceAssistantImpl(context))

        viewModel.onInputChanged("12345")
        viewModel.onPasswordSubmit()

        assertEquals("Неверный пароль", viewModel.state.value.error)
        assertFalse(viewModel.state.value.isPasswordCorrect)
        assertFalse(prefs.getIsDeveloperAccessGranted())

        viewModel.onInputChanged("1234")
        assertEquals("", viewModel.state.value.error)
    }

    @Test
    fun `three taps on the version and the password open the server switch set to the stand-in`() {
        val token = StandInKit.login("79001230104").also { StandInKit.addAddress(it) }
        val p = StandInKit.launch(session = token).closeWelcome().tab("action_profile").waitFor("О приложении").tap("О приложении")
        repeat(3) { p.waitFor("Версия").touch("version") }
        p.waitFor("Подтвердить").typeField(0, "<DEVELOPER_PASSWORD>").tap("Подтвердить")
        p.waitFor("Developer").waitFor(StandInKit.server.baseUrl())
    }
}
