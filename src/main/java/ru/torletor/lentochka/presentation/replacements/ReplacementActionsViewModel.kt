/*
 * Keeps the user's chosen replacement action and a one-time checkbox state, and persists both
 * through SettingsManager. The caller must fill replacementActions before calling
 * getSelectedReplacementAction or selectReplacementAction, because both read its value with `!!`.
 * The stored id falls back to a default picked from an experiment flag, and then to the first list
 * entry when no entry matches. Pressing the replacement method checks and disables the checkbox,
 * emits a one-shot event, stores the disabled flag and logs analytics.
 */
package ru.torletor.lentochka.presentation.replacements

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.ExpDefaultReplacementMethod
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.ReplacementAction
import ru.lorrator.settings.SettingsManager

class ReplacementActionsViewModel(
    private val analytics: Analytics
) : ViewModel() {

    val replacementActions: MutableLiveData<List<ReplacementAction>> by lazy { MutableLiveData<List<ReplacementAction>>() }

    /**
     * The stored flag is inverted: the default true gives an unchecked, enabled box. Once a press
     * stores false, every new instance starts checked and disabled.
     */
    var checkBoxState by mutableStateOf(
        SettingsManager.getBoolean(
            "replacement_checkbox_enabled",
            true
        ).let { CheckBoxState(checked = !it, enabled = it) }
    )

    val onPressedReplacementMethod = SingleLiveEvent<Boolean>()

    fun selectReplacementAction(replacementAction: ReplacementAction) {
        // Compares against the resolved selection, which may be a fallback, so re-picking the
        // current entry writes nothing.
        if (getSelectedReplacementAction().id != replacementAction.id) {
            SettingsManager.setInt("replacement_action", replacementAction.id)
        }
    }

    fun getSelectedReplacementAction(): ReplacementAction {
        // If the stored id is, say, 3 and no entry has id 3, the first entry is returned. An empty
        // list makes `first()` throw.
        return SettingsManager.getInt("replacement_action", defaultReplacementActionId).let { id ->
            replacementActions.value!!.firstOrNull { it.id == id } ?: replacementActions.value!!.first()
        }
    }

    fun onReplacementMethodPressed(enabled: Boolean) {
        checkBoxState = checkBoxState.copy(
            checked = true,
            enabled = false
        )
        onPressedReplacementMethod.value = true
        SettingsManager.setBoolean("replacement_checkbox_enabled", false)
        analytics.logReplacementMethodNewCheckboxPressed()
    }

    data class CheckBoxState(
        val checked: Boolean,
        val enabled: Boolean
    )

    companion object {
        /**
         * Computed once when the companion object initializes, so later changes to the experiment
         * value do not change it. CALL and CONTROL both map to id 1.
         */
        val defaultReplacementActionId: Int =
            when (FeatureProvider.expDefaultReplacementMethod.value) {
                ExpDefaultReplacementMethod.CALL, ExpDefaultReplacementMethod.CONTROL -> {
                    1
                }

                ExpDefaultReplacementMethod.ANALOG -> {
                    2
                }

                ExpDefaultReplacementMethod.DELETE -> {
                    3
                }
            }
    }
}
