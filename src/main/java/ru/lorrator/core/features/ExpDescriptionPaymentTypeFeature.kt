/*
 * Builds a fresh experiment setting for the payment-type description on every call: the value
 * stored under its key selects the matching ExpValues entry, and every entry's value is offered.
 */
package ru.lorrator.core.features

object ExpDescriptionPaymentTypeFeature : () -> FeatureWithGenericsValue<ExpValues> {
    override fun invoke(): FeatureWithGenericsValue<ExpValues> = FeatureWithGenericsValue(
        key = "exp_description_payment_type",
        value = getValues().firstOrNull {
            // A stored value that matches no entry's value leaves firstOrNull null, so DEFAULT is
            // used.
            it.value == FeatureProvider.getFeatureValue("exp_description_payment_type")
        } ?: ExpValues.DEFAULT,
        availableValues = getValues().map { it.value },
        description = "Будет ли юзер видеть доп описание типа оплат"
    )

    private fun getValues() = ExpValues.values()
}
