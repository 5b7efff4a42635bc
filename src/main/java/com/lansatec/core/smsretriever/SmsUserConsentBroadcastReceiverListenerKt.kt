/*
 * Builds a listener inside a producer scope that passes each failure it receives to the given
 * logger.
 */
@file:JvmName("SmsUserConsentBroadcastReceiverListenerKt")

package com.lansatec.core.smsretriever

import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.channels.ProducerScope

fun ProducerScope<String>.createListener(
    logger: LentaLogger
) = object : SmsUserConsentBroadcastReceiverListener {

    override fun onFailure(throwable: Throwable) {
        logger.logError(throwable)
    }
}
