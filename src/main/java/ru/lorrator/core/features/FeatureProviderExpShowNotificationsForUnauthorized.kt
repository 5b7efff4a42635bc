/*
 * Resolves "exp_new_notifications_show_unauthorized", the flag for showing notifications to
 * unauthorized users, to an ExpValues entry, or DEFAULT if nothing matches, and returns it with
 * its key and allowed values.
 */
package ru.lorrator.core.features

object ExpShowNotificationsForUnauthorizedFeature : Function0<FeatureWithGenericsValue<ExpValues>> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        var selectedValue: ExpValues? = null
        for (value in enumValues<ExpValues>()) {
            if (value.value == FeatureProvider.getFeatureValue("exp_new_notifications_show_unauthorized")) {
                selectedValue = value
                break
            }
        }
        // For example, a stored value equal to no entry's value leaves selectedValue null after
        // the loop, so DEFAULT is used.
        if (selectedValue == null) selectedValue = ExpValues.DEFAULT
        return FeatureWithGenericsValue("exp_new_notifications_show_unauthorized",
                selectedValue!!,
                ExpValues.values().map { it.value }.toList(),
                """Отображение уведомлений неавторизованным пользователям""")
    }
}
