/*
 * Drives the admin-messages screen. On creation it requests the message list, stores it both as
 * raw AdminMessage objects and as converted Notification items in a Compose-observable view state,
 * and asks the backend to mark unread ones as read. Click handlers log analytics and copy promo
 * codes to the clipboard. Notification-permission methods read the system setting and, when
 * notifications are off, fill the popup texts from the application's cached data or from
 * Firestore. Message button clicks open http-scheme links in another activity and pass any other
 * URI to the deep-link holder.
 */
package ru.torletor.lentochka.fragment.cabinet.messages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.fragment.cabinet.messages.ui.Notification
import ru.torletor.lentochka.fragment.cabinet.messages.ui.Notifications
import ru.torletor.lentochka.fragment.cabinet.messages.ui.PopupData
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.core.utils.copyTextToClipboard
import ru.lorrator.entity.pojo.AdminMessage
import ru.lorrator.entity.pojo.AdminMessageList
import ru.lorrator.network.api.requests.AdminMessageSearchRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.settings.SettingsManager
import timber.log.Timber

class AdminMessagesViewModel(
    private val backendApi: BackendApi,
    private val context: Context,
    private val analytics: Analytics,
    private val deepLinkHolderApi: DeepLinkHolderApi
) : ViewModel() {

    /**
     * The state is an immutable snapshot that is replaced whole through copy, so every assignment
     * to viewState gives observers a new value. The messages and convertedMessages fields hold the
     * same list in two forms.
     */
    data class ViewState(
        val messages: List<AdminMessage> = emptyList(),
        val convertedMessages: Notifications = Notifications(),
        val isLoaded: Boolean = false,
        val updateMessagesCount: Int = 0,
        val clickedPromoCode: PromoCode = PromoCode(),
        val notificationsEnabled: Boolean = false,
        val popupData: PopupData? = null
    )

    /**
     * The timestamp makes two copies of the same code produce unequal values, so observers see a
     * change each time. The defaults of 0 and an empty code mean nothing has been clicked yet.
     */
    data class PromoCode(
        val timestamp: Long = 0L,
        val promoCode: String = ""
    )

    val viewState: MutableState<ViewState> = mutableStateOf(ViewState())

    /**
     * This is set in init from the feature flag, after the message request has been started, and
     * stays fixed for the life of the view model.
     */
    val newNotificationsScreen: Boolean

    init {
        // The request is built and started from init, so loading begins as soon as the view model
        // is created. Results reach the state only through the listener below.
        AdminMessageSearchRequest(object : AdminMessageSearchRequest.AdminMessageSearchListener {
            override fun onAdminMessageSearchError(message: String?) {
                Timber.e(message ?: " onAdminMessageSearchError() unknown error")
            }

            override fun onAdminMessageListLoaded(list: AdminMessageList?) {
                val messages = list!!.topMessages
                val convertedMessages = getConvertedMessages(messages)
                viewState.value = viewState.value.copy(
                    messages = messages,
                    convertedMessages = Notifications(convertedMessages),
                    isLoaded = true
                )
                // Only the ids of unread messages are sent. The state keeps each message's isRead
                // value as it was loaded.
                val unreadMessages = messages.filter { it.isRead.not() }
                if (unreadMessages.isNotEmpty()) {
                    // Mark unread messages as read on the backend
                    viewModelScope.launch {
                        backendApi.markAsRead(unreadMessages.map { it.id }).apply {
                            if (result?.isSuccess == true) {
                                // A null result counts as a failure, because the check compares it
                                // with true. On success only the counter is reset; on failure the
                                // error message is logged.
                                viewState.value = viewState.value.copy(updateMessagesCount = 0)
                            } else {
                                Timber.e(error?.message.orEmpty())
                            }
                        }
                    }
                }
            }
        }).get()

        newNotificationsScreen = FeatureProvider.expNewNotifications.value.isEnabled
    }

    /**
     * Fields are copied one to one. A null buttonAction or parameters stays null. Otherwise the
     * action's value goes through ButtonAction.from, and the parameters are copied field by field
     * into Notification.Parameters.
     */
    fun getConvertedMessages(messages: List<AdminMessage>): List<Notification> = messages.map {
        Notification(
            id = it.id,
            title = it.title,
            message = it.messageHtml,
            date = it.date,
            isRead = it.isRead,
            promoCode = it.promoCode(),
            buttonAction = it.buttonAction?.let { action ->
                Notification.ButtonAction.from(action.value)
            },
            buttonName = it.buttonName,
            buttonRedirectUrl = it.buttonRedirectUrl,
            parameters = it.parameters?.let { params -> Notification.Parameters(
                pushType = params.pushType,
                clientType = params.clientType,
                pushCouponCode = params.pushCouponCode,
                pushPromoId = params.pushPromoId,
                source = params.source,
                title = params.title
            ) }
        )
    }

    /**
     * Does nothing when the promo code is empty. The parameters are passed to analytics slots with
     * different names, for example pushType as endDate. If parameters is null, actionId is the
     * string "null", because Kotlin's toString on a null receiver returns that.
     */
    fun onItemClicked(adminMessage: AdminMessage, source: String) {
        adminMessage.promoCode().takeIf { it.isNotEmpty() }?.let { promoCode ->
            analytics.logCouponCopy(
                sourceCopy = source,
                endDate = adminMessage.parameters?.pushType,
                startDate = adminMessage.parameters?.source,
                bonuses = adminMessage.parameters?.clientType,
                actionId = adminMessage.parameters?.pushPromoId.toString(),
                couponId = adminMessage.parameters?.pushCouponCode,
                couponTitle = adminMessage.parameters?.title
            )
            copyPromocode(promoCode)
        }
    }

    /**
     * This overload mirrors the AdminMessage version but reads the fields of an already converted
     * Notification.
     */
    fun onItemClicked(message: Notification, source: String) {
        message.promoCode.takeIf { it.isNotEmpty() }?.let { promoCode ->
            analytics.logCouponCopy(
                sourceCopy = source,
                endDate = message.parameters?.pushType,
                startDate = message.parameters?.source,
                bonuses = message.parameters?.clientType,
                actionId = message.parameters?.pushPromoId.toString(),
                couponId = message.parameters?.pushCouponCode,
                couponTitle = message.parameters?.title
            )
            copyPromocode(promoCode)
        }
    }

    /**
     * The code is copied first, and then the timestamped PromoCode is stored so the UI can react
     * to this copy.
     */
    fun copyPromocode(promoCode: String) {
        promoCode.copyTextToClipboard(context)
        viewState.value =
            viewState.value.copy(clickedPromoCode = PromoCode(System.currentTimeMillis(), promoCode))
    }

    /**
     * Saves the dismissal under the companion key. It then sets notificationsEnabled to true to
     * hide the prompt, even though the system setting has not changed.
     */
    fun onCloseClicked() {
        SettingsManager.setBoolean(TURN_ON_NOTIFICATIONS_CLOSED, true)
        analytics.allowPushAboutClosed()
        viewState.value = viewState.value.copy(notificationsEnabled = true)
    }

    /**
     * Replaces the flag with the current system value, so it can turn the prompt back on if
     * notifications were disabled.
     */
    fun checkNotificationSettings() {
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        viewState.value = viewState.value.copy(notificationsEnabled = notificationsEnabled)
    }

    fun onPushAboutPressed() {
        analytics.allowPushAboutPressed()
    }

    fun onAllowPushPressed() {
        analytics.allowPushPressed()
    }

    /**
     * When notifications are disabled, the flag is not set here; loadNotificationsRequestTexts
     * sets it to false together with the popup texts.
     */
    fun checkNotificationSettingsAndLoadTexts() {
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (notificationsEnabled) {
            viewState.value = viewState.value.copy(notificationsEnabled = true)
        } else {
            loadNotificationsRequestTexts()
        }
    }

    fun loadNotificationsRequestTexts() {
        // Popup data already held by the application is used first, and Firestore is queried only
        // when it is null.
        LentaApplication.app.turnOnNotificationPopupData?.apply {
            viewState.value = viewState.value.copy(notificationsEnabled = false, popupData = this)
        } ?: run {
            Firebase.firestore.collection("notifications_not_allowed_request")
                .get()
                .addOnSuccessListener {
                    // An empty collection leaves the state untouched, so no popup texts appear.
                    // Only the first document is read.
                    if (it.isEmpty) {
                        return@addOnSuccessListener
                    } else {
                        it.documents.first().apply {
                            // The document's values are treated as strings. Any missing key
                            // becomes an empty string in the popup.
                            val data = this.data as HashMap<String, String>
                            val popupData = PopupData(
                                title = data["title"] ?: "",
                                subtitle = data["subtitle"] ?: "",
                                button = data["button"] ?: "",
                            )
                            viewState.value = viewState.value.copy(
                                notificationsEnabled = false,
                                popupData = popupData
                            )
                        }
                    }
                }
                .addOnFailureListener { exception ->
                    Timber.e(exception)
                }
        }
    }

    /**
     * The click is logged before navigation, using the button's URL and name plus the message
     * parameters.
     */
    fun onMessageButtonClick(activity: Activity, message: Notification) {
        analytics.logNotificationButtonPressed(
            retailMarketIdentity = message.buttonRedirectUrl,
            deliveryStoreId = message.buttonName,
            priceOld = message.parameters?.pushType,
            discount = message.parameters?.source,
            priceWithDiscount = message.parameters?.clientType,
            cardNumber = message.parameters?.pushPromoId.toString(),
            categoryId = message.parameters?.pushCouponCode,
            categoryTitle = message.parameters?.title
        )
        val url = Uri.parse(message.buttonRedirectUrl)
        // The check matches any scheme that begins with "http", so both http and https open
        // through ACTION_VIEW. A custom scheme or a null scheme goes to the deep-link holder with
        // an empty callback.
        if (url.scheme?.startsWith("http") == true) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, url))
        } else {
            deepLinkHolderApi.init(url) {  }
        }
    }

    companion object {
        /**
         * Key under which SettingsManager keeps the fact that the user closed the
         * turn-on-notifications prompt.
         */
        private const val TURN_ON_NOTIFICATIONS_CLOSED = "turn_on_notifications_closed"
    }
}
