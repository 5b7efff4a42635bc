/*
 * Wires the objects of one chat. The two preference loaders feed the user repository, and the
 * socket, converters and API factory feed the API repository. The messages repository feeds the
 * cached messages interactor. The chat interactor sits on the user repository, the API repository
 * and the cached messages interactor. Every provider is chat-scoped, so each component that init
 * builds gets one instance of each and shares it among its users.
 */
package ru.eltebex.chat_sdk.di

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import ru.eltebex.chat_sdk.data.repository.api.ApiRepository
import ru.eltebex.chat_sdk.data.repository.api.IApiRepository
import ru.eltebex.chat_sdk.data.repository.api.loader.InitChatResponseConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.file.FileLoader
import ru.eltebex.chat_sdk.data.repository.api.loader.file.IFileLoader
import ru.eltebex.chat_sdk.data.repository.api.loader.multipart.IMultipartConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.multipart.MultipartConverter
import ru.eltebex.chat_sdk.data.repository.api.loader.socket.SocketApi
import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository
import ru.eltebex.chat_sdk.data.repository.configuration.UserInfoRepository
import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.ConfigurationLoader
import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.IConfigurationLoader
import ru.eltebex.chat_sdk.data.repository.configuration.loader.token.ITokenLoader
import ru.eltebex.chat_sdk.data.repository.configuration.loader.token.TokenLoader
import ru.eltebex.chat_sdk.data.repository.messages.EltebexMessagesRepository
import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository
import ru.eltebex.chat_sdk.domain.CachedMessagesInteractor
import ru.eltebex.chat_sdk.domain.ChatInteractor
import ru.eltebex.chat_sdk.domain.ICachedMessagesInteractor
import ru.eltebex.chat_sdk.domain.IEltebexChat
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration
import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory
import ru.eltebex.common_sdk.api.IEltebexApiFactory
import ru.eltebex.common_sdk.di.EltebexCustom

@Module
object ChatModule {

    /**
     * Stored configurations of all clients; the same instance backs UserInfoRepository.
     */
    @Provides
    @ChatScope
    fun provideConfigurationLoader(appContext: Context, gson: Gson): IConfigurationLoader =
        ConfigurationLoader(appContext, gson)

    /**
     * The legacy single token, read by UserInfoRepository only to move it into the configurations.
     */
    @Provides
    @ChatScope
    fun provideTokenLoader(appContext: Context): ITokenLoader = TokenLoader(appContext)

    /**
     * Both loaders are this component's single instances, so configurations and token are read
     * through one place.
     */
    @Provides
    @ChatScope
    fun provideUserInfoRepository(
        configurationLoader: IConfigurationLoader,
        tokenLoader: ITokenLoader
    ): IUserInfoRepository = UserInfoRepository(configurationLoader, tokenLoader)

    /**
     * One socket holder per component, so a later init builds a new one of its own.
     */
    @Provides
    @ChatScope
    fun provideSocketApi(gson: Gson, eltebexOkHttpClientFactory: EltebexOkHttpClientFactory): SocketApi =
        SocketApi(gson, eltebexOkHttpClientFactory)

    /**
     * Used only by ApiRepository for file uploads.
     */
    @Provides
    @ChatScope
    fun provideMultipartConverter(): IMultipartConverter = MultipartConverter()

    /**
     * One converter instance serves both the API repository, for live messages, and the init
     * converter, for history.
     */
    @Provides
    @ChatScope
    fun provideMessageResponseConverter(): MessageResponseConverter = MessageResponseConverter()

    /**
     * Gets the same MessageResponseConverter instance the API repository uses.
     */
    @Provides
    @ChatScope
    fun provideInitChatResponseConverter(messageResponseConverter: MessageResponseConverter): InitChatResponseConverter =
        InitChatResponseConverter(messageResponseConverter)

    /**
     * The Gson passed here also serializes offline forms before they are sent.
     */
    @Provides
    @ChatScope
    fun provideApiRepository(
        socketApi: SocketApi,
        multipartConverter: IMultipartConverter,
        initChatResponseConverter: InitChatResponseConverter,
        messageResponseConverter: MessageResponseConverter,
        apiFactory: IEltebexApiFactory,
        gson: Gson
    ): IApiRepository = ApiRepository(
        socketApi, multipartConverter, initChatResponseConverter, messageResponseConverter, apiFactory, gson
    )

    /**
     * Copies picked files into the cache for the SDK's own messages repository.
     */
    @Provides
    @ChatScope
    fun provideFileLoader(appContext: Context): IFileLoader = FileLoader(appContext)

    /**
     * The app's own repository when it handed one in, else the SDK's.
     */
    @Provides
    @ChatScope
    fun provideMessagesRepository(
        customMessagesRepository: EltebexCustom<IEltebexMessagesRepository>,
        appContext: Context,
        gson: Gson,
        fileLoader: IFileLoader,
        chatConfiguration: EltebexChatConfiguration
    ): IEltebexMessagesRepository =
        customMessagesRepository.customInstance ?: EltebexMessagesRepository(appContext, gson, fileLoader)

    /**
     * The cached messages interactor is built from this chat's configuration and the chosen
     * messages repository.
     */
    @Provides
    @ChatScope
    fun provideCachedMessagesInteractor(
        configuration: EltebexChatConfiguration,
        messagesRepository: IEltebexMessagesRepository,
        userInfoRepository: IUserInfoRepository
    ): ICachedMessagesInteractor = CachedMessagesInteractor(configuration, messagesRepository)

    /**
     * The top of the graph and the object ChatComponent exposes. Through connect it also becomes
     * the API repository's event listener.
     */
    @Provides
    @ChatScope
    fun provideChatInteractor(
        configuration: EltebexChatConfiguration,
        userInfoRepository: IUserInfoRepository,
        apiRepository: IApiRepository,
        cachedMessagesInteractor: ICachedMessagesInteractor
    ): IEltebexChat = ChatInteractor(configuration, userInfoRepository, apiRepository, cachedMessagesInteractor)
}
