/*
 * Turns an incoming push into a shown system notification. processNotification either sends at
 * once or first downloads the image with Picasso. sendNotification then builds a deep-link URI and
 * intent, handles chat pushes, and posts the result built by createNotification. Every push goes
 * into one group together with a summary notification, and promocode pushes get an extra apply
 * button.
 */
package ru.torletor.lentochka.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import ru.torletor.chat_gui.chat.EltebexChatFragment
import ru.torletor.lentochka.activity.BaseActivity
import ru.lorrator.core.events.NewSupportMessageEvent
import ru.lorrator.core.tools.ToolsModule
import ru.zenvano.android.utkonoid.R

class PushNotificationInteractor(val context: Context) {
    val PUSH_GROUP_KEY = "ru.torletor.lentocka.PUSH_GROUP_KEY"
    private var notificationManager: NotificationManager? = initNotificationManager(context)

    companion object {
        // Picasso holds a Target only weakly, so each one is kept here until its image has loaded or failed.
        private val targets = mutableSetOf<Target>()
    }

    /**
     * An empty imageUrl skips the download and sends with no picture; otherwise sending waits for
     * the image callback.
     */
    fun processNotification(notificationData: NotificationData) {
        if (TextUtils.isEmpty(notificationData.imageUrl)) {
            sendNotification(notificationData, null)
        } else {
            loadImage(notificationData)
        }
    }

    /**
     * Sends the notification from the Picasso callback, with the bitmap on success and without it
     * on failure, so a push is sent in either case. The target is added to targets before the load
     * starts and is removed in both callbacks.
     */
    fun loadImage(data: NotificationData) {
        val target = object : Target {
            override fun onBitmapFailed(e: Exception, drawable: Drawable?) {
                targets.remove(this)
                sendNotification(data, null)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable) = Unit

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                targets.remove(this)
                sendNotification(data, bitmap)
            }
        }

        // The Picasso request is started on the main dispatcher, and runBlocking holds the calling
        // thread until that block has run.
        runBlocking(Dispatchers.Main) {
            targets.add(target)
            Picasso.get()
                .load(data.imageUrl)
                .placeholder(context.getDrawable(R.drawable.ic_lenta_online)!!)
                .into(target)
        }
    }

    fun sendNotification(incomingData: NotificationData, bitmap: Bitmap?) {

        val stringBuffer = StringBuffer()
        stringBuffer.append("zenvano-ru://")
        if (incomingData.action.isEmpty()) {
            stringBuffer.append("main")
        }
        stringBuffer.append(incomingData.action)

        if (incomingData.value.isNotEmpty()) {
            stringBuffer.append("/")
            stringBuffer.append(incomingData.value)
        }
        var data: Uri? = null
        // A promocode push opens BaseActivity with the URI. A store push opens a market URI and
        // leaves data null. Any other action becomes a plain view intent on the built URI.
        val intent = when (incomingData.action) {
            "promocode" -> {
                data = Uri.parse(stringBuffer.toString())
                Intent(context, BaseActivity::class.java).apply {
                    this.data = data
                }
            }
            "store" -> {
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.torletor.lentochka"))
            }
            else -> {
                data = Uri.parse(stringBuffer.toString())
                Intent(Intent.ACTION_VIEW).apply {
                    this.data = data
                }
            }
        }

        // Every push field is copied as an extra so the opened screen can read it. The flags reuse
        // an existing instance of the activity in the task instead of stacking a new one.
        intent.apply {
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
            putExtra("title", incomingData.title)
            putExtra("campaign_id", incomingData.campaignId)
            putExtra("imageUrl", incomingData.imageUrl)
            putExtra("push_type", incomingData.pushType)
            putExtra("source", incomingData.source)
            putExtra("client_type", incomingData.clientType)
            putExtra("push_promo_id", incomingData.pushPromoId)
            putExtra("push_link", incomingData.pushLink)
            putExtra("SMS", incomingData.sms)
            putExtra("Push", incomingData.push)
            putExtra("Admin", incomingData.admin)
            putExtra("push_coupon_code", incomingData.pushCouponCode)
            putExtra("Push_class", incomingData.pushClass)
            putExtra("button_link", incomingData.buttonLink)
            putExtra("button_name", incomingData.buttonName)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // data is non-null only for actions that parsed the built URI, and createNotification uses
        // it for the promocode button.
        val uri = CreateNotificationCriteria(incomingData.title, bitmap, incomingData.action, incomingData.body, intent, data)

        /* При пуше с action chat увеличиваем счётчик непрочитанных сообщений поддержки.
           Если пользователь сейчас в чате, уведомление не показываем.
        */
        if (incomingData.action == "chat") {
            // The unread count rises and the event is posted even when the notification is then
            // suppressed because the chat screen was the last one shown.
            val preferencesApi = ToolsModule.providePreferencesApi
            preferencesApi.supportUnreadMessagesCount = preferencesApi.supportUnreadMessagesCount + 1
            EventBus.getDefault().post(NewSupportMessageEvent())

            if (preferencesApi.lastScreen == EltebexChatFragment::class.java.simpleName) {
                return
            }
        }
        val notification = createNotification(uri)

        if (notificationManager == null) {
            initNotificationManager(context)
        }

        // The summary always uses id 0, so each push replaces the previous summary rather than
        // adding one. The push itself gets a random id from 0 to 99.
        notificationManager?.apply {
            NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id)).apply {
                setAutoCancel(true)
                setSmallIcon(R.drawable.ic_push_notification)
                setGroupSummary(true)
                setGroup(PUSH_GROUP_KEY)
                setColor(ContextCompat.getColor(context, R.color.styleLightActive))
            }.also { builderSummary ->
                notify(0, builderSummary.build())
            }
            notify(Random.nextInt(100), notification)
        }
    }

    fun createNotification(criteria: CreateNotificationCriteria): Notification {
        // Tapping the notification starts criteria.intent. The pending intent is immutable, so
        // whoever fires it cannot fill in or change the wrapped intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, criteria.intent, PendingIntent.FLAG_IMMUTABLE)
        val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher_new)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_push_notification)
            .setLargeIcon(bitmap)
            .setContentTitle(criteria.title)
            .setContentText(criteria.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(criteria.body))
            .setColor(ContextCompat.getColor(context, R.color.styleLightYellow))
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
            .setGroup(PUSH_GROUP_KEY)

        criteria.image?.let { image ->
            builder.setLargeIcon(image)
            // The expanded picture style shows the image in full. Passing null to bigLargeIcon
            // hides the large icon while expanded, so the image does not appear twice.
            builder.setStyle(NotificationCompat.BigPictureStyle().bigLargeIcon(null as Bitmap?).bigPicture(image))
        }

        if (criteria.action == "promocode") {
            addPromocodeAction(builder, criteria.additionalAction)
        }

        return builder.build()
    }

    fun addPromocodeAction(builder: NotificationCompat.Builder, data: Uri?) {
        // The button intent views the same URI as the tap but carries no push extras; when data is
        // null it carries no URI.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data?.let { uriData ->
                this.data = uriData
            }
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        val applyPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val applyAction = NotificationCompat.Action(
            R.drawable.ic_push_notification,
            context.getString(R.string.apply_non_capitalized), applyPendingIntent
        )
        builder.addAction(applyAction)
    }

    /**
     * Returns the system notification manager. On API 26 and above it first creates the default
     * channel, which the builders name by the same id, and creating it again with that id does not
     * add a second channel.
     */
    fun initNotificationManager(context: Context): NotificationManager {
        val result = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id), "Default channel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Default channel"
            }
            result.createNotificationChannel(channel)
        }

        return result
    }

}
