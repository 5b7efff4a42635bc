/*
 * Maps the stored "exp_newui_pdp" flag onto an ExpValues entry and returns it in a
 * FeatureWithGenericsValue with the key, every allowed value and a description of whether the new
 * or old product card is used.
 */
package ru.lorrator.core.features

object ExpNewUiPdpFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            // The provider is queried again on each pass, and the first entry in declaration order
            // whose value equals the stored one wins.
            if (value.value == FeatureProvider.getFeatureValue("exp_newui_pdp")) {
                selectedValue = value
                break
            }
        }
        if (selectedValue == null) selectedValue = ExpValues.DEFAULT
        return FeatureWithGenericsValue("exp_newui_pdp",
                selectedValue!!,
                ExpValues.values().map { it.value }.toList(),
                """Будет ли работать новая детальная карточка товара из модуля Утконоса или старая ЛО""")
    }
}
