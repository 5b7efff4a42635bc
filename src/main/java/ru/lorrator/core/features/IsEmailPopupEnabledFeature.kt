/*
 * Reads whether the popup offering to link an email after an order is shown, true by default, and
 * returns it with a description.
 */
package ru.lorrator.core.features

object IsEmailPopupEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "exp_email_pop_up_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            FEATURE_KEY,
            FeatureProvider.getFeatureValue(FEATURE_KEY, true),
            "Будет ли юзеру показываться попап с предложением привязать емейл после заказ",
        )
    }
}
