/*
 * Holds the developer feature list as a StateFlow for the screen, refreshing it from the provider
 * after each edit and asking the provider to commit edits on apply.
 */
package ru.torletor.lentochka.presentation.developer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.torletor.lentochka.presentation.developer.model.DeveloperFeature
import ru.torletor.lentochka.presentation.developer.model.DeveloperFeaturesProvider

class DeveloperViewModel(
    private val developerFeaturesProvider: DeveloperFeaturesProvider,
) : ViewModel() {

    private val _viewState =
        MutableStateFlow(ViewState(developerFeaturesProvider.features()))
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    fun setFeatureValue(name: String, value: String) {
        developerFeaturesProvider.updateFeatureValue(name, value)
        // Re-reads the full list from the provider rather than patching one entry, so the state
        // mirrors what the provider now holds.
        _viewState.value = _viewState.value.copy(developerFeaturesProvider.features())
    }

    fun applyFeaturesChanges() {
        developerFeaturesProvider.updateFeatures()
    }

    data class ViewState(
        val features: List<DeveloperFeature<*>>
    )
}
