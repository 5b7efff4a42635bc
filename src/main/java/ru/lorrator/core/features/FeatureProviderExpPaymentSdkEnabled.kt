/*
 * Turns the "exp_sdk_payment_enabled" flag into an ExpValues entry, whose description says whether
 * a webview or the SDK opens after an order is created for card payment without saved cards.
 */
package ru.lorrator.core.features

object ExpPaymentSdkEnabledFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_sdk_payment_enabled")) {
                selectedValue = value
                break
            }
        }
        // After this fallback the variable cannot be null, so the !! below cannot throw.
        if (selectedValue == null) selectedValue = ExpValues.DEFAULT
        return FeatureWithGenericsValue("exp_sdk_payment_enabled",
                selectedValue!!,
                ExpValues.values().map { it.value }.toList(),
                """Будет ли после создания заказа открываться вебвью или сдк при оплате карты с привязкой без привязанных карт""")
    }
}
