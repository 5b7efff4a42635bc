package ru.torletor.lentochka

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A push that the messaging service receives becomes a notification that opens its link. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushReceiveTest {
    @Test
    fun `a received push is shown with its title and its tap opens the link of its action and value`() {
        val app = StandInKit.app()
        // Each test gets a newly created service and calls onMessageReceived on it directly.
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com")
            .setData(mapOf("title" to "Скидки", "body" to "Сыр со скидкой", "action" to "action", "value" to "1"))
            .build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This polls rather than checking once, because the notification may be posted only after
        // looper work. await fails after 30 seconds if no notification comes.
        val shown = StandInKit.await { shadowOf(manager).allNotifications.firstOrNull { shadowOf(it).contentTitle == "Скидки" } }
        assertEquals("zenvano-ru://action/1", shadowOf(shown.contentIntent).savedIntent.data.toString())
    }

    @Test
    fun `a push with an image is shown once its image has loaded`() {
        val app = StandInKit.app()
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // FCM hands a message over on its own thread, not the main one
        val delivery = Thread { service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com")
            .setData(mapOf("title" to "Фото дня", "imageUrl" to StandInKit.server.baseUrl() + "img/200/1001.png")).build()) }
        delivery.start()
        StandInKit.await { !delivery.isAlive }
        // Garbage is collected after the delivery thread ends, so the wait below passes only if
        // the notification still comes once objects reachable only from that thread may be gone.
        System.gc()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        StandInKit.await(ms = 10_000) { shadowOf(manager).allNotifications.firstOrNull { shadowOf(it).contentTitle == "Фото дня" } }
    }

    @Test
    fun `a store push is shown and opens the store only when tapped`() {
        val app = StandInKit.app()
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com")
            .setData(mapOf("title" to "Обновите приложение", "action" to "store")).build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = StandInKit.await { shadowOf(manager).allNotifications.firstOrNull { shadowOf(it).contentTitle == "Обновите приложение" } }
        assertEquals("market://details?id=ru.torletor.lentochka", shadowOf(shown.contentIntent).savedIntent.data.toString())
        // Showing the notification starts no activity; the store opens only through the content
        // intent.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
