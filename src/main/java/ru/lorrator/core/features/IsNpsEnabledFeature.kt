/*
 * Returns the NPS survey flag from FeatureProvider, false by default, with its key and a
 * description.
 */
package ru.lorrator.core.features

object IsNpsEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_nps_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false),
            "NPS опрос",
        )
    }
}
