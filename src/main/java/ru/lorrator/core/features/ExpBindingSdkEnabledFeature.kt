/*
 * Resolves whether card binding goes through WebView or the SDK as an ExpValues entry read from
 * the remote key, listed with all allowed values.
 */
package ru.lorrator.core.features

object ExpBindingSdkEnabledFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> =
        FeatureWithGenericsValue(
            "exp_sdk_binding_card_enabled",
            ExpValues.values().find { it.value == FeatureProvider.getFeatureValue("exp_sdk_binding_card_enabled") }
                ?: ExpValues.DEFAULT,
            ExpValues.values().map { it.value },
            description = "Будет ли привязка карты работать через WebView или RBS SDK"
        )
}
