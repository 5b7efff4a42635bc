/*
 * Lists every remote config key starting with exp_, each formatted with its string value; the list
 * is empty when remoteConfig is null.
 */
package ru.lorrator.core.features

internal object RemoteExpList : () -> List<String> {
    override fun invoke(): List<String> =
        FeatureProvider.remoteConfig
            ?.getKeysByPrefix("exp_")
            ?.map { FeatureProvider.getFormattedExperiment(it, FeatureProvider.remoteConfig?.getStringValue(it).orEmpty()) }
            ?: emptyList()
}
