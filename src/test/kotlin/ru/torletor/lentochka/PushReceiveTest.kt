package ru.torletor.lentochka

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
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
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com")
            .setData(mapOf("title" to "Скидки", "body" to "Сыр со скидкой", "action" to "action", "value" to "1"))
            .build())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = StandInKit.await { shadowOf(manager).allNotifications.firstOrNull { shadowOf(it).contentTitle == "Скидки" } }
        assertEquals("zenvano-ru://action/1", shadowOf(shown.contentIntent).savedIntent.data.toString())
    }
}
