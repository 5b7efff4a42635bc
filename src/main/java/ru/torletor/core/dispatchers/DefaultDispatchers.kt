package ru.torletor.core.dispatchers

import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's dispatchers: kotlinx's Main (immediate, so that a store made on the main thread takes the
 * effects sent to it at once), IO and Default.
 */
object DefaultDispatchers : AppDispatchers {
    override val main: CoroutineDispatcher = Dispatchers.Main.immediate
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
}
