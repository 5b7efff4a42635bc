/*
 * Resolves the forgotten password link: remote config supplies it when
 * FeatureProvider.needGetValueFromRemoteConfig says so, otherwise the generic utils.getStringValue
 * converts the local toggle value.
 */
package ru.lorrator.core.features

internal object LoyaltyForgottenPasswordLink : () -> FeatureWithGenericsValue<String> {

    override fun invoke(): FeatureWithGenericsValue<String> {
        val value = if (FeatureProvider.needGetValueFromRemoteConfig("loyalty_forgotten_password_external_link")) {
            // A null remoteConfig gives an empty link instead of an exception.
            FeatureProvider.remoteConfig?.getStringValue(
                key = "loyalty_forgotten_password_external_link",
            ) ?: ""
        } else {
            FeatureProvider.utils.getStringValue(
                preferenceToggleFacade = FeatureProvider.preferenceToggle?.getToggleValue(
                    "loyalty_forgotten_password_external_link"
                )
            )
        }
        // No description is attached to this feature.
        return FeatureWithGenericsValue(
            key = "loyalty_forgotten_password_external_link",
            value = value,
        )
    }
}
