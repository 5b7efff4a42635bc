/*
 * Reads the Adjust event-sending switch from FeatureProvider, false by default, and returns it
 * with its key and a description.
 */
package ru.lorrator.core.features

object IsAdjustEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_adjust_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false),
            "Включение или отключение отправки событий в Adjust",
        )
    }
}
