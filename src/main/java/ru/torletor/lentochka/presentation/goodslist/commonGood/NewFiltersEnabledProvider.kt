/*
 * Reads the current new-filters feature flag from FeatureProvider on each call.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import ru.lorrator.core.features.FeatureProvider

object NewFiltersEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean = FeatureProvider.isNewFiltersEnabled.value
}
