/*
 * Reads whether analytics events should be sent on debug builds and returns the boolean together
 * with its key and a description.
 */
package ru.lorrator.core.features

// По умолчанию false
object IsAnalyticsInDebugBuildsEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "enable_analytics_in_debug_builds"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, false),
            "Вкл/Выкл отправку событий в амплитуду на дебажных сборках"
        )
    }
}
