/*
 * Wires the objects for a sign-in flow with three screens: phone entry, SMS code entry and
 * agreements. One AuthDependencies object supplies the router, network config, session token
 * source, token provider, FAQ links and SMS consent detector. The component turns the network
 * pieces into a Retrofit, then an AuthNetInterface, then an AuthRepository, and caches each one
 * for its own lifetime. The three getters hand out cached factories. Each screen subcomponent
 * those factories create keeps its own cached providers and reads the parent's providers through
 * the authComponent reference. Nothing is built until a provider's get is called.
 */
package com.torletor.platform.auth.di;

import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.torletor.platform.auth.agreements.AgreementsComponent;
import com.torletor.platform.auth.agreements.AgreementsInteractor;
import com.torletor.platform.auth.agreements.AgreementsViewModel;
import com.torletor.platform.auth.data.AuthNetInterface;
import com.torletor.platform.auth.di.agreements.AgreementsModule;
import com.torletor.platform.auth.di.agreements.AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.auth.di.agreements.AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.auth.di.agreements.AgreementsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.phone.EnterPhoneMiddlewareSetCreator;
import com.torletor.platform.auth.di.phone.EnterPhoneModule;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_EnterPhoneInteractorModule_ProvideEnterPhoneMiddlewareDependenciesFactory;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_EnterPhoneInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_EnterPhoneInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_EnterPhoneInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.auth.di.phone.EnterPhoneModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.di.repository.AuthRepositoryModule;
import com.torletor.platform.auth.di.repository.AuthRepositoryModule_ProvideAuthNetInterfaceFactory;
import com.torletor.platform.auth.di.repository.AuthRepositoryModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.auth.di.retrofit.RetrofitModule;
import com.torletor.platform.auth.di.retrofit.RetrofitModule_ProvideRetrofitFactory;
import com.torletor.platform.auth.di.sms.EnterSmsMiddlewareSetCreator;
import com.torletor.platform.auth.di.sms.EnterSmsModule;
import com.torletor.platform.auth.di.sms.EnterSmsModule_EnterSmsInteractorModule_ProvideEnterSmsMiddlewareDependenciesFactory;
import com.torletor.platform.auth.di.sms.EnterSmsModule_EnterSmsInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.auth.di.sms.EnterSmsModule_EnterSmsInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.auth.di.sms.EnterSmsModule_EnterSmsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.auth.di.sms.EnterSmsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.auth.phone.EnterPhoneComponent;
import com.torletor.platform.auth.phone.EnterPhoneInteractor;
import com.torletor.platform.auth.phone.EnterPhoneViewModel;
import com.torletor.platform.auth.repository.AuthRepository;
import com.torletor.platform.auth.sms.EnterSmsComponent;
import com.torletor.platform.auth.sms.EnterSmsInteractor;
import com.torletor.platform.auth.sms.EnterSmsViewModel;
import com.torletor.platform.entity.about_service.FaqLinks;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import retrofit2.Retrofit;

public final class DaggerAuthComponent extends AuthComponent {
  /**
   * Self-reference given to every subcomponent factory and subcomponent, so they can read this
   * component's provider fields. Being a field initializer, it is set before the constructor calls
   * initialize.
   */
  public final DaggerAuthComponent authComponent = this;

  public Provider<AuthDependencies> authDependenciesProvider;

  public Provider<Router> getRouterProvider;

  public Provider<NetClientConfig> getNetClientConfigProvider;

  public Provider<SessionTokenDataSource> getSessionTokenDataSourceProvider;

  public Provider<TokenProvider> getTokenProvider;

  /**
   * Cached with DoubleCheck, so the phone and SMS subcomponents of one component share a single
   * repository and a single network interface behind it.
   */
  public Provider<AuthRepository> provideAuthRepositoryProvider;

  public Provider<FaqLinks> getFaqLinksProvider;

  public Provider<SmsUserConsentDetector> getSmsUserConsentDetectorProvider;

  /**
   * Holds the cached EnterPhoneComponent.Factory; the suffixes 2 and 3 on the next two fields mark
   * the SMS and agreements counterparts.
   */
  public Provider<EnterPhoneComponent.Factory> providesSubComponentFactoryProvider;

  public Provider<EnterSmsComponent.Factory> providesSubComponentFactoryProvider2;

  public Provider<AgreementsComponent.Factory> providesSubComponentFactoryProvider3;

  public Provider<EnterPhoneModule.EnterPhoneSubComponent.Factory> enterPhoneSubComponentFactoryProvider;

  public Provider<EnterSmsModule.EnterSmsSubComponent.Factory> enterSmsSubComponentFactoryProvider;

  public Provider<AgreementsModule.AgreementsSubComponent.Factory> agreementsSubComponentFactoryProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  /**
   * Not cached, so each get builds a new RetrofitFactory. Its only reader is the cached Retrofit
   * provider, which asks for it once.
   */
  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  public Provider<AuthNetInterface> provideAuthNetInterfaceProvider;

  /**
   * Only called by Factory.create, which supplies fresh modules. By the time the constructor
   * returns, every provider field in this class is assigned.
   */
  public DaggerAuthComponent(EnterPhoneModule enterPhoneModuleParam,
      EnterSmsModule enterSmsModuleParam, AuthRepositoryModule authRepositoryModuleParam,
      RetrofitModule retrofitModuleParam, RetrofitFactoryModule retrofitFactoryModuleParam,
      AgreementsModule agreementsModuleParam, AuthDependencies authDependenciesParam) {

    initialize(enterPhoneModuleParam, enterSmsModuleParam, authRepositoryModuleParam, retrofitModuleParam, retrofitFactoryModuleParam, agreementsModuleParam, authDependenciesParam);

  }

  /**
   * Entry point: callers get a factory and pass their AuthDependencies to its create method.
   */
  public static AuthComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Only stores providers. No module method or dependency getter runs here. Order matters because
   * each create call takes provider fields as references at the moment it runs. A field assigned
   * later in the method would be passed as null, so each line comes after the fields it reads.
   */
  public final void initialize(final EnterPhoneModule enterPhoneModuleParam,
      final EnterSmsModule enterSmsModuleParam, final AuthRepositoryModule authRepositoryModuleParam,
      final RetrofitModule retrofitModuleParam, final RetrofitFactoryModule retrofitFactoryModuleParam,
      final AgreementsModule agreementsModuleParam, final AuthDependencies authDependenciesParam) {

    // Anonymous provider that builds the concrete EnterPhoneSubComponent factory on demand. It
    // uses the authComponent field, so the factory sees this component's providers.
    this.enterPhoneSubComponentFactoryProvider = new Provider<EnterPhoneModule.EnterPhoneSubComponent.Factory>() {
      @Override
      public EnterPhoneModule.EnterPhoneSubComponent.Factory get() {
        return new EnterPhoneSubComponentFactory(authComponent);
      }
    };
    // The module method receives the subcomponent factory provider and returns the
    // EnterPhoneComponent.Factory exposed by the getter. DoubleCheck makes that result a single
    // instance per component.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(EnterPhoneModule_ProvidesSubComponentFactoryFactory.create(enterPhoneModuleParam, enterPhoneSubComponentFactoryProvider));
    this.enterSmsSubComponentFactoryProvider = new Provider<EnterSmsModule.EnterSmsSubComponent.Factory>() {
      @Override
      public EnterSmsModule.EnterSmsSubComponent.Factory get() {
        return new EnterSmsSubComponentFactory(authComponent);
      }
    };
    this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(EnterSmsModule_ProvidesSubComponentFactoryFactory.create(enterSmsModuleParam, enterSmsSubComponentFactoryProvider));
    this.agreementsSubComponentFactoryProvider = new Provider<AgreementsModule.AgreementsSubComponent.Factory>() {
      @Override
      public AgreementsModule.AgreementsSubComponent.Factory get() {
        return new AgreementsSubComponentFactory(authComponent);
      }
    };
    this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(AgreementsModule_ProvidesSubComponentFactoryFactory.create(agreementsModuleParam, agreementsSubComponentFactoryProvider));
    this.authDependenciesProvider = InstanceFactory.create(authDependenciesParam);
    // Wraps the getter rather than calling it now. Each get calls getRouter again, so whatever the
    // dependency returns at that time is used.
    this.getRouterProvider = new com_torletor_platform_auth_di_AuthDependencies_getRouter(authDependenciesParam);
    this.getNetClientConfigProvider = new com_torletor_platform_auth_di_AuthDependencies_getNetClientConfig(authDependenciesParam);
    this.getSessionTokenDataSourceProvider = new com_torletor_platform_auth_di_AuthDependencies_getSessionTokenDataSource(authDependenciesParam);
    this.getTokenProvider = new com_torletor_platform_auth_di_AuthDependencies_getTokenProvider(authDependenciesParam);
    // Builds the RetrofitFactory from three values fetched lazily from AuthDependencies: the
    // config, the session token source and the token provider.
    this.provideRetrofitFactoryProvider = RetrofitFactoryModule_ProvideRetrofitFactoryFactory.create(retrofitFactoryModuleParam, getNetClientConfigProvider, getSessionTokenDataSourceProvider, getTokenProvider);
    // Chain step two: a single Retrofit per component, built from the factory on first use.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, provideRetrofitFactoryProvider));
    // Chain step three: the AuthNetInterface is made from the cached Retrofit and is itself
    // cached. Every repository call therefore goes through one network interface.
    this.provideAuthNetInterfaceProvider = DoubleCheck.provider(AuthRepositoryModule_ProvideAuthNetInterfaceFactory.create(authRepositoryModuleParam, provideRetrofitProvider));
    this.provideAuthRepositoryProvider = DoubleCheck.provider(AuthRepositoryModule_ProvideAuthRepositoryFactory.create(authRepositoryModuleParam, provideAuthNetInterfaceProvider, authDependenciesProvider));
    // Only subcomponent providers read this and the next field, and those are created after
    // initialize ends, so assigning them last is enough.
    this.getFaqLinksProvider = new com_torletor_platform_auth_di_AuthDependencies_getFaqLinks(authDependenciesParam);
    this.getSmsUserConsentDetectorProvider = new com_torletor_platform_auth_di_AuthDependencies_getSmsUserConsentDetector(authDependenciesParam);
  }

  @Override
  public EnterPhoneComponent.Factory getEnterPhoneComponentFactory() {
    // Returns the cached factory, so repeated calls on one component give the same object.
    return providesSubComponentFactoryProvider.get();
  }

  @Override
  public EnterSmsComponent.Factory getEnterSmsComponentFactory() {
    return providesSubComponentFactoryProvider2.get();
  }

  @Override
  public AgreementsComponent.Factory getAgreementsComponentFactory() {
    return providesSubComponentFactoryProvider3.get();
  }

  /**
   * Adapter that exposes one AuthDependencies getter as a Provider. Each of the six adapter
   * classes below follows the same shape for a different getter.
   */
  public static final class com_torletor_platform_auth_di_AuthDependencies_getRouter implements Provider<Router> {
    public final AuthDependencies authDependencies;

    public com_torletor_platform_auth_di_AuthDependencies_getRouter(AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
    }

    @Override
    public Router get() {
      // checkNotNullFromComponent throws NullPointerException when getRouter returns null. A
      // missing router therefore fails at the first get, not later where it is used.
      return Preconditions.checkNotNullFromComponent(authDependencies.getRouter());
    }
  }

  /**
   * Adapter for the network config, which the RetrofitFactory chain reads.
   */
  public static final class com_torletor_platform_auth_di_AuthDependencies_getNetClientConfig implements Provider<NetClientConfig> {
    public final AuthDependencies authDependencies;

    public com_torletor_platform_auth_di_AuthDependencies_getNetClientConfig(AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
    }

    @Override
    public NetClientConfig get() {
      return Preconditions.checkNotNullFromComponent(authDependencies.getNetClientConfig());
    }
  }

  /**
   * Adapter for the session token source, which also feeds only the RetrofitFactory.
   */
  public static final class com_torletor_platform_auth_di_AuthDependencies_getSessionTokenDataSource implements Provider<SessionTokenDataSource> {
    public final AuthDependencies authDependencies;

    public com_torletor_platform_auth_di_AuthDependencies_getSessionTokenDataSource(AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
    }

    @Override
    public SessionTokenDataSource get() {
      return Preconditions.checkNotNullFromComponent(authDependencies.getSessionTokenDataSource());
    }
  }

  /**
   * Adapter for the token provider, the third input of the RetrofitFactory.
   */
  public static final class com_torletor_platform_auth_di_AuthDependencies_getTokenProvider implements Provider<TokenProvider> {
    public final AuthDependencies authDependencies;

    public com_torletor_platform_auth_di_AuthDependencies_getTokenProvider(AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
    }

    @Override
    public TokenProvider get() {
      return Preconditions.checkNotNullFromComponent(authDependencies.getTokenProvider());
    }
  }

  /**
   * Adapter for FAQ links, which only the phone screen's interactor receives.
   */
  public static final class com_torletor_platform_auth_di_AuthDependencies_getFaqLinks implements Provider<FaqLinks> {
    public final AuthDependencies authDependencies;

    public com_torletor_platform_auth_di_AuthDependencies_getFaqLinks(AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
    }

    @Override
    public FaqLinks get() {
      return Preconditions.checkNotNullFromComponent(authDependencies.getFaqLinks());
    }
  }

  /**
   * Adapter for the SMS consent detector, which only the SMS screen's view model receives.
   */
  public static final class com_torletor_platform_auth_di_AuthDependencies_getSmsUserConsentDetector implements Provider<SmsUserConsentDetector> {
    public final AuthDependencies authDependencies;

    public com_torletor_platform_auth_di_AuthDependencies_getSmsUserConsentDetector(AuthDependencies authDependenciesParam) {
      this.authDependencies = authDependenciesParam;
    }

    @Override
    public SmsUserConsentDetector get() {
      return Preconditions.checkNotNullFromComponent(authDependencies.getSmsUserConsentDetector());
    }
  }

  /**
   * Each create call returns an independent component with new modules. Two components never share
   * a Retrofit, repository or cached subcomponent factory.
   */
  public static final class Factory implements AuthComponent.Factory {
    @Override
    public AuthComponent create(AuthDependencies authDependencies) {
      // Rejects a null argument up front with NullPointerException, instead of failing on the
      // first get.
      Preconditions.checkNotNull(authDependencies);
      return new DaggerAuthComponent(new EnterPhoneModule(), new EnterSmsModule(), new AuthRepositoryModule(), new RetrofitModule(), new RetrofitFactoryModule(), new AgreementsModule(), authDependencies);
    }
  }

  /**
   * Each create builds a new subcomponent with a fresh interactor module. Two screens opened one
   * after another therefore get separate interactors and view models.
   */
  public static final class EnterPhoneSubComponentFactory implements EnterPhoneModule.EnterPhoneSubComponent.Factory {
    public final DaggerAuthComponent authComponent;

    public EnterPhoneSubComponentFactory(DaggerAuthComponent authComponentParam) {
      this.authComponent = authComponentParam;
    }

    @Override
    public EnterPhoneModule.EnterPhoneSubComponent create() {
      return new EnterPhoneSubComponentImpl(authComponent, new EnterPhoneModule.EnterPhoneInteractorModule());
    }
  }

  /**
   * Phone screen graph. Its providers are cached per instance, while the router, repository,
   * AuthDependencies and FAQ links come from the parent.
   */
  public static final class EnterPhoneSubComponentImpl implements EnterPhoneModule.EnterPhoneSubComponent {
    public final DaggerAuthComponent authComponent;

    public Provider<MutableSharedFlow<Object>> provideSideEffectsFlowProvider;

    public Provider<EnterPhoneMiddlewareSetCreator.Dependencies> provideEnterPhoneMiddlewareDependenciesProvider;

    public Provider<EnterPhoneInteractor> providesInteractorProvider;

    public Provider<EnterPhoneViewModel> provideViewModelProvider;

    public EnterPhoneSubComponentImpl(DaggerAuthComponent authComponentParam,
        EnterPhoneModule.EnterPhoneInteractorModule enterPhoneInteractorModuleParam) {
      this.authComponent = authComponentParam;
      initialize(enterPhoneInteractorModuleParam);

    }

    public final void initialize(final EnterPhoneModule.EnterPhoneInteractorModule enterPhoneInteractorModuleParam) {
      // One MutableSharedFlow per subcomponent. Because it is cached, the middleware dependencies
      // and the interactor both receive this same flow object.
      this.provideSideEffectsFlowProvider = DoubleCheck.provider(EnterPhoneModule_EnterPhoneInteractorModule_ProvideSideEffectsFlowFactory.create(enterPhoneInteractorModuleParam));
      // Middleware dependencies combine AuthDependencies, the shared flow, the router and the
      // parent's cached repository.
      this.provideEnterPhoneMiddlewareDependenciesProvider = DoubleCheck.provider(EnterPhoneModule_EnterPhoneInteractorModule_ProvideEnterPhoneMiddlewareDependenciesFactory.create(enterPhoneInteractorModuleParam, authComponent.authDependenciesProvider, provideSideEffectsFlowProvider, authComponent.getRouterProvider, authComponent.provideAuthRepositoryProvider));
      this.providesInteractorProvider = DoubleCheck.provider(EnterPhoneModule_EnterPhoneInteractorModule_ProvidesInteractorFactory.create(enterPhoneInteractorModuleParam, authComponent.authDependenciesProvider, provideEnterPhoneMiddlewareDependenciesProvider, provideSideEffectsFlowProvider, authComponent.getFaqLinksProvider));
      // The view model sits at the top of the chain. Its first get builds the interactor, the
      // middleware dependencies and the flow, in that order of need.
      this.provideViewModelProvider = DoubleCheck.provider(EnterPhoneModule_EnterPhoneInteractorModule_ProvideViewModelFactory.create(enterPhoneInteractorModuleParam, authComponent.authDependenciesProvider, providesInteractorProvider, authComponent.getRouterProvider));
    }

    @Override
    public EnterPhoneViewModel getViewModel() {
      // Returns the same view model on every call for this subcomponent instance; a new
      // subcomponent gives a new view model.
      return provideViewModelProvider.get();
    }
  }

  /**
   * Factory for the SMS screen. Unlike the phone screen, it takes a phone and a timeout that
   * become bindings of the subcomponent.
   */
  public static final class EnterSmsSubComponentFactory implements EnterSmsModule.EnterSmsSubComponent.Factory {
    public final DaggerAuthComponent authComponent;

    public EnterSmsSubComponentFactory(DaggerAuthComponent authComponentParam) {
      this.authComponent = authComponentParam;
    }

    @Override
    public EnterSmsModule.EnterSmsSubComponent create(String phone, long timeoutSeconds) {
      // A null phone throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(phone);
      Preconditions.checkNotNull(timeoutSeconds);
      return new EnterSmsSubComponentImpl(authComponent, new EnterSmsModule.EnterSmsInteractorModule(), phone, timeoutSeconds);
    }
  }

  /**
   * SMS screen graph. Its wiring matches the phone screen, adds the entered phone and timeout, and
   * passes the consent detector to the view model.
   */
  public static final class EnterSmsSubComponentImpl implements EnterSmsModule.EnterSmsSubComponent {
    public final DaggerAuthComponent authComponent;

    public Provider<MutableSharedFlow<Object>> provideSideEffectsFlowProvider;

    public Provider<EnterSmsMiddlewareSetCreator.Dependencies> provideEnterSmsMiddlewareDependenciesProvider;

    /**
     * Fixed for the life of the subcomponent; every get returns the phone passed to create.
     */
    public Provider<String> enteredPhoneProvider;

    /**
     * Also fixed: create(phone, 60) makes every get return 60, boxed as a Long.
     */
    public Provider<Long> timeoutSecondsProvider;

    public Provider<EnterSmsInteractor> providesInteractorProvider;

    public Provider<EnterSmsViewModel> provideViewModelProvider;

    /**
     * The timeout arrives as a Long, the boxed form of the long passed to the factory's create.
     */
    public EnterSmsSubComponentImpl(DaggerAuthComponent authComponentParam,
        EnterSmsModule.EnterSmsInteractorModule enterSmsInteractorModuleParam, String phoneParam,
        Long timeoutSecondsParam) {
      this.authComponent = authComponentParam;
      initialize(enterSmsInteractorModuleParam, phoneParam, timeoutSecondsParam);

    }

    public final void initialize(final EnterSmsModule.EnterSmsInteractorModule enterSmsInteractorModuleParam,
        final String phoneParam, final Long timeoutSecondsParam) {
      // Its own side-effects flow, separate from the phone screen's, shared inside this
      // subcomponent only.
      this.provideSideEffectsFlowProvider = DoubleCheck.provider(EnterSmsModule_EnterSmsInteractorModule_ProvideSideEffectsFlowFactory.create(enterSmsInteractorModuleParam));
      // Same inputs as the phone middleware dependencies: AuthDependencies, this flow, the shared
      // repository and the router.
      this.provideEnterSmsMiddlewareDependenciesProvider = DoubleCheck.provider(EnterSmsModule_EnterSmsInteractorModule_ProvideEnterSmsMiddlewareDependenciesFactory.create(enterSmsInteractorModuleParam, authComponent.authDependenciesProvider, provideSideEffectsFlowProvider, authComponent.provideAuthRepositoryProvider, authComponent.getRouterProvider));
      this.enteredPhoneProvider = InstanceFactory.create(phoneParam);
      this.timeoutSecondsProvider = InstanceFactory.create(timeoutSecondsParam);
      // The interactor gets the middleware dependencies, the same flow, the phone and the timeout.
      this.providesInteractorProvider = DoubleCheck.provider(EnterSmsModule_EnterSmsInteractorModule_ProvidesInteractorFactory.create(enterSmsInteractorModuleParam, authComponent.authDependenciesProvider, provideEnterSmsMiddlewareDependenciesProvider, provideSideEffectsFlowProvider, enteredPhoneProvider, timeoutSecondsProvider));
      // The view model gets the interactor, the router and the consent detector. The detector is
      // fetched from AuthDependencies on each get of its unscoped adapter.
      this.provideViewModelProvider = DoubleCheck.provider(EnterSmsModule_EnterSmsInteractorModule_ProvideViewModelFactory.create(enterSmsInteractorModuleParam, authComponent.authDependenciesProvider, providesInteractorProvider, authComponent.getRouterProvider, authComponent.getSmsUserConsentDetectorProvider));
    }

    @Override
    public EnterSmsViewModel getViewModel() {
      // Cached, so repeated calls on one SMS subcomponent return the same view model.
      return provideViewModelProvider.get();
    }
  }

  /**
   * Factory for the agreements screen. The title and url it receives become bindings of the new
   * subcomponent.
   */
  public static final class AgreementsSubComponentFactory implements AgreementsModule.AgreementsSubComponent.Factory {
    public final DaggerAuthComponent authComponent;

    public AgreementsSubComponentFactory(DaggerAuthComponent authComponentParam) {
      this.authComponent = authComponentParam;
    }

    @Override
    public AgreementsModule.AgreementsSubComponent create(String title, String url) {
      // Both strings are checked, so a null title or url throws NullPointerException before the
      // subcomponent exists.
      Preconditions.checkNotNull(title);
      Preconditions.checkNotNull(url);
      return new AgreementsSubComponentImpl(authComponent, new AgreementsModule.AgreementsInteractorModule(), title, url);
    }
  }

  /**
   * Agreements screen graph. It has no side-effects flow or middleware and does not use the
   * repository.
   */
  public static final class AgreementsSubComponentImpl implements AgreementsModule.AgreementsSubComponent {
    public final DaggerAuthComponent authComponent;

    public Provider<String> titleProvider;

    public Provider<String> urlProvider;

    public Provider<AgreementsInteractor> providesInteractorProvider;

    public Provider<AgreementsViewModel> provideViewModelProvider;

    public AgreementsSubComponentImpl(DaggerAuthComponent authComponentParam,
        AgreementsModule.AgreementsInteractorModule agreementsInteractorModuleParam,
        String titleParam, String urlParam) {
      this.authComponent = authComponentParam;
      initialize(agreementsInteractorModuleParam, titleParam, urlParam);

    }

    public final void initialize(final AgreementsModule.AgreementsInteractorModule agreementsInteractorModuleParam,
        final String titleParam, final String urlParam) {
      this.titleProvider = InstanceFactory.create(titleParam);
      this.urlProvider = InstanceFactory.create(urlParam);
      // The interactor is built from AuthDependencies, the title and the url.
      this.providesInteractorProvider = DoubleCheck.provider(AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory.create(agreementsInteractorModuleParam, authComponent.authDependenciesProvider, titleProvider, urlProvider));
      // The view model adds the parent's router to the cached interactor.
      this.provideViewModelProvider = DoubleCheck.provider(AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory.create(agreementsInteractorModuleParam, authComponent.authDependenciesProvider, providesInteractorProvider, authComponent.getRouterProvider));
    }

    @Override
    public AgreementsViewModel getViewModel() {
      // Returns the cached view model for this agreements subcomponent.
      return provideViewModelProvider.get();
    }
  }
}
