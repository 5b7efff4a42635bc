package com.lansatec.core.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the app's coroutines run on, handed in so that each part can be given others.
 */
interface AppDispatchers {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
