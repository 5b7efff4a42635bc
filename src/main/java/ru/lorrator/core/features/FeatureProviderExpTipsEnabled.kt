/*
 * Maps the "exp_tips" flag, which switches tips for the picker and the courier on or off, to an
 * ExpValues entry and wraps it with its key, options and description.
 */
package ru.lorrator.core.features

object ExpTipsEnabledFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_tips")) {
                selectedValue = value
                break
            }
        }
        // Any stored value outside the enum's values, including one the provider does not have,
        // ends up here as DEFAULT.
        if (selectedValue == null) {
            selectedValue = ExpValues.DEFAULT
        }
        return FeatureWithGenericsValue("exp_tips",
                selectedValue!!,
                ExpValues.values().map { it.value }.toList(),
                """Вкл/выкл чаевых для пикера и курьера""")
    }
}
