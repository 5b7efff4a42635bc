package ru.eltebex.chat_sdk

import android.content.Context
import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository
import ru.eltebex.chat_sdk.di.DaggerChatComponent
import ru.eltebex.chat_sdk.domain.IEltebexChat
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.common_sdk.di.EltebexCustom

/**
 * Entry of the chat SDK: set the configuration, then init builds the chat of that client;
 * release drops it (and, when forced, the configuration too).
 */
object EltebexChatSdk {

    private var configuration: EltebexChatConfiguration? = null
    private var instance: IEltebexChat? = null

    /**
     * A repository of the app's own for the not sent messages; null for the SDK's.
     */
    @JvmStatic
    var customMessagesRepository: IEltebexMessagesRepository? = null

    @JvmStatic
    @Synchronized
    fun setConfiguration(configuration: EltebexChatConfiguration) {
        this.configuration = configuration
    }

    @JvmStatic
    @Synchronized
    fun requireConfiguration(): EltebexChatConfiguration =
        configuration ?: throw IllegalStateException("Call setConfiguration() first")

    /**
     * A chat made for another configuration is released and replaced.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context): IEltebexChat {
        instance?.release()
        return DaggerChatComponent.builder()
            .bindAppContext(context.applicationContext)
            .bindChatConfiguration(requireConfiguration())
            .bindCustomMessagesRepository(EltebexCustom(customMessagesRepository))
            .build()
            .chatInteractor
            .also { instance = it }
    }

    @JvmStatic
    @Synchronized
    fun requireInstance(): IEltebexChat = instance ?: throw IllegalStateException("Call init() first")

    @JvmStatic
    @Synchronized
    fun release(force: Boolean) {
        instance?.release()
        instance = null
        if (force) configuration = null
    }
}
