/*
 * Turns the remote key exp_checkout_payment_onboarding into an ExpValues variant that toggles
 * payment onboarding at checkout, bundled with the full list of variant strings.
 */
package ru.lorrator.core.features

object ExpCheckoutPaymentOnboardingFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        return FeatureWithGenericsValue(
            "exp_checkout_payment_onboarding",
            ExpValues.values().find { it.value == FeatureProvider.getFeatureValue("exp_checkout_payment_onboarding") } ?: ExpValues.DEFAULT,
            ExpValues.values().map { it.value },
            description = "Включает/выключает онбординг оплат на чекауте"
        )
    }
}
