/*
 * Boolean supplier that reads the current value of the new-filters feature flag each time it is
 * called.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import ru.lorrator.core.features.FeatureProvider

object IsNewFiltersEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return FeatureProvider.isNewFiltersEnabled.value
    }
}
