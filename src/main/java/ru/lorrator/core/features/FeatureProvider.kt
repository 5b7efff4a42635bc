package ru.lorrator.core.features

import android.os.Build
import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.network.GlobalVariables
import ru.lorrator.toggles.PreferenceToggleApi

/**
 * Holds the app's feature and experiment switches. Each lazy property is created on first access
 * and then kept; the lazy blocks use Kotlin's default synchronized mode, so each one is built once
 * even under concurrent reads. Every switch receives BuildConfig.DEBUG and its key strings exactly
 * as written here. getFeatureValue decides per key whether remote config or local toggles answer.
 */
object FeatureProvider {

    val utils: FeatureUtils by lazy {
        FeatureUtils()
    }
    /**
     * Read once and cached for the life of the process. Only on API 24 and 25 does it hold the
     * local toggle map; on every other level it is null, so needGetValueFromRemoteConfig returns
     * true for every key and local toggles are never consulted. If it is first read before init,
     * preferenceToggle is still null, and that null stays cached even after init runs.
     */
    val preferenceKeys: Map<String, *>? by lazy {
        when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.N,
            Build.VERSION_CODES.N_MR1 -> preferenceToggle?.all
            else -> null
        }
    }

    private var preferenceToggle: PreferenceToggleApi? = null
    private var remoteConfig: RemoteConfig? = null

    /**
     * Must run before any feature is read and before preferenceKeys is first touched. Calling it
     * again replaces both sources, but preferenceKeys keeps whatever it cached first.
     */
    fun init(remoteConfig: RemoteConfig, preferenceToggleApi: PreferenceToggleApi) {
        preferenceToggle = preferenceToggleApi
        this.remoteConfig = remoteConfig
    }

    /**
     * Joins the experiment list with commas and writes the result to GlobalVariables.experiments
     * on every call. Example: ["x.1", "y.2"] gives "x.1,y.2". A single item gives "x.1" with no
     * comma. An empty list gives "" and still overwrites the global.
     */
    fun getExperiments(): String {
        val experiments = StringBuilder()
        val values = experimentsWithValue.value
        values.forEachIndexed { index, value ->
            experiments.append(value)
            if (values.size > 1 && index != values.lastIndex) {
                experiments.append(",")
            }
        }
        return experiments.toString()
            .also { GlobalVariables.experiments = it }
    }

    /**
     * Builds the "name.value" form. For example, name "x" and value "1" give "x.1", the shape
     * getExperiments joins.
     */
    fun getFormattedExperiment(name: String, value: String): String {
        return "$name.$value"
    }

    val notAskRateApp: RemoteValue<Long> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "not_ask_rate_app",
            "not_ask_rate_app"
        )
    }

    val appRateAgainShown: RemoteValue<Long> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "app_rate_again_shown",
            "app_rate_again_shown"
        )
    }

    val isZenvanoBonusCardVisibleIfNotExists: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_zenvano_bonus_card_visible_if_not_exists",
            "is_zenvano_bonus_card_visible_if_not_exists"
        )
    }

    val isFirebaseAnalyticsEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_firebase_analytics_enabled",
            null
        )
    }

    val isCallToCourierEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_call_to_courier_enabled",
            null
        )
    }

    val isAllGoodsEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_all_goods_enabled",
            "is_all_goods_enabled"
        )
    }

    val isOrderEditEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_order_edit_enabled",
            "is_order_edit_enabled"
        )
    }

    val isFilterSearchEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_filter_search_enabled",
            "is_filter_search_enabled"
        )
    }

    val loyaltyExternalAuthLink: FeatureWithGenericsValue<String> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "loyalty_external_auth_link",
            "loyalty_external_auth_link"
        )
    }

    /**
     * The two key strings differ here, unlike most entries; the second one contains "auth". They
     * cannot be collapsed into one value without changing what is looked up.
     */
    val loyaltyMoreExternalLink: FeatureWithGenericsValue<String> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "loyalty_more_external_link",
            "loyalty_auth_more_external_link"
        )
    }

    val isBindLoyaltyCardEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_bind_loyalty_card_enabled",
            "is_bind_loyalty_card_enabled"
        )
    }

    val isIncreasedDemandCart: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_increased_demand_cart",
            "is_increased_demand_cart"
        )
    }

    val isIncreasedDemandCheckout: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_increased_demand_checkout",
            "is_increased_demand_checkout"
        )
    }

    val loyaltyForgottenPasswordLink: FeatureWithGenericsValue<String> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "loyalty_forgotten_password_link",
            "loyalty_forgotten_password_link"
        )
    }

    val recipesCarouselEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_recipes_carousel_enabled",
            null
        )
    }

    /**
     * Source list for getExperiments. Its third argument is an empty list rather than a key
     * string. The same holds for the enum values given to loaderCart, listingCardDesign and
     * expWithoutRestriction.
     */
    val experimentsWithValue: FeatureWithGenericsValue<List<String>> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "experiments",
            emptyList()
        )
    }

    val isSearchSortEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_search_sort_enabled",
            "is_search_sort_enabled"
        )
    }

    val loaderCart: FeatureWithGenericsValue<LoaderCart> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "loader_cart",
            LoaderCart.V1
        )
    }

    val isEmailPopupEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_email_popup_enabled",
            null
        )
    }

    val isReviewEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_review_enabled",
            "is_review_enabled"
        )
    }

    val isNewFiltersEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_new_filters_enabled",
            null
        )
    }

    val listingCardDesign: FeatureWithGenericsValue<ListingCardDesign> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "listing_card_design",
            ListingCardDesign.V1
        )
    }

    val newStatusDesign: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "new_status_design",
            "new_status_design"
        )
    }

    val expBindingSdkEnabled: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "exp_binding_sdk",
            "exp_binding_sdk"
        )
    }

    val expPaymentSdkEnabled: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "exp_use_sbp",
            "exp_use_sbp"
        )
    }

    val expTipsEnabled: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_tips",
            "exp_tips"
        )
    }

    val expDeliveryChanged: FeatureWithGenericsValue<ExpDeliveryChanged> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_delivery_changed",
            "exp_delivery_changed"
        )
    }

    val expMissionMvp: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_missions_mvp",
            "exp_missions_mvp"
        )
    }

    val isCommentToOrderEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG, "is_comment_to_order", null
        )
    }

    val expEditOrderInfo: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_edit_order_info", "exp_edit_order_info"
        )
    }

    val isAnalyticsInDebugBuildsEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG, "is_analytics_in_debug_builds_enabled", null
        )
    }

    val expIntervalDelivery: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_delivery_interval", "exp_delivery_interval"
        )
    }

    val expHidePromoPromptKey: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_ad_165_hide_promo_prompt", "exp_ad_165_hide_promo_prompt"
        )
    }

    val expUseLoyaltyPoints: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "use_loyalty_points", "use_loyalty_points"
        )
    }

    val isUsePointsWithPromoCodeEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG, "is_use_points_with_promo_code_enabled", null
        )
    }

    val expTimeToAddItemsToCart: FeatureWithGenericsValue<ExpTimeToAddItemsToCart> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG, "exp_time_to_add_items_to_cart", "exp_time_to_add_items_to_cart"
        )
    }

    val isReplacementMethodNewCheckboxEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_replacement_method_new_checkbox_enabled",
            "is_replacement_method_new_checkbox_enabled"
        )
    }

    val expDefaultReplacementMethod: FeatureWithGenericsValue<ExpDefaultReplacementMethod> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "exp_default_replacement_method",
            "exp_default_replacement_method"
        )
    }

    val expFeedbackPopupNew: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue(
            BuildConfig.DEBUG,
            "exp_feedback_popup_new",
            "exp_feedback_popup_new"
        )
    }

    val expAddressCheckout: FeatureWithGenericsValue<AddressCheckoutExp> by lazy {
        FeatureWithGenericsValue<AddressCheckoutExp>(
            BuildConfig.DEBUG,
            "exp_address_checkout",
            "exp_address_checkout"
        )
    }

    val isGeoMainEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_geo_main_enabled",
            "is_geo_main_enabled"
        )
    }

    val expDescriptionPaymentType: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_description_payment_type",
            "exp_description_payment_type"
        )
    }

    val expEditOrderTimer: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_edit_order_timer",
            "exp_edit_order_timer"
        )
    }

    val deliveryIntervalSynced: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "delivery_interval_synced",
            "delivery_interval_synced"
        )
    }

    val expAdvertisingCarousel: FeatureWithGenericsValue<CommonExpValues> by lazy {
        FeatureWithGenericsValue<CommonExpValues>(
            BuildConfig.DEBUG,
            "exp_AD_200_advertising_carousel",
            "exp_AD_200_advertising_carousel"
        )
    }

    val expTotalPriceInBottom: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_total_price_in_bottom",
            "exp_total_price_in_bottom"
        )
    }

    val expClosableBannerOnMainPage: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_closable_banner_on_main_page",
            "exp_closable_banner_on_main_page"
        )
    }

    val useLoyaltyChips: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "use_loyalty_chips",
            "use_loyalty_chips"
        )
    }

    val loyaltyChipsInProfile: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "loyalty_chips_in_profile",
            "loyalty_chips_in_profile"
        )
    }

    val loyaltyChipsInCardDetails: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "loyalty_chips_in_card_details",
            "loyalty_chips_in_card_details"
        )
    }

    val expWithoutRestriction: FeatureWithGenericsValue<ExpWithoutRestriction> by lazy {
        FeatureWithGenericsValue<ExpWithoutRestriction>(
            BuildConfig.DEBUG,
            "exp_without_restriction",
            ExpWithoutRestriction.NONE
        )
    }

    val expOrderEditHint: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_order_edit_hint",
            "exp_order_edit_hint"
        )
    }

    val expNewNotifications: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_new_notifications",
            "exp_new_notifications"
        )
    }

    val expShowNotificationsForUnauthorized: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_show_notifications_for_unauthorized",
            "exp_show_notifications_for_unauthorized"
        )
    }

    val isAppMetricaEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_app_metrica_enabled",
            "is_app_metrica_enabled"
        )
    }

    val isNpsEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG, "is_nps_enabled",
            "is_nps_enabled"
        )
    }

    val expNpsDefaultRate: FeatureWithGenericsValue<ExpNpsDefaultRate> by lazy {
        FeatureWithGenericsValue<ExpNpsDefaultRate>(
            BuildConfig.DEBUG,
            "exp_nps_default_rate",
            "exp_nps_default_rate"
        )
    }

    val expSearchHistory: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_search_history",
            "exp_search_history"
        )
    }

    /**
     * The two key strings differ: the first carries the "AD_297" part, which remoteExpList also
     * uses, and the second does not.
     */
    val expEditingThroughCancel: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_AD_297_editing_through_cancel",
            "exp_editing_through_cancel"
        )
    }

    val expMainCategoryCarousel: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_main_category_carousel",
            "exp_main_category_carousel"
        )
    }

    val expNewUiPdp: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_new_UI_PDP",
            "exp_new_UI_PDP"
        )
    }

    val expDeductingPoints: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_deducting_points",
            "exp_deducting_points"
        )
    }

    val expCheckoutPaymentOnboarding: FeatureWithGenericsValue<ExpValues> by lazy {
        FeatureWithGenericsValue<ExpValues>(
            BuildConfig.DEBUG,
            "exp_checkout_payment_onboarding",
            "exp_checkout_payment_onboarding"
        )
    }

    val isSnowplowAnalyticsEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_snowplow_analytics_enabled",
            "is_snowplow_analytics_enabled"
        )
    }

    /**
     * Entries match the first key string of the experiment declarations, not the second. For
     * example, expEditingThroughCancel is listed as "exp_AD_297_editing_through_cancel". A renamed
     * key has to be changed here as well.
     */
    val remoteExpList: List<String> by lazy {
        listOf(
            "experiments",
            "exp_binding_sdk",
            "exp_use_sbp",
            "exp_tips",
            "exp_delivery_changed",
            "exp_missions_mvp",
            "exp_edit_order_info",
            "exp_delivery_interval",
            "exp_ad_165_hide_promo_prompt",
            "use_loyalty_points",
            "exp_time_to_add_items_to_cart",
            "exp_default_replacement_method",
            "exp_feedback_popup_new",
            "exp_address_checkout",
            "exp_total_price_in_bottom",
            "exp_closable_banner_on_main_page",
            "exp_without_restriction",
            "exp_order_edit_hint",
            "exp_new_notifications",
            "exp_show_notifications_for_unauthorized",
            "exp_nps_default_rate",
            "exp_search_history",
            "exp_AD_297_editing_through_cancel",
            "exp_main_category_carousel",
            "exp_new_UI_PDP",
            "exp_deducting_points",
            "exp_checkout_payment_onboarding",
        )
    }

    val isAdjustEnabled: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_adjust_enabled",
            "is_adjust_enabled"
        )
    }

    val isFaqLoyality: FeatureWithBooleanValue by lazy {
        FeatureWithBooleanValue(
            BuildConfig.DEBUG,
            "is_faq_loyality",
            "is_faq_loyality"
        )
    }


    /**
     * Возвращает значение фиче-тоггла [key] по-умолчанию [default] тип возвращаемого значения: Boolean
     * **/
    fun getFeatureValue(key: String, default: Boolean): Boolean {
        // On the remote path default is not used: an unset remoteConfig or a null from it gives
        // false. default applies only on the local path, through utils. Before init both sources
        // are null, so every call takes this branch and returns false.
        return if (needGetValueFromRemoteConfig(key)) {
            remoteConfig?.getBooleanValue(key) ?: false
        } else {
            utils.getBooleanValue(preferenceToggle?.getToggleValue(key), default)
        }
    }

    /**
     * Null when the chosen source has no value for the key or init has not run. Unlike the Boolean
     * and Long overloads, there is no fallback value.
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
        default: Long
    ): Long {
        // The elvis applies to the whole if-expression, so default covers both a missing remote
        // value and a missing local toggle. A local toggle that is not a whole number, such as
        // "1.5", makes toLong throw NumberFormatException instead of falling back.
        return if (needGetValueFromRemoteConfig(key)) {
            remoteConfig?.getLongValue(key)
        } else {
            preferenceToggle?.getToggleValue(key)?.toLong()
        } ?: default
    }

    /**
     * Возвращает true, если ключ [key] не задан в локальных настройках
     * **/
    fun needGetValueFromRemoteConfig(key: String): Boolean {
        // True when there is no local map, the map is empty, or the map lacks the key. Only the
        // presence of the key counts, not its value. Example: with local keys {"is_tips"}, a
        // lookup of "is_review_enabled" goes to remote config, while "is_tips" is read from local
        // toggles.
        return if (preferenceKeys.isNullOrEmpty() || preferenceKeys?.containsKey(key) == false) {
            true
        } else {
            false
        }
    }
}
