/*
 * Reads the new-filters feature flag's current value each time it is called.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import ru.lorrator.core.features.FeatureProvider

internal object IsNewFiltersEnabledLambda : Function0<Boolean> {
  override fun invoke(): Boolean = FeatureProvider.isNewFiltersEnabled.value
}
