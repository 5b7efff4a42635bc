/*
 * Returns the experiment list for key "exp_", taken from the remote list or parsed from the local
 * toggle value.
 */
package ru.lorrator.core.features

object ExperimentsWithValueFeature :
    () -> FeatureWithGenericsValue<List<String>> {
    private const val FEATURE_KEY = "exp_"

    override fun invoke(): FeatureWithGenericsValue<List<String>> {
        val value = if (FeatureProvider.needGetValueFromRemoteConfig(FEATURE_KEY)) {
            FeatureProvider.remoteExpList
        } else {
            // If the toggle store is absent, null is passed to the parser.
            FeatureProvider.utils
                .getExperimentsWithValue(FeatureProvider.preferenceToggle?.getToggleValue(FEATURE_KEY))
        }
        return FeatureWithGenericsValue(FEATURE_KEY, value)
    }
}
