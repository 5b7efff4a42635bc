/*
 * Resolves the delivery change experiment from the remote key exp_delivery_changed into an
 * ExpDeliveryChanged entry plus the list of its strings, passing no description.
 */
package ru.lorrator.core.features

object ExpDeliveryChangedFeature : () -> FeatureWithGenericsValue<ExpDeliveryChanged> {
    override fun invoke(): FeatureWithGenericsValue<ExpDeliveryChanged> {
        return FeatureWithGenericsValue(
            "exp_delivery_changed",
            ExpDeliveryChanged.values()
                .find {
                    // Evaluated once per entry until one matches; if none does,
                    // ExpDeliveryChanged.DEFAULT is used.
                    it.value == FeatureProvider.getFeatureValue("exp_delivery_changed")
                } ?: ExpDeliveryChanged.DEFAULT,
            ExpDeliveryChanged.values().map { it.value }
        )
    }
}
