/*
 * Returns the call-to-courier flag from FeatureProvider, true by default, wrapped with its key and
 * no description.
 */
package ru.lorrator.core.features

object IsCallToCourierEnabledFeature :
    () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_call_to_courier_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
        )
    }
}
