/*
 * Builds the chat object graph from three caller-supplied objects and hands out the chat
 * interactor at its root. The Builder collects an app Context, a chat configuration and a custom
 * messages-repository wrapper, and build checks that all three are set. The constructor then links
 * module factories into providers in dependency order. Most providers are wrapped in DoubleCheck,
 * so each of those objects is created lazily on first request and reused for the life of this
 * component. The OkHttp client factory, API factory and Gson providers call their module method on
 * every request instead.
 */
package ru.eltebex.chat_sdk.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.eltebex.chat_sdk.data.repository.api.IApiRepository;
import ru.eltebex.chat_sdk.data.repository.api.loader.InitChatResponseConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.file.IFileLoader;
import ru.eltebex.chat_sdk.data.repository.api.loader.multipart.IMultipartConverter;
import ru.eltebex.chat_sdk.data.repository.api.loader.socket.SocketApi;
import ru.eltebex.chat_sdk.data.repository.configuration.IUserInfoRepository;
import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.IConfigurationLoader;
import ru.eltebex.chat_sdk.data.repository.configuration.loader.token.ITokenLoader;
import ru.eltebex.chat_sdk.data.repository.messages.IEltebexMessagesRepository;
import ru.eltebex.chat_sdk.domain.ICachedMessagesInteractor;
import ru.eltebex.chat_sdk.domain.IEltebexChat;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;
import ru.eltebex.common_sdk.api.IEltebexApiFactory;
import ru.eltebex.common_sdk.api.EltebexOkHttpClientFactory;
import ru.eltebex.common_sdk.di.EltebexCommonModule_ProvideGsonFactory;
import ru.eltebex.common_sdk.di.EltebexCommonModule_ProvideEltebexApiFactoryFactory;
import ru.eltebex.common_sdk.di.EltebexCommonModule_ProvideEltebexOkHttpClientFactoryFactory;
import ru.eltebex.common_sdk.di.EltebexCustom;

@SuppressWarnings("unchecked")
public final class DaggerChatComponent implements ChatComponent {
    private final DaggerChatComponent chatComponent = this;
    /**
     * Every provider field is assigned exactly once in initialize and only read after that; a
     * DoubleCheck-wrapped field holds this component's single instance of its type.
     */
    private Provider<Context> bindAppContextProvider;
    private Provider<EltebexChatConfiguration> bindChatConfigurationProvider;
    private Provider<IEltebexMessagesRepository> provideMessagesRepositoryProvider;
    private Provider<EltebexCustom<IEltebexMessagesRepository>> bindCustomMessagesRepositoryProvider;
    private Provider<IFileLoader> provideFileLoaderProvider;
    private Provider<ICachedMessagesInteractor> provideCachedMessagesInteractorProvider;
    private Provider<ITokenLoader> provideTokenLoaderProvider;
    private Provider<IConfigurationLoader> provideConfigurationLoaderProvider;
    private Provider<IUserInfoRepository> provideUserInfoRepositoryProvider;
    private Provider<EltebexOkHttpClientFactory> provideEltebexOkHttpClientFactoryProvider;
    private Provider<SocketApi> provideSocketApiProvider;
    private Provider<IMultipartConverter> provideMultipartConverterProvider;
    private Provider<InitChatResponseConverter> provideInitChatResponseConverterProvider;
    private Provider<MessageResponseConverter> provideMessageResponseConverterProvider;
    private Provider<IEltebexApiFactory> provideEltebexApiFactoryProvider;
    private Provider<IApiRepository> provideApiRepositoryProvider;
    private Provider<IEltebexChat> provideChatInteractorProvider;

    /**
     * Reached only through Builder.build, which has already rejected any missing argument, so
     * initialize never receives null here.
     */
    private DaggerChatComponent(
            final Context bindAppContextParam,
            final EltebexChatConfiguration bindChatConfigurationParam,
            final EltebexCustom<IEltebexMessagesRepository> bindCustomMessagesRepositoryParam) {

        initialize(bindAppContextParam, bindChatConfigurationParam, bindCustomMessagesRepositoryParam);

    }

    /**
     * Each Builder yields an independent component, so two components built this way share none of
     * their memoized objects.
     */
    public static ChatComponent.Builder builder() {
        return new DaggerChatComponent.Builder();
    }

    /**
     * Order matters: a factory captures the provider field's current value when create is called,
     * so each dependency must be assigned before the line that uses it. If a line were moved above
     * its dependency, the factory would hold null and fail with a NullPointerException on first
     * get. For example, the user info repository needs the configuration and token loaders
     * assigned first.
     */
    private void initialize(
            final Context bindAppContextParam,
            final EltebexChatConfiguration bindChatConfigurationParam,
            final EltebexCustom<IEltebexMessagesRepository> bindCustomMessagesRepositoryParam) {
        // InstanceFactory returns the same bound object on every get, so these need no DoubleCheck
        // wrapper.
        this.bindChatConfigurationProvider = InstanceFactory.create(bindChatConfigurationParam);
        this.bindAppContextProvider = InstanceFactory.create(bindAppContextParam);
        // EltebexCommonModule_ProvideGsonFactory.create returns one shared factory, but each get
        // on it calls the module's provideGson again, and the configuration loader asks only once
        // because it is memoized.
        this.provideConfigurationLoaderProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideConfigurationLoaderFactory.create(
                                bindAppContextProvider, EltebexCommonModule_ProvideGsonFactory.create()));
        this.provideTokenLoaderProvider =
                DoubleCheck.provider(ChatModule_ProvideTokenLoaderFactory.create(bindAppContextProvider));
        this.provideUserInfoRepositoryProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideUserInfoRepositoryFactory.create(
                                provideConfigurationLoaderProvider, provideTokenLoaderProvider));
        // Not memoized: each get calls the module again. Tracing a single chat interactor, the
        // memoized socket API asks once and the API factory asks once, giving two module calls per
        // component.
        this.provideEltebexOkHttpClientFactoryProvider =
                EltebexCommonModule_ProvideEltebexOkHttpClientFactoryFactory.create(bindAppContextProvider);
        this.provideSocketApiProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideSocketApiFactory.create(
                                EltebexCommonModule_ProvideGsonFactory.create(),
                                provideEltebexOkHttpClientFactoryProvider));
        this.provideMultipartConverterProvider =
                DoubleCheck.provider(ChatModule_ProvideMultipartConverterFactory.create());
        this.provideMessageResponseConverterProvider =
                DoubleCheck.provider(ChatModule_ProvideMessageResponseConverterFactory.create());
        // Receives the memoized message converter provider, so this converter and the API
        // repository get the same MessageResponseConverter instance; that is why it is assigned
        // after the message converter.
        this.provideInitChatResponseConverterProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideInitChatResponseConverterFactory.create(
                                provideMessageResponseConverterProvider));
        // Left unmemoized, but its only consumer, the API repository, is memoized, so the API
        // factory is built at most once per component.
        this.provideEltebexApiFactoryProvider =
                EltebexCommonModule_ProvideEltebexApiFactoryFactory.create(
                        EltebexCommonModule_ProvideGsonFactory.create(),
                        provideEltebexOkHttpClientFactoryProvider);
        this.provideApiRepositoryProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideApiRepositoryFactory.create(
                                provideSocketApiProvider,
                                provideMultipartConverterProvider,
                                provideInitChatResponseConverterProvider,
                                provideMessageResponseConverterProvider,
                                provideEltebexApiFactoryProvider,
                                EltebexCommonModule_ProvideGsonFactory.create()));
        // The caller's wrapper is consumed only by the messages repository factory below.
        this.bindCustomMessagesRepositoryProvider = InstanceFactory.create(bindCustomMessagesRepositoryParam);
        this.provideFileLoaderProvider =
                DoubleCheck.provider(ChatModule_ProvideFileLoaderFactory.create(bindAppContextProvider));
        this.provideMessagesRepositoryProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideMessagesRepositoryFactory.create(
                                bindCustomMessagesRepositoryProvider,
                                bindAppContextProvider,
                                EltebexCommonModule_ProvideGsonFactory.create(),
                                provideFileLoaderProvider,
                                bindChatConfigurationProvider));
        // Gets the same memoized user info repository provider as the chat interactor, so both
        // share one repository instance.
        this.provideCachedMessagesInteractorProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideCachedMessagesInteractorFactory.create(
                                bindChatConfigurationProvider,
                                provideMessagesRepositoryProvider,
                                provideUserInfoRepositoryProvider));
        // The graph's root, assigned last because it depends on three providers built above.
        this.provideChatInteractorProvider =
                DoubleCheck.provider(
                        ChatModule_ProvideChatInteractorFactory.create(
                                bindChatConfigurationProvider,
                                provideUserInfoRepositoryProvider,
                                provideApiRepositoryProvider,
                                provideCachedMessagesInteractorProvider));
    }

    /**
     * The first call builds the whole dependency chain; later calls return the same interactor.
     * DoubleCheck synchronizes the first creation, so concurrent first calls still yield one
     * instance.
     */
    @Override
    public IEltebexChat getChatInteractor() {
        return provideChatInteractorProvider.get();
    }

    /**
     * Each field stays null until its setter runs; calling a setter again overwrites the earlier
     * value.
     */
    public static final class Builder implements ChatComponent.Builder {
        private Context bindAppContext;
        private EltebexChatConfiguration bindChatConfiguration;
        private EltebexCustom<IEltebexMessagesRepository> bindCustomMessagesRepository;

        private Builder() {
        }

        @Override
        public Builder bindAppContext(Context bindAppContext) {
            // Preconditions.checkNotNull throws NullPointerException at once, so a null never
            // reaches build.
            this.bindAppContext = Preconditions.checkNotNull(bindAppContext);
            return this;
        }

        @Override
        public Builder bindChatConfiguration(EltebexChatConfiguration bindChatConfiguration) {
            this.bindChatConfiguration = Preconditions.checkNotNull(bindChatConfiguration);
            return this;
        }

        @Override
        public Builder bindCustomMessagesRepository(EltebexCustom<IEltebexMessagesRepository> bindCustomMessagesRepository) {
            this.bindCustomMessagesRepository = Preconditions.checkNotNull(bindCustomMessagesRepository);
            return this;
        }

        @Override
        public ChatComponent build() {
            // Throws IllegalStateException naming the type if its setter was never called; the
            // checks run in this order, so the first missing value is the one reported.
            Preconditions.checkBuilderRequirement(bindAppContext, Context.class);
            Preconditions.checkBuilderRequirement(bindChatConfiguration, EltebexChatConfiguration.class);
            Preconditions.checkBuilderRequirement(bindCustomMessagesRepository, EltebexCustom.class);
            return new DaggerChatComponent(bindAppContext, bindChatConfiguration, bindCustomMessagesRepository);
        }
    }
}
