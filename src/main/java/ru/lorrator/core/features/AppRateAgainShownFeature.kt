/*
 * Builds, on every invoke, a remote value holding the number of days before a repeat app rating
 * prompt, read from the provider with 0L passed as fallback.
 */
package ru.lorrator.core.features

object AppRateAgainShownFeature : () -> RemoteValue<Long> {
    override fun invoke(): RemoteValue<Long> {
        return RemoteValue(
            "rate_app_again_show_period",
            FeatureProvider.getFeatureValue("rate_app_again_show_period", 0L),
            "Количество дней до повторной оценки приложения если пользователь ранее уже давал оценку"
        )
    }
}
