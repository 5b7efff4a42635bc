package com.lansatec.core.smsretriever

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.Flow

/**
 * Listens for one incoming SMS with the user's consent; the consent screen is started through
 * [smsUserConsentLauncher], whose result carries the message.
 */
interface SmsUserConsentDetector {
    fun start(
        smsUserConsentLauncher: ActivityResultLauncher<Intent>,
        activity: Activity,
    ): Flow<String>
}
