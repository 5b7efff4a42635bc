/*
 * Resolves "exp_total_price_in_bottom" to an ExpValues entry that decides whether the cart shows
 * its price block, with DEFAULT used when the stored value matches no entry.
 */
package ru.lorrator.core.features

object ExpTotalPriceInBottomFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_total_price_in_bottom")) {
                selectedValue = value
                break
            }
        }
        if (selectedValue == null) {
            selectedValue = ExpValues.DEFAULT
        }
        // The description states that the default and control variants keep the price block on the
        // cart, while the test variant removes it.
        return FeatureWithGenericsValue("exp_total_price_in_bottom",
                selectedValue!!,
                ExpValues.values().map { it.value }.toList(),
                """Отображение блока с ценами на корзине. default, control  - блок с ценами на корзине есть. test - блока с ценами на корзине нет.""")
    }
}
