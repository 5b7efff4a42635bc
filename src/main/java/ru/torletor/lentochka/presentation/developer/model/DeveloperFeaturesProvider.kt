/*
 * Keeps an editable, in-memory catalogue of feature toggles for a developer screen, seeded once
 * from FeatureProvider and written back through PreferenceToggleApi. The features map is the
 * shared state: updateFeatureValue swaps single entries, features() hands out ordered snapshots of
 * it, and updateFeatures persists every entry as a string toggle. Before persisting,
 * updateFeatures rebuilds the aggregated experiments entry with getExperiments, which joins local
 * exp-prefixed features with remote experiments and also publishes the result to
 * GlobalVariables.experiments. Edits made through updateFeatureValue reach the toggle storage only
 * when updateFeatures runs afterwards.
 */
package ru.torletor.lentochka.presentation.developer.model

import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.network.GlobalVariables
import ru.lorrator.toggles.PreferenceToggleApi

/**
 * The toggle API is used only by updateFeatures; every other member works on the in-memory map
 * alone.
 */
class DeveloperFeaturesProvider(
    private val preferenceToggleApi: PreferenceToggleApi,
) {
    /**
     * Built on first access, so each FeatureProvider value is read once at that moment. Keys are
     * the FeatureProvider keys, and each value wraps the current value with an optional
     * description and list of allowed values.
     */
    val features: MutableMap<String, DeveloperFeature<*>> by lazy {
        // mutableMapOf keeps insertion order, so features() lists entries in the order written
        // here. Boolean entries take the value directly while most experiment entries take the
        // inner value of their value, and the experimentsWithValue entry starts from
        // FeatureProvider.getExperiments() rather than from its own value.
        mutableMapOf(
            FeatureProvider.isSnowplowAnalyticsEnabled.let{ it.key to BooleanDeveloperFeature(it.key, it.value, it.description, it.availableValues) },
            FeatureProvider.expCheckoutPaymentOnboarding.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.isAdjustEnabled.let{ it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expDeductingPoints.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.notAskRateApp.let{ it.key to StringDeveloperFeature(it.key, it.value.toString(), it.description)},
            FeatureProvider.appRateAgainShown.let{ it.key to StringDeveloperFeature(it.key, it.value.toString(), it.description)},
            FeatureProvider.expEditingThroughCancel.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expMainCategoryCarousel.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expSearchHistory.let{ it.key to StringDeveloperFeature(it.key, it.value.value, availableValues =it.availableValues) },
            FeatureProvider.expNewUiPdp.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues)},
            FeatureProvider.isAppMetricaEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expWithoutRestriction.let{ it.key to StringDeveloperFeature(it.key,it.value.value,it.description,it.availableValues)},
            FeatureProvider.expOrderEditHint.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues)},
            FeatureProvider.isNpsEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expNpsDefaultRate.let { it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.expNewNotifications.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues)},
            FeatureProvider.expShowNotificationsForUnauthorized.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues)},
            FeatureProvider.useLoyaltyChips.let{ it.key to BooleanDeveloperFeature(it.key, it.value, it.description)},
            FeatureProvider.loyaltyChipsInProfile.let{ it.key to BooleanDeveloperFeature(it.key, it.value, it.description)},
            FeatureProvider.loyaltyChipsInCardDetails.let{ it.key to BooleanDeveloperFeature(it.key, it.value, it.description)},
            FeatureProvider.expClosableBannerOnMainPage.let{ it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues)},
            FeatureProvider.expDescriptionPaymentType.let{ it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues)},
            FeatureProvider.expEditOrderTimer.let{ it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues)},
            FeatureProvider.expEditOrderInfo.let{ it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues)},
            FeatureProvider.expDescriptionPaymentType.let{ it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.expAddressCheckout.let{ it.key to StringDeveloperFeature(it.key,it.value.value,it.description, it.availableValues)},
            FeatureProvider.isFirebaseAnalyticsEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.isCallToCourierEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.isAllGoodsEnabled.let{ it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.isOrderEditEnabled.let{ it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.isFilterSearchEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.loyaltyExternalAuthLink.let { it.key to StringDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.loyaltyMoreExternalLink.let { it.key to StringDeveloperFeature(it.key, it.value) },
            FeatureProvider.isBindLoyaltyCardEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.isIncreasedDemandCart.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.isIncreasedDemandCheckout.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.loyaltyForgottenPasswordLink.let { it.key to StringDeveloperFeature(it.key, it.value) },
            FeatureProvider.recipesCarouselEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.experimentsWithValue.let { it.key to StringDeveloperFeature(it.key, FeatureProvider.getExperiments()) },
            FeatureProvider.isSearchSortEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value) },
            FeatureProvider.loaderCart.let { it.key to StringDeveloperFeature(it.key, it.value.value,it.description,it.availableValues) },
            FeatureProvider.isEmailPopupEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.isReviewEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.isNewFiltersEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expBindingSdkEnabled.let { it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.expPaymentSdkEnabled.let { it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.listingCardDesign.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expTipsEnabled.let { it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.newStatusDesign.let { it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.expDeliveryChanged.let { it.key to StringDeveloperFeature(it.key, it.value.value, availableValues = it.availableValues) },
            FeatureProvider.expMissionMvp.let{ it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.isCommentToOrderEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.isAnalyticsInDebugBuildsEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expIntervalDelivery.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expHidePromoPromptKey.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expUseLoyaltyPoints.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.isUsePointsWithPromoCodeEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expTimeToAddItemsToCart.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.isReplacementMethodNewCheckboxEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expDefaultReplacementMethod.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expFeedbackPopupNew.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.isGeoMainEnabled.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.deliveryIntervalSynced.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) },
            FeatureProvider.expAdvertisingCarousel.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.expTotalPriceInBottom.let { it.key to StringDeveloperFeature(it.key, it.value.value, it.description, it.availableValues) },
            FeatureProvider.isFaqLoyality.let { it.key to BooleanDeveloperFeature(it.key, it.value, it.description) }
        )
    }

    /**
     * Returns a fresh list on each call, so a list taken earlier does not see later replacements
     * in the map; order follows the map's insertion order.
     */
    fun features(): List<DeveloperFeature<*>> = features.values.toList()

    fun updateFeatures() {
        // Runs before persisting so the stored experiments toggle reflects the latest value of
        // every exp feature; updateFeatureValue replaces that entry in the map, so the list built
        // again on the next line already holds the new string.
        updateFeatureValue(FeatureProvider.experimentsWithValue.key, getExperiments(features()))

        features().forEach{
            // Every entry, Boolean ones included, is stored in its toString() form, so true is
            // saved as "true".
            preferenceToggleApi.setToggleValue(it.key, it.value.toString())
        }
    }

    /**
     * Keys not already in the map are ignored without error. The replacement is a plain
     * DeveloperFeature holding the String value, whatever subtype the old entry had, and it keeps
     * the old key, description and allowed values; because the key already exists, its position in
     * the map does not change.
     */
    fun updateFeatureValue(key: String, value: String) {
        val feature = features[key]
        if (feature != null) {
            features[key] = DeveloperFeature(feature.key, value, feature.description, feature.availableValues)
        }
    }

    /**
     * Returns a comma-separated list of name.value pairs, local features first in map order, then
     * remote entries whose names are not yet present, and stores the same string globally. For
     * example, a local expA with value B and a remote list of "expA.C" and "expD.E" gives
     * "expA.B,expD.E".
     */
    fun getExperiments(list: List<DeveloperFeature<*>>): String {
        val experiments = StringBuilder()
        list.forEach {
            // Only keys starting with exp count as local experiments; the aggregate entry is left
            // out so its previous value is never folded into the new one. A feature expA with
            // value B adds "expA.B,".
            if(it.key.startsWith("exp") && it.key != FeatureProvider.experimentsWithValue.key){
                experiments.append(it.key)
                .append(".")
                .append(it.value)
                .append(",")
            }
        }

        // Append remote experiments whose name (the part before the last dot) is not present yet
        FeatureProvider.remoteExpList.forEach {
            // Turns the dot position into the length of the prefix up to and including the last
            // dot, or 0 when there is no dot; for "expX.on" the dot is at index 4, giving 5 and
            // the prefix "expX.".
            var lastIndexOfDot = it.lastIndexOf('.')
            lastIndexOfDot = when (lastIndexOfDot > -1){
                true -> ++lastIndexOfDot
                false -> 0
            }
            // Dropping the trailing dot leaves the experiment name, such as "expX", which is
            // looked for as a plain substring anywhere in the text built so far. An entry with no
            // dot yields an empty name, which every string contains, so such entries are never
            // appended.
            if(!experiments.contains(it.substring(0 , lastIndexOfDot).dropLast(1))){
                experiments.append(it).append(",")
            }
        }

        // Removes the final comma; when nothing was appended the empty builder gives an empty
        // string.
        val resultExp = experiments.toString().dropLast(1)
        // Each call, including the one from updateFeatures, overwrites the global experiments
        // string with this result before returning it.
        GlobalVariables.experiments = resultExp

        return resultExp
    }
}
