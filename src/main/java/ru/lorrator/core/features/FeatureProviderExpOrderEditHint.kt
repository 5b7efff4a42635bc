/*
 * Resolves "exp_editing_info" to an ExpValues entry for the hint about editing a placed order, and
 * wraps it with the key, the allowed values and a description.
 */
package ru.lorrator.core.features

object ExpOrderEditHintFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_editing_info")) {
                selectedValue = value
                break
            }
        }
        if (selectedValue == null) selectedValue = ExpValues.DEFAULT
        return FeatureWithGenericsValue("exp_editing_info",
                selectedValue!!,
                ExpValues.values().map { it.value },
                """Показывает подсказку о возможности редактировании заказа на экране оформленого заказа""")
    }
}
