package ru.lorrator.core.features

internal object NewStatusDesign : () -> FeatureWithGenericsValue<ExpValues> {

    override fun invoke(): FeatureWithGenericsValue<ExpValues> {
        // Nothing is read from FeatureProvider, so the value is always ExpValues.DEFAULT while
        // every ExpValues value is still listed as available.
        return FeatureWithGenericsValue(
            key = "exp_new_status",
            value = ExpValues.DEFAULT,
            availableValues = ExpValues.values().map { it.value }.toList(),
            description = "Будет ли видеть юзер новые или старые статусы. Так же влияет на действия которые можно совершить с заказом"
        )
    }
}
