/*
 * Carries the title, body, image, action, tap intent and extra URI that sendNotification hands to
 * createNotification.
 */
package ru.torletor.lentochka.push

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

class CreateNotificationCriteria(
        val title: String,
        val image: Bitmap?,
        val action: String,
        val body: String,
        val intent: Intent,
        val additionalAction: Uri?
)
