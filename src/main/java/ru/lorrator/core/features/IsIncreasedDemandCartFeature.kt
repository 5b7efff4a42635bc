/*
 * Returns the increased-demand cart flag from FeatureProvider, true by default, wrapped with its
 * key and no description.
 */
package ru.lorrator.core.features

object IsIncreasedDemandCartFeature :
    () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_increased_demand_cart"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
        )
    }
}
