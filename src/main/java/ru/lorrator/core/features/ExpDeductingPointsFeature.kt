/*
 * Resolves the experiment that caps point deduction relative to cart cost into an ExpValues
 * variant, with every variant string listed for the holder.
 */
package ru.lorrator.core.features

object ExpDeductingPointsFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        return FeatureWithGenericsValue(
            "exp_deducting_points",
            ExpValues.values().find { it.value == FeatureProvider.getFeatureValue("exp_deducting_points") } ?: ExpValues.DEFAULT,
            ExpValues.values().map { it.value },
            description = "Ограничение на списание баллов от стоимости корзины. default/control ограничение отключено, test-ограничение включено"
        )
    }
}
