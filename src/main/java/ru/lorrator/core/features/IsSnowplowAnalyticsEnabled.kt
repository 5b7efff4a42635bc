/*
 * Each call builds the toggle for key enable_snowplow from FeatureProvider, passing true as the
 * default and attaching a Russian description.
 */
package ru.lorrator.core.features

object IsSnowplowAnalyticsEnabled : () -> FeatureWithBooleanValue {
    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            key = "enable_snowplow",
            value = FeatureProvider.getFeatureValue(
                key = "enable_snowplow",
                defaultValue = true
            ),
            description = "Включает snowplow"
        )
    }
}
