/*
 * Holds the state of a developer-access password prompt. Each keystroke replaces the state. On
 * submit, a matching password stores the granted flag in preferences and marks the state correct;
 * a wrong one puts a localized error into the state.
 */
package ru.torletor.lentochka.fragment.info.about_app.confirm_developer_access

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import ru.lorrator.core.resources.ResourceAssistant
import ru.lorrator.prefs.PreferencesSecApi
import ru.zenvano.android.utkonoid.R

class ConfirmDeveloperAccessViewModel(
    private val pref: PreferencesSecApi,
    private val resources: ResourceAssistant,
) : ViewModel() {
    val state: MutableState<ConfirmDeveloperAccessState> = mutableStateOf(ConfirmDeveloperAccessState())

    fun onInputChanged(value: String) {
        // Builds a fresh state from the text alone, so any earlier error or success flag goes back
        // to its constructor default on every keystroke.
        state.value = ConfirmDeveloperAccessState(value)
    }

    fun onPasswordSubmit() {
        // Exact, case-sensitive string comparison; an empty input only passes if the constant is
        // empty too.
        if (state.value.input == DEVELOPER_PASSWORD) {
            pref.setItDeveloperAccessGranted(true)
            state.value = state.value.copy(isPasswordCorrect = true)
        } else {
            state.value = state.value.copy(error = resources.string(R.string.wrong_password))
        }
    }

    companion object {
        private const val DEVELOPER_PASSWORD = "<DEVELOPER_PASSWORD>"
    }
}
