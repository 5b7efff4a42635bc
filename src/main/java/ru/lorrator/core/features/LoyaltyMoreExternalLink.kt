/*
 * Resolves the "more" external link: remote config supplies it when FeatureProvider asks for it,
 * otherwise a dedicated utils helper builds it from the local preference toggle.
 */
package ru.lorrator.core.features

internal object LoyaltyMoreExternalLink : () -> FeatureWithGenericsValue<String> {

    override fun invoke(): FeatureWithGenericsValue<String> {
        val value = if (FeatureProvider.needGetValueFromRemoteConfig("loyalty_more_external_link")) {
            // A null remoteConfig makes the link an empty string.
            FeatureProvider.remoteConfig?.getStringValue(
                key = "loyalty_more_external_link",
            ) ?: ""
        } else {
            FeatureProvider.utils.getLoyaltyMoreExternalLink(
                preferenceToggleFacade = FeatureProvider.preferenceToggle?.getToggleValue(
                    "loyalty_more_external_link"
                )
            )
        }
        return FeatureWithGenericsValue(
            key = "loyalty_more_external_link",
            value = value,
        )
    }
}
