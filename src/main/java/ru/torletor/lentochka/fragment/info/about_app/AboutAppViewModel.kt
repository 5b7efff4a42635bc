/*
 * Holds the developer dialog's visibility for AboutAppFragment and reads developer access and the
 * NPS flag fresh on each access, from secure preferences and the feature provider.
 */
package ru.torletor.lentochka.fragment.info.about_app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.prefs.PreferencesSecApi

class AboutAppViewModel(
    private val pref: PreferencesSecApi,
) : ViewModel() {

    val isDialogVisible = MutableLiveData(false)

    val isDeveloperAccessGranted: Boolean
        get() = pref.getIsDeveloperAccessGranted()

    val isNpsEnabled: Boolean
        get() = FeatureProvider.isNpsEnabled().value
}
