/*
 * Collects the app's feature and experiment switches behind one object and resolves raw toggle
 * values for them by key. init hands in the remote config and the local toggle API, and it must
 * run before the first switch or toggle read, because both reads fall back once those references
 * are null. For each key, getFeatureValue asks needGetValueFromRemoteConfig whether the cached
 * local toggle map lists that key. If it does, the local toggle answers; otherwise remote config
 * does. getExperiments turns the experiment list into one comma-joined string and also stores it
 * in GlobalVariables.
 */
package ru.lorrator.core.features

import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.network.GlobalVariables
import ru.lorrator.toggles.PreferenceToggleApi

/**
 * Holds the app's feature and experiment switches. Each lazy property is created on first access
 * and then kept; lazy's default synchronized mode builds each one once even under concurrent
 * reads. Each switch is built by its feature object in this package, which names its key, default
 * and description. getFeatureValue decides per key whether remote config or local toggles answer.
 */
object FeatureProvider {

    /**
     * Helper used by the Boolean getFeatureValue to turn a local toggle string, or null, into a
     * Boolean with a fallback.
     */
    val utils: FeatureUtils by lazy {
        FeatureUtils()
    }
    /**
     * The local toggle map, read once and cached for the life of the process. If it is first read
     * before init, preferenceToggle is still null, and that null stays cached even after init runs.
     */
    val preferenceKeys: Map<String, *>? by lazy(PreferenceKeys)

    /**
     * Both references stay null until init. Until then every lookup falls through to a null result
     * or a default.
     */
    internal var preferenceToggle: PreferenceToggleApi? = null
    internal var remoteConfig: RemoteConfig? = null

    /**
     * Only assigns the two references and reads nothing. Call it before any switch or
     * preferenceKeys is first touched, since those values are cached on first access.
     */
    fun init(remoteConfig: RemoteConfig, preferenceToggleApi: PreferenceToggleApi) {
        preferenceToggle = preferenceToggleApi
        this.remoteConfig = remoteConfig
    }

    /**
     * Joins the experiment entries with commas and no trailing comma. For example, ["a.1", "b.2"]
     * gives "a.1,b.2", ["a.1"] gives "a.1", and an empty list gives "".
     */
    fun getExperiments(): String {
        val experiments = StringBuilder()
        // Reading value here forces the lazy experimentsWithValue to be built on the first call.
        // Later calls reuse that same switch object.
        val values = experimentsWithValue.value
        values.forEachIndexed { index, value ->
            experiments.append(value)
            // A comma goes only between entries. The last index never gets one, so a single entry
            // also gets none.
            if (values.size > 1 && index != values.lastIndex) {
                experiments.append(",")
            }
        }
        // Every call overwrites GlobalVariables.experiments with the joined string, even when that
        // string is empty.
        return experiments.toString()
            .also { GlobalVariables.experiments = it }
    }

    /**
     * Builds one experiment entry, such as name "exp" and value "b" giving "exp.b".
     */
    fun getFormattedExperiment(name: String, value: String): String {
        return "$name.$value"
    }

    /**
     * lazy takes a () -> T initializer, so each feature object passed here is itself that
     * function. It builds the switch once, on first access.
     */
    val notAskRateApp: RemoteValue<Long> by lazy(NotAskRateApp)

    val appRateAgainShown: RemoteValue<Long> by lazy(AppRateAgainShownFeature)

    val isZenvanoBonusCardVisibleIfNotExists: FeatureWithBooleanValue by lazy(IsZenvanoBonusCardVisibleIfNotExists)

    val isFirebaseAnalyticsEnabled: FeatureWithBooleanValue by lazy(IsFirebaseAnalyticsEnabledFeature)

    val isCallToCourierEnabled: FeatureWithBooleanValue by lazy(IsCallToCourierEnabledFeature)

    val isAllGoodsEnabled: FeatureWithBooleanValue by lazy(IsAllGoodsEnabledFeature)

    val isOrderEditEnabled: FeatureWithBooleanValue by lazy(IsOrderEditEnabledFeature)

    val isFilterSearchEnabled: FeatureWithBooleanValue by lazy(IsFilterSearchEnabledFeature)

    val loyaltyExternalAuthLink: FeatureWithGenericsValue<String> by lazy(LoyaltyExternalAuthLink)

    val loyaltyMoreExternalLink: FeatureWithGenericsValue<String> by lazy(LoyaltyMoreExternalLink)

    val isBindLoyaltyCardEnabled: FeatureWithBooleanValue by lazy(IsBindLoyaltyCardEnabledFeature)

    val isIncreasedDemandCart: FeatureWithBooleanValue by lazy(IsIncreasedDemandCartFeature)

    val isIncreasedDemandCheckout: FeatureWithBooleanValue by lazy(IsIncreasedDemandCheckoutFeature)

    val loyaltyForgottenPasswordLink: FeatureWithGenericsValue<String> by lazy(LoyaltyForgottenPasswordLink)

    val recipesCarouselEnabled: FeatureWithBooleanValue by lazy(RecipesCarouselEnabled)

    /**
     * Source list for getExperiments.
     */
    val experimentsWithValue: FeatureWithGenericsValue<List<String>> by lazy(ExperimentsWithValueFeature)

    val isSearchSortEnabled: FeatureWithBooleanValue by lazy(IsSearchSortEnabled)

    val loaderCart: FeatureWithGenericsValue<LoaderCart> by lazy(LoaderCartFeature)

    val isEmailPopupEnabled: FeatureWithBooleanValue by lazy(IsEmailPopupEnabledFeature)

    val isReviewEnabled: FeatureWithBooleanValue by lazy(IsReviewEnabled)

    val isNewFiltersEnabled: FeatureWithBooleanValue by lazy(IsNewFiltersEnabledFeature)

    val listingCardDesign: FeatureWithGenericsValue<ListingCardDesign> by lazy(ListingCardDesignFeature)

    val newStatusDesign: FeatureWithGenericsValue<ExpValues> by lazy(NewStatusDesign)

    val expBindingSdkEnabled: FeatureWithGenericsValue<ExpValues> by lazy(ExpBindingSdkEnabledFeature)

    val expPaymentSdkEnabled: FeatureWithGenericsValue<ExpValues> by lazy(ExpPaymentSdkEnabledFeature)

    val expTipsEnabled: FeatureWithGenericsValue<ExpValues> by lazy(ExpTipsEnabledFeature)

    val expDeliveryChanged: FeatureWithGenericsValue<ExpDeliveryChanged> by lazy(ExpDeliveryChangedFeature)

    val expMissionMvp: FeatureWithGenericsValue<ExpValues> by lazy(ExpMissionMvpFeature)

    val isCommentToOrderEnabled: FeatureWithBooleanValue by lazy(IsCommentToOrderEnabledFeature)

    val expEditOrderInfo: FeatureWithGenericsValue<ExpValues> by lazy(ExpEditOrderInfoFeature)

    val isAnalyticsInDebugBuildsEnabled: FeatureWithBooleanValue by lazy(IsAnalyticsInDebugBuildsEnabledFeature)

    val expIntervalDelivery: FeatureWithGenericsValue<ExpValues> by lazy(ExpIntervalDeliveryFeature)

    val expHidePromoPromptKey: FeatureWithGenericsValue<ExpValues> by lazy(ExpHidePromoPromptKeyFeature)

    val expUseLoyaltyPoints: FeatureWithGenericsValue<ExpValues> by lazy(ExpUseLoyaltyPointsFeature)

    val isUsePointsWithPromoCodeEnabled: FeatureWithBooleanValue by lazy(IsUsePointsWithPromoCodeEnabled)

    val expTimeToAddItemsToCart: FeatureWithGenericsValue<ExpTimeToAddItemsToCart> by lazy(ExpTimeToAddItemsToCartFeature)

    val isReplacementMethodNewCheckboxEnabled: FeatureWithBooleanValue by lazy(IsReplacementMethodNewCheckboxEnabledFeature)

    val expDefaultReplacementMethod: FeatureWithGenericsValue<ExpDefaultReplacementMethod> by lazy(ExpDefaultReplacementMethodFeature)

    val expFeedbackPopupNew: FeatureWithGenericsValue<ExpValues> by lazy(ExpFeedbackPopupNewFeature)

    val expAddressCheckout: FeatureWithGenericsValue<AddressCheckoutExp> by lazy(ExpAddressCheckoutFeature)

    val isGeoMainEnabled: FeatureWithBooleanValue by lazy(IsGeoMainEnabledFeature)

    val expDescriptionPaymentType: FeatureWithGenericsValue<ExpValues> by lazy(ExpDescriptionPaymentTypeFeature)

    val expEditOrderTimer: FeatureWithGenericsValue<ExpValues> by lazy(ExpEditOrderTimerFeature)

    val deliveryIntervalSynced: FeatureWithBooleanValue by lazy(DeliveryIntervalSyncedFeature)

    val expAdvertisingCarousel: FeatureWithGenericsValue<CommonExpValues> by lazy(ExpAdvertisingCarouselFeature)

    val expTotalPriceInBottom: FeatureWithGenericsValue<ExpValues> by lazy(ExpTotalPriceInBottomFeature)

    val expClosableBannerOnMainPage: FeatureWithGenericsValue<ExpValues> by lazy(ExpClosableBannerOnMainPageFeature)

    val useLoyaltyChips: FeatureWithBooleanValue by lazy(UseLoyaltyChips)

    val loyaltyChipsInProfile: FeatureWithBooleanValue by lazy(LoyaltyChipsInProfile)

    val loyaltyChipsInCardDetails: FeatureWithBooleanValue by lazy(LoyaltyChipsInCardDetails)

    val expWithoutRestriction: FeatureWithGenericsValue<ExpWithoutRestriction> by lazy(ExpWithoutRestrictionFeature)

    val expOrderEditHint: FeatureWithGenericsValue<ExpValues> by lazy(ExpOrderEditHintFeature)

    val expNewNotifications: FeatureWithGenericsValue<ExpValues> by lazy(ExpNewNotificationsFeature)

    val expShowNotificationsForUnauthorized: FeatureWithGenericsValue<ExpValues> by lazy(ExpShowNotificationsForUnauthorizedFeature)

    val isAppMetricaEnabled: FeatureWithBooleanValue by lazy(IsAppMetricaEnabledFeature)

    val isNpsEnabled: FeatureWithBooleanValue by lazy(IsNpsEnabledFeature)

    val expNpsDefaultRate: FeatureWithGenericsValue<ExpNpsDefaultRate> by lazy(ExpNpsDefaultRateFeature)

    val expSearchHistory: FeatureWithGenericsValue<ExpValues> by lazy(ExpSearchHistoryFeature)

    val expEditingThroughCancel: FeatureWithGenericsValue<ExpValues> by lazy(ExpEditingThroughCancelFeature)

    val expMainCategoryCarousel: FeatureWithGenericsValue<ExpValues> by lazy(ExpMainCategoryCarouselFeature)

    val expNewUiPdp: FeatureWithGenericsValue<ExpValues> by lazy(ExpNewUiPdpFeature)

    val expDeductingPoints: FeatureWithGenericsValue<ExpValues> by lazy(ExpDeductingPointsFeature)

    val expCheckoutPaymentOnboarding: FeatureWithGenericsValue<ExpValues> by lazy(ExpCheckoutPaymentOnboardingFeature)

    val isSnowplowAnalyticsEnabled: FeatureWithBooleanValue by lazy(IsSnowplowAnalyticsEnabled)

    /**
     * The remote experiments in the "name.value" form.
     */
    val remoteExpList: List<String> by lazy(RemoteExpList)

    val isAdjustEnabled: FeatureWithBooleanValue by lazy(IsAdjustEnabledFeature)

    val isFaqLoyality: FeatureWithBooleanValue by lazy(IsFaqLoyalityFeature)


    /**
     * Возвращает значение фиче-тоггла [key] по-умолчанию [defaultValue] тип возвращаемого значения: Boolean
     * **/
    fun getFeatureValue(key: String, defaultValue: Boolean): Boolean {
        // On the remote branch defaultValue is not used. A missing remoteConfig (before init)
        // yields false, and otherwise the remote Boolean is returned as is.
        return if (needGetValueFromRemoteConfig(key)) {
            remoteConfig?.getBooleanValue(key) ?: false
        } else {
            // Hands the raw local string, null when preferenceToggle is unset, to utils together
            // with defaultValue, which decides the final Boolean.
            utils.getBooleanValue(preferenceToggle?.getToggleValue(key), defaultValue)
        }
    }

    /**
     * Returns the raw string from whichever source is chosen. It is null when that source is not
     * set or has no value, and there is no default to fall back on.
     */
    fun getFeatureValue(key: String): String? {
        return if (needGetValueFromRemoteConfig(key)) {
            remoteConfig?.getStringValue(key)
        } else {
            preferenceToggle?.getToggleValue(key)
        }
    }

    fun getFeatureValue(
        key: String,
        defaultValue: Long
    ): Long {
        // The trailing ?: covers both branches. A null remote value, a null local toggle or an
        // uninitialised source all give defaultValue. A local string that is not a whole number
        // makes toLong throw NumberFormatException instead.
        return if (needGetValueFromRemoteConfig(key)) {
            remoteConfig?.getLongValue(key)
        } else {
            preferenceToggle?.getToggleValue(key)?.toLong()
        } ?: defaultValue
    }

    /**
     * Возвращает true, если ключ [key] не задан в локальных настройках
     * **/
    fun needGetValueFromRemoteConfig(key: String): Boolean {
        // Remote config wins when the cached local map is null, empty or lacks the key. With local
        // keys {"a"}, key "a" is read locally and "b" remotely, and a null map sends every key to
        // remote. Because preferenceKeys is cached on first read, toggles added later do not
        // change this choice.
        return if (preferenceKeys.isNullOrEmpty() || preferenceKeys?.containsKey(key) == false) {
            true
        } else {
            false
        }
    }
}
