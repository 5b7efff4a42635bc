/*
 * Counts down from the initial value to 0, emitting once per interval, then completes.
 */
package com.lansatec.core.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun timerFlow(
    initCountDownSeconds: Long,
    intervalMilliseconds: Long
): Flow<Long> = flow {
    var delayTime = initCountDownSeconds
    emit(delayTime)
    while (true) {
        delayTime--
        delay(intervalMilliseconds)
        // Starting at 3 emits 3, 2, 1, 0, and one more delay passes before completion.
        if (delayTime < 0) break
        emit(delayTime)
    }
}
