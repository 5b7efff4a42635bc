/*
 * Returns the new-filters flag from FeatureProvider, true by default, with its key and a short
 * description.
 */
package ru.lorrator.core.features

object IsNewFiltersEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "exp_is_new_filters_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
            "Новые фильтры"
        )
    }
}
