/*
 * Supplies the mission experiment setting by matching the value stored under its key against
 * ExpValues entries, defaulting when none matches.
 */
package ru.lorrator.core.features

object ExpMissionMvpFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_mission_mvp",
        value = getValues().firstOrNull {
            // Only the first entry whose value equals the stored value is taken.
            it.value == FeatureProvider.getFeatureValue("exp_mission_mvp")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Гипер/cупер на главной странице и на странице выбора адреса"
    )

    private fun getValues() = ExpValues.values()
}
