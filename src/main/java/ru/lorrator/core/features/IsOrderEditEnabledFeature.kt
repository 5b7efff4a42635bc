package ru.lorrator.core.features

// Флаг, включающий процесс редактирования заказа.
// Включен по умолчанию.
object IsOrderEditEnabledFeature : () -> FeatureWithBooleanValue {
    private const val FEATURE_KEY = "is_order_edit_enabled"

    override fun invoke(): FeatureWithBooleanValue {
        // No description argument is passed, only the key and the value.
        return FeatureWithBooleanValue(FEATURE_KEY, FeatureProvider.getFeatureValue(FEATURE_KEY, true))
    }
}
