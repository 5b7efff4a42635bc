/*
 * Returns the Firebase analytics switch read from FeatureProvider under its key, wrapped without a
 * description.
 */
package ru.lorrator.core.features

// Включено в дефолтном значении
object IsFirebaseAnalyticsEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_firebase_analytics_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(FEATURE_KEY, FeatureProvider.getFeatureValue(FEATURE_KEY, true))
    }
}
