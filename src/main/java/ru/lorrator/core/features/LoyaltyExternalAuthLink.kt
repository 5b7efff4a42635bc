/*
 * Produces the external auth link as a string feature: FeatureProvider decides per key whether
 * remote config supplies it, otherwise a utils helper derives it from the local preference toggle.
 */
package ru.lorrator.core.features

internal object LoyaltyExternalAuthLink : () -> FeatureWithGenericsValue<String> {

    override fun invoke(): FeatureWithGenericsValue<String> {
        val value = if (FeatureProvider.needGetValueFromRemoteConfig("loyalty_external_auth_link")) {
           // When remoteConfig is null, this branch yields an empty string rather than failing.
           FeatureProvider.remoteConfig?.getStringValue(
               key = "loyalty_external_auth_link",
           ) ?: ""
        } else {
            // A null preferenceToggle passes null to the helper, which then decides the link.
            FeatureProvider.utils.getLoyaltyExternalAuthLink(
                preferenceToggleFacade = FeatureProvider.preferenceToggle?.getToggleValue(
                    "loyalty_external_auth_link"
                )
            )
        }
        return FeatureWithGenericsValue(
            key = "loyalty_external_auth_link",
            value = value,
            description = "Ссылка для перехода в приложение \"Лента\"",
        )
    }
}
