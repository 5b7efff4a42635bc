/*
 * Picks the ExpNpsDefaultRate entry matching the stored "exp_nps_default_rate" flag, which sets
 * the preselected NPS score, and returns it with the key, all entry values and a description.
 */
package ru.lorrator.core.features

object ExpNpsDefaultRateFeature : Function0<FeatureWithGenericsValue<ExpNpsDefaultRate>> {
    override fun invoke(): FeatureWithGenericsValue<ExpNpsDefaultRate> {
        var selectedValue: ExpNpsDefaultRate? = null
        for (value in enumValues<ExpNpsDefaultRate>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_nps_default_rate")) {
                selectedValue = value
                break
            }
        }
        // Unlike the ExpValues flags, a stored value that matches no entry falls back to RATE_5,
        // not DEFAULT.
        if (selectedValue == null) selectedValue = ExpNpsDefaultRate.RATE_5
        return FeatureWithGenericsValue("exp_nps_default_rate",
                selectedValue!!,
                ExpNpsDefaultRate.values().map { it.value }.toList(),
                """NPS предвыбранная оценка""")
    }
}
