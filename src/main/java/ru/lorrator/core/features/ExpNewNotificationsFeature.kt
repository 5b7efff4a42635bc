/*
 * Creates the new-notifications experiment setting on each invoke, selecting the ExpValues entry
 * whose value equals the stored one, or DEFAULT.
 */
package ru.lorrator.core.features

object ExpNewNotificationsFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_new_notifications",
        value = getValues().firstOrNull {
            it.value == FeatureProvider.getFeatureValue("exp_new_notifications")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Новый раздел уведомления в профиле. Карточки уведомления"
    )

    /**
     * Shared by value and availableValues so both derive from one entry list.
     */
    private fun getValues() = ExpValues.values()
}
