/*
 * Wraps rate_app_not_ask_period as a RemoteValue<Long>, read through FeatureProvider with 0L as
 * the default; its description counts the days before asking again.
 */
package ru.lorrator.core.features

internal object NotAskRateApp : () -> RemoteValue<Long> {
    override fun invoke(): RemoteValue<Long> {
        return RemoteValue(
            key = "rate_app_not_ask_period",
            value = FeatureProvider.getFeatureValue(
                key = "rate_app_not_ask_period",
                defaultValue = 0L
            ),
            description = "Количество дней до повторной оценки приложения если пользователь нажал \"Не спрашивать\""
        )
    }
}
