package com.lansatec.core.smsretriever

/**
 * Told when the SMS consent broadcast reports a failure.
 */
interface SmsUserConsentBroadcastReceiverListener {
    fun onFailure(throwable: Throwable)
}
