/*
 * Resolves the "exp_use_loyalty_points" flag to an ExpValues entry by matching each entry's value
 * against the stored one and falling back to DEFAULT.
 */
package ru.lorrator.core.features

object ExpUseLoyaltyPointsFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_use_loyalty_points")) {
                selectedValue = value
                break
            }
        }
        if (selectedValue == null) {
            selectedValue = ExpValues.DEFAULT
        }
        // Only the key, the selected value and the options are passed here; unlike the other
        // providers, no description argument is given.
        return FeatureWithGenericsValue("exp_use_loyalty_points",
                                            selectedValue!!,
                                            ExpValues.values().map { it -> it.value }.toList())
    }
}
