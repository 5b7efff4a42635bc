/*
 * Performs the non-UI start-up work of InitializationFlow. StartInitialization records the launch
 * in settings and analytics, makes sure a push token gets sent, logs push opens and turns push
 * extras into a deep link. It then asks for the address check. CheckIfNeedGetToKnowDeliveryAddress
 * either opens TabSurfingActivity directly or emits NeedGetToKnowDeliveryAddress.
 * UpdateApplicationFeatures refreshes remote features and then asks for the version check.
 */
package ru.torletor.for_customers.online_store.initialization

import android.app.Application
import android.content.Intent
import android.net.Uri
import ru.brivitor.flow_architecture.Action
import ru.torletor.for_customers.online_store.base.BaseViewModel
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.RemoteConfigHelper
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.utils.retrievePushToken
import ru.lorrator.core.features.FeatureHelper
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.PushTokenSaveRequest
import ru.lorrator.settings.SettingsManager

class InitializationViewModel : BaseViewModel<InitializationFlow>() {

    /**
     * Built from RemoteConfigHelper once per view model instance, and used here only by
     * UpdateApplicationFeatures.
     */
    val featureHelper = FeatureHelper(remoteConfig = RemoteConfigHelper)

    override fun performAction(action: Action) {
        super.performAction(action)
        when (action) {
            is StartInitialization -> {
                // A value of -1 means no version was ever stored, so it is treated as the first
                // launch.
                val appVersionCode = SettingsManager.getInt("app_version", -1)
                if (appVersionCode == -1) {
                    AnalyticsImpl.logAppFirstLaunch()
                }
                // The stored code is only ever raised. For example, -1 or any lower value becomes
                // 45400015, while a higher value is left as it is.
                if (appVersionCode < 45400015) {
                    SettingsManager.setInt("app_version", 45400015)
                }
                val firebasePushToken = SettingsManager.getString("firebase_push_token", "")
                // With no saved token, a new one is fetched and saved through the request.
                // Otherwise the saved token is only logged again.
                if (firebasePushToken.isEmpty()) {
                    application.retrievePushToken { token, statusCode ->
                        PushTokenSaveRequest(object : PushTokenSaveRequest.PushTokenSaveListener {
                            override fun onPushTokenSaved() {
                                // Reads the token back from settings instead of using the token
                                // from the callback.
                                AnalyticsImpl.logSendPushToken(
                                    pushToken = SettingsManager.getString("firebase_push_token", "")
                                )
                            }

                            override fun onCheckSession(data: ZenvanoAnswer) {
                                val session: String = data.session
                                val serverName: String = data.serverName
                                // An empty session leaves the current network token and server
                                // name untouched.
                                if (session.isNotEmpty()) {
                                    networkStorageApi.setToken(session)
                                    SettingsManager.setString("server_name", serverName)
                                }
                            }

                        }).save(token, statusCode)
                    }
                } else {
                    AnalyticsImpl.logSendPushToken(pushToken = firebasePushToken)
                }
                // Attaches the current user and cart to analytics on every start-up.
                LentaApplication.app.let {
                    AnalyticsImpl.setUserData(
                        user = it.userUtils.user,
                        cart = it.cartUtils.getCart()
                    )
                }
                // Every extra is null when the intent has no extras. Action and value are read
                // untyped and only turned into text when the deep link is built.
                val deepLinkAction = action.intent.extras?.get("action")
                val value = action.intent.extras?.get("value")

                val title: String? = action.intent.extras?.getString("title")
                val campaignId: String? = action.intent.extras?.getString("campaign_id")
                val imageUrl: String? = action.intent.extras?.getString("imageUrl")
                val pushType: String? = action.intent.extras?.getString("push_type")
                val source: String? = action.intent.extras?.getString("source")

                val clientType: String? = action.intent.extras?.getString("client_type")
                val pushPromoId: String? = action.intent.extras?.getString("push_promo_id")

                val pushLink: String? = action.intent.extras?.getString("push_link")

                val sms: String? = action.intent.extras?.getString("SMS")
                val push: String? = action.intent.extras?.getString("Push")
                val admin: String? = action.intent.extras?.getString("Admin")

                val pushCouponCode: String? = action.intent.extras?.getString("push_coupon_code")
                val pushClass: String? = action.intent.extras?.getString("Push_class")

                val buttonLink: String? = action.intent.extras?.getString("button_link")
                val buttonName: String? = action.intent.extras?.getString("button_name")

                // A push-open event is logged only when a title extra is present. The other extras
                // are passed through as they are, possibly null.
                title?.let { titleValue ->
                    AnalyticsImpl.logPushOpened(
                        title = titleValue,
                        bannerId = campaignId,
                        isTest = false,
                        bannerType = pushType,
                        bannerTitle = buttonName,
                        imageUrl = imageUrl,
                        actionUrl = pushLink,
                        altUrl = buttonLink,
                        retailMarketIdentity = clientType,
                        message = null,
                        host = null,
                        path = null,
                        scheme = null,
                        pushTime = null,
                        pushId = pushPromoId
                    )
                }

                // Push extras carrying an action are turned into an in-app deep link
                if (deepLinkAction != null) {
                    action.intent.data = Uri.parse(
                        StringBuffer()
                            .append("zenvano-ru://")
                            .append(deepLinkAction)
                            .append("/")
                            .append(value ?: "")
                            .toString()
                    )
                }
                // Clearing first means init starts from an empty holder. Init receives null when
                // the intent has no data.
                deepLinkHolderApi.clear()
                deepLinkHolderApi.init(action.intent.data) { }
                // The address check is requested only after the deep link is stored.
                eventOccurred(CheckIfNeedGetToKnowDeliveryAddressRequested())
            }

            is CheckIfNeedGetToKnowDeliveryAddress -> {
                // Finishes the Initialization child that InitializationActivity started and starts
                // the child for the next step. Every call is skipped when no LaunchUndefined
                // transaction is active.
                val undefinedTransaction = monitoring
                    .getActiveTransactions()
                    .find { transaction ->
                        transaction.name == "LaunchUndefined"
                    }
                undefinedTransaction?.finishChild("Initialization")
                if (preferencesApi.isPassedAddressSelection()) {
                    undefinedTransaction?.startChild("ToTabSurfing")
                    // The activity is started from the application context, so NEW_TASK is
                    // required. CLEAR_TASK removes the initialization screens from the task.
                    application.startActivity(Intent(application, TabSurfingActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                } else {
                    undefinedTransaction?.startChild("InitView")
                    // The flow answers this event with NavigateToCheckDeliveryAddress.
                    eventOccurred(NeedGetToKnowDeliveryAddress())
                }
            }

            is UpdateApplicationFeatures -> {
                // The version check is requested only after the feature update callback runs.
                featureHelper.updateFeatures {
                    eventOccurred(CheckNewAppVersionEvent())
                }
            }
        }
    }
}
