/*
 * Wraps the remote boolean switch that chooses synced delivery intervals over the older way;
 * invoke re-reads it each time, with false passed as fallback.
 */
package ru.lorrator.core.features

object DeliveryIntervalSyncedFeature : () -> FeatureWithBooleanValue {
    override fun invoke(): FeatureWithBooleanValue {
        return FeatureWithBooleanValue(
            "delivery_interval_synced",
            FeatureProvider.getFeatureValue("delivery_interval_synced", false),
            description = "Получать синхронизированные интервалы доставки (новый способ) или нет (старый способ)"
        )
    }
}
