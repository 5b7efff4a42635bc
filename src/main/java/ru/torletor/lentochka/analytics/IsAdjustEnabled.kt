/*
 * Returns the Adjust flag's current value each time it is called.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.features.FeatureProvider

object IsAdjustEnabled: () -> Boolean {
    override fun invoke() = FeatureProvider.isAdjustEnabled.value
}
