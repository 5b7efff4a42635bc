/*
 * Maps the remote string under exp_hide_address to an AddressCheckoutExp entry and wraps it with
 * the list of every allowed string value.
 */
package ru.lorrator.core.features

object ExpAddressCheckoutFeature : () -> FeatureWithGenericsValue<AddressCheckoutExp> {
    override fun invoke(): FeatureWithGenericsValue<AddressCheckoutExp> {
        return FeatureWithGenericsValue(
            "exp_hide_address",
            AddressCheckoutExp.values().find { it.value == FeatureProvider.getFeatureValue("exp_hide_address") } ?: AddressCheckoutExp.DEFAULT,
            AddressCheckoutExp.values().map { it.value },
            description = "Скрытие адреса на чекауте, test_1 - сворачивем все, test_2 - сворачивем все, кроме примечания"
        )
    }
}
