/*
 * Answers feature toggle queries: search history follows the current value of the feature
 * provider's expSearchHistory, while the intercom address and experimental chips-load checks
 * return false.
 */
package ru.torletor.cart.repository

import com.torletor.platform.toggle.TogglesRepository
import ru.lorrator.core.features.FeatureProvider

internal class TogglesRepositoryImpl(private val featureProvider: FeatureProvider) :
    TogglesRepository {

    override fun expSearchHistoryIsEnabled(): Boolean {
        return featureProvider.expSearchHistory.value.isEnabled
    }

    override fun expAddressIntercomIsEnabled(): Boolean {
        return false
    }

    override fun isExperimentalChipsLoadEnabled(): Boolean {
        return false
    }
}
