/*
 * Receives Firebase Cloud Messaging events for the app, with Hilt injecting its dependencies
 * because of @AndroidEntryPoint. When a new token is issued, it stores a partner key in
 * preferences, initialises the backend API with the preferences, storage and both lazily provided
 * REST clients, then fetches the push token and saves it. Each incoming message is wrapped in
 * NotificationDataImpl and handed to the notification interactor. Exceptions from the base class's
 * intent dispatch go to monitoring instead of reaching the service.
 */
package ru.torletor.lentochka

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.torletor.lentochka.push.PushNotificationInteractor
import ru.torletor.lentochka.utils.retrievePushToken
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.api.requests.PushTokenSaveRequest
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaApi
import ru.lorrator.network.backend.LentaOldRestApi
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.storage.NetworkStorageApi

@AndroidEntryPoint(FirebaseMessagingService::class)
class PushMessagingService : Hilt_PushMessagingService() {

    @Inject
    lateinit var pushNotificationInteractor: PushNotificationInteractor

    @Inject
    internal lateinit var lentaApi: dagger.Lazy<LentaApi>

    @Inject
    internal lateinit var lentaOldRestApi: dagger.Lazy<LentaOldRestApi>

    @Inject
    lateinit var backendApi: BackendApi

    @Inject
    internal lateinit var networkNetworkStorageApi: NetworkStorageApi

    @Inject
    internal lateinit var serverManager: ServerManager

    @Inject
    lateinit var prefs: PreferencesComposite

    @Inject
    lateinit var monitoring: Monitoring<*>

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        prefs.marketingPartnerKey = "YOUR_MARKETING_PARTNER_KEY"

        // Runs before the token lookup so the backend is set up by the time the save request runs.
        backendApi.init(prefs,
            networkNetworkStorageApi,
            lentaOldRestApi.get(),
            lentaApi.get(),
        )
        // The saved token comes from retrievePushToken's callback, together with its cookie id,
        // and not from the parameter s.
        retrievePushToken(this) { token, tokenCookieId -> PushTokenSaveRequest().save(token, tokenCookieId) }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // When the user removes the app's task, this sends an explicit start request back to this
        // same service.
        startService(Intent(applicationContext, PushMessagingService::class.java))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notificationData =
            NotificationDataImpl(remoteMessage)
        pushNotificationInteractor.processNotification(notificationData)
    }

    override fun handleIntent(intent: Intent) {
        try {
            super.handleIntent(intent)
        } catch (ex: Exception) {
            // Only the exception message, which may be null, is reported under the class's simple
            // name; throwables that are not Exception subclasses still propagate.
            monitoring.pushError(PushMessagingService::class.java.simpleName, ex.message)
        }
    }
}
