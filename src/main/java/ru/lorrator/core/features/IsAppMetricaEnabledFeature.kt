/*
 * Reads the AppMetrica event-sending switch from FeatureProvider, true unless set otherwise, and
 * returns it with its key and a description.
 */
package ru.lorrator.core.features

object IsAppMetricaEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_appmetrica_analytics_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
            "Включение или отключение отправки событий в AppMetrica",
        )
    }
}
