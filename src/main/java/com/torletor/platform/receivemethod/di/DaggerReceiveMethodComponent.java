/*
 * Wires the receive-method feature's object graph with Dagger. A factory takes one
 * ReceiveMethodDependencies instance and builds a component. That component hands out factories
 * for four screen sub-components: address search, address editing, the saved-address list and map
 * selection, and each sub-component yields a view model. The parent's initialize builds a chain of
 * providers in dependency order: host getters feed the Retrofit stack, then the network interface,
 * the repositories and the error formatters. Providers wrapped in DoubleCheck hold one instance
 * per component, so sub-components from the same parent share them, while each sub-component
 * caches its own interactor and view model.
 */
package com.torletor.platform.receivemethod.di;

import android.content.Context;

import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.data.ReceiveMethodNetInterface;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.di.editaddress.EditAddressModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapMiddlewareSetCreator;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.receivemethod.di.map.SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.di.myaddresses.MyAddressesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideLocationRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideReceiveMethodNetInterfaceFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideReceiveMethodNetworkRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory;
import com.torletor.platform.receivemethod.di.repository.ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory;
import com.torletor.platform.receivemethod.di.retrofit.RetrofitModule;
import com.torletor.platform.receivemethod.di.retrofit.RetrofitModule_ProvideRetrofitFactory;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.receivemethod.di.search.address.SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressComponent;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressInteractor;
import com.torletor.platform.receivemethod.editaddress.EditAddressViewModel;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.map.SelectOnMapComponent;
import com.torletor.platform.receivemethod.map.SelectOnMapInteractor;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesInteractor;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel;
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments;
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent;
import com.torletor.platform.receivemethod.repository.AuthStatusRepository;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.receivemethod.repository.SuggestionsRepository;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments;
import com.torletor.platform.receivemethod.search.address.SearchAddressComponent;
import com.torletor.platform.receivemethod.search.address.SearchAddressInteractor;
import com.torletor.platform.receivemethod.search.address.SearchAddressViewModel;
import com.torletor.platform.useraddress.data.UserAddress;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import retrofit2.Retrofit;

/**
 * Keeps every binding as a field so the nested sub-component classes, which hold a reference to
 * this component, can reuse the parent's providers. Each field is assigned once in initialize and
 * only read after that.
 */
public final class DaggerReceiveMethodComponent extends ReceiveMethodComponent {
  /**
   * Set by the field initializer before the constructor body runs, so the anonymous providers
   * built in initialize can already capture it and pass it to each sub-component factory.
   */
  public final DaggerReceiveMethodComponent receiveMethodComponent = this;

  /**
   * Not cached: each get asks ReceiveMethodDependencies again. Its only reader in this class is
   * the RetrofitFactory provider.
   */
  public Provider<NetClientConfig> getNetClientConfigProvider;

  public Provider<SessionTokenDataSource> getSessionTokenDataSourceProvider;

  public Provider<TokenProvider> getTokenProvider;

  /**
   * Not wrapped in DoubleCheck, but its only reader is the scoped Retrofit provider. That provider
   * stops asking once a Retrofit has been cached.
   */
  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public Provider<ReceiveMethodNetInterface> provideReceiveMethodNetInterfaceProvider;

  /**
   * Wraps the whole ReceiveMethodDependencies object. Many module factories here and in the
   * sub-components take it directly rather than going through the per-getter adapters at the end
   * of the class.
   */
  public Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public Provider<UserAddressRepository> provideUserAddressRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing caches its result at this level. Each get goes back to
   * the module instead of returning a stored instance.
   */
  public Provider<SuggestionsRepository> provideSuggestionsRepositoryProvider;

  public Provider<ReceiveMethodRepository> provideReceiveMethodNetworkRepositoryProvider;

  /**
   * One instance per component. The edit-address and my-addresses interactors are both given this
   * same provider.
   */
  public Provider<AddressesListHasBeenModifiedRepository> provideUserAddressHasBeenDeletedRepositoryProvider;

  public Provider<ErrorTextFormatter> provideErrorTextFormatterProvider;

  public Provider<ReceiveMethodErrorTextFormatter> provideReceiveMethodSnackbarFormatterProvider;

  public Provider<Router> getRouterProvider;

  public Provider<ReceiveMethodAnalytics> getReceiveMethodAnalyticsProvider;

  public Provider<Context> getContextProvider;

  public Provider<AuthStatusRepository> provideAuthStatusRepositoryProvider;

  public Provider<LocationRepository> provideLocationRepositoryProvider;

  public Provider<SavedAddressDataSource> getSavedAddressDataSourceProvider;

  /**
   * The four numbered providers back the public get...ComponentFactory methods. The suffixes only
   * tell apart four module bindings that have the same name.
   */
  public Provider<SearchAddressComponent.Factory> providesSubComponentFactoryProvider;

  public Provider<EditAddressComponent.Factory> providesSubComponentFactoryProvider2;

  public Provider<MyAddressesComponent.Factory> providesSubComponentFactoryProvider3;

  public Provider<SelectOnMapComponent.Factory> providesSubComponentFactoryProvider4;

  /**
   * Raw sub-component factory providers: each get makes a new factory object. They are passed only
   * to the scoped providers above.
   */
  public Provider<SearchAddressModule.SearchAddressSubComponent.Factory> searchAddressSubComponentFactoryProvider;

  public Provider<EditAddressModule.EditAddressSubComponent.Factory> editAddressSubComponentFactoryProvider;

  public Provider<MyAddressesModule.MyAddressesSubComponent.Factory> myAddressesSubComponentFactoryProvider;

  public Provider<SelectOnMapModule.SelectOnMapSubComponent.Factory> selectOnMapSubComponentFactoryProvider;

  /**
   * The nested Factory supplies freshly made modules together with the caller's dependencies; all
   * wiring happens in initialize.
   */
  public DaggerReceiveMethodComponent(EditAddressModule editAddressModuleParam,
      MyAddressesModule myAddressesModuleParam,
      ReceiveMethodRepositoryModule receiveMethodRepositoryModuleParam,
      SelectOnMapModule selectOnMapModuleParam,
      SearchAddressModule searchAddressModuleParam, RetrofitModule retrofitModuleParam,
      RetrofitFactoryModule retrofitFactoryModuleParam,
      ReceiveMethodDependencies receiveMethodDependenciesParam) {

    initialize(editAddressModuleParam, myAddressesModuleParam, receiveMethodRepositoryModuleParam, selectOnMapModuleParam, searchAddressModuleParam, retrofitModuleParam, retrofitFactoryModuleParam, receiveMethodDependenciesParam);

  }

  /**
   * Entry point for callers. Each call returns a new Factory, which holds no state.
   */
  public static ReceiveMethodComponent.Factory factory() {
    return new DaggerReceiveMethodComponent.Factory();
  }

  /**
   * Order matters here. Each create call captures the provider objects it is given at that moment,
   * so a field must be assigned before any later statement passes it on. For example,
   * provideRetrofitProvider is set before the net interface factory is built from it; if the order
   * were swapped, that factory would hold null and fail on its first get.
   */
  public final void initialize(final EditAddressModule editAddressModuleParam,
      final MyAddressesModule myAddressesModuleParam,
      final ReceiveMethodRepositoryModule receiveMethodRepositoryModuleParam,
      final SelectOnMapModule selectOnMapModuleParam,
      final SearchAddressModule searchAddressModuleParam, final RetrofitModule retrofitModuleParam,
      final RetrofitFactoryModule retrofitFactoryModuleParam,
      final ReceiveMethodDependencies receiveMethodDependenciesParam) {
    // The anonymous provider is stored in searchAddressSubComponentFactoryProvider inside the
    // argument list and then handed to the module factory. DoubleCheck then makes
    // getSearchAddressComponentFactory return one object for the life of this component. The next
    // three statements repeat this pattern for the other screens.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(SearchAddressModule_ProvidesSubComponentFactoryFactory.create(searchAddressModuleParam, searchAddressSubComponentFactoryProvider = new Provider<SearchAddressModule.SearchAddressSubComponent.Factory>() {
      @Override
      public SearchAddressModule.SearchAddressSubComponent.Factory get() {
        // Uses receiveMethodComponent rather than this, because inside the anonymous class this
        // refers to the Provider.
        return new SearchAddressSubComponentFactory(receiveMethodComponent);
      }
    }));
    this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(EditAddressModule_ProvidesSubComponentFactoryFactory.create(editAddressModuleParam, editAddressSubComponentFactoryProvider = new Provider<EditAddressModule.EditAddressSubComponent.Factory>() {
      @Override
      public EditAddressModule.EditAddressSubComponent.Factory get() {
        return new EditAddressSubComponentFactory(receiveMethodComponent);
      }
    }));
    this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(MyAddressesModule_ProvidesSubComponentFactoryFactory.create(myAddressesModuleParam, myAddressesSubComponentFactoryProvider = new Provider<MyAddressesModule.MyAddressesSubComponent.Factory>() {
      @Override
      public MyAddressesModule.MyAddressesSubComponent.Factory get() {
        return new MyAddressesSubComponentFactory(receiveMethodComponent);
      }
    }));
    this.providesSubComponentFactoryProvider4 = DoubleCheck.provider(SelectOnMapModule_ProvidesSubComponentFactoryFactory.create(selectOnMapModuleParam, selectOnMapSubComponentFactoryProvider = new Provider<SelectOnMapModule.SelectOnMapSubComponent.Factory>() {
      @Override
      public SelectOnMapModule.SelectOnMapSubComponent.Factory get() {
        return new SelectOnMapSubComponentFactory(receiveMethodComponent);
      }
    }));
    // Like the other getter adapters, this defers the call to getContext until a get happens and
    // checks the result for null at that point.
    this.getContextProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getContext(receiveMethodDependenciesParam);
    // InstanceFactory.create rejects null; Factory.create has already checked the same object.
    this.receiveMethodDependenciesProvider = InstanceFactory.create(receiveMethodDependenciesParam);
    // Built from the whole dependencies object, so receiveMethodDependenciesProvider must be
    // assigned on the line before.
    this.provideSuggestionsRepositoryProvider = ReceiveMethodRepositoryModule_ProvideSuggestionsRepositoryFactory.create(receiveMethodRepositoryModuleParam, receiveMethodDependenciesProvider);
    // Scoped: the search and map sub-components of one component read this same
    // UserAddressRepository.
    this.provideUserAddressRepositoryProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory.create(receiveMethodRepositoryModuleParam, receiveMethodDependenciesProvider));
    this.getRouterProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getRouter(receiveMethodDependenciesParam);
    this.getNetClientConfigProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getNetClientConfig(receiveMethodDependenciesParam);
    this.getSessionTokenDataSourceProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getSessionTokenDataSource(receiveMethodDependenciesParam);
    this.getTokenProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getTokenProvider(receiveMethodDependenciesParam);
    // Combines three host getters into the RetrofitFactory binding. This binding is not scoped
    // itself; the Retrofit provider that reads it is.
    this.provideRetrofitFactoryProvider = RetrofitFactoryModule_ProvideRetrofitFactoryFactory.create(retrofitFactoryModuleParam, getNetClientConfigProvider, getSessionTokenDataSourceProvider, getTokenProvider);
    // One Retrofit per component. The net interface on the next line is built from it, and the
    // network repository from that. All three are created on the first request for the repository
    // and reused after.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, provideRetrofitFactoryProvider));
    this.provideReceiveMethodNetInterfaceProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideReceiveMethodNetInterfaceFactory.create(receiveMethodRepositoryModuleParam, provideRetrofitProvider));
    // Takes both the net interface and the whole dependencies object. It is read by the
    // edit-address, my-addresses and map sub-components, which therefore share one repository.
    this.provideReceiveMethodNetworkRepositoryProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideReceiveMethodNetworkRepositoryFactory.create(receiveMethodRepositoryModuleParam, provideReceiveMethodNetInterfaceProvider, receiveMethodDependenciesProvider));
    // The module gets no other input, so the instance is tied only to this component: two
    // components yield two separate repositories.
    this.provideUserAddressHasBeenDeletedRepositoryProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideUserAddressHasBeenDeletedRepositoryFactory.create(receiveMethodRepositoryModuleParam));
    this.getReceiveMethodAnalyticsProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getReceiveMethodAnalytics(receiveMethodDependenciesParam);
    // Must be assigned before the next line, which builds the generic ErrorTextFormatter on top of
    // this Context-based formatter. The edit, my-addresses and map view models receive this
    // formatter directly. The edit-address interactor receives the wrapped ErrorTextFormatter
    // instead.
    this.provideReceiveMethodSnackbarFormatterProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory.create(receiveMethodRepositoryModuleParam, getContextProvider));
    this.provideErrorTextFormatterProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory.create(receiveMethodRepositoryModuleParam, provideReceiveMethodSnackbarFormatterProvider));
    // The auth status and location repositories are read only by the map sub-component's
    // middleware dependencies.
    this.provideAuthStatusRepositoryProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory.create(receiveMethodRepositoryModuleParam, receiveMethodDependenciesProvider));
    this.provideLocationRepositoryProvider = DoubleCheck.provider(ReceiveMethodRepositoryModule_ProvideLocationRepositoryFactory.create(receiveMethodRepositoryModuleParam, receiveMethodDependenciesProvider));
    // Not cached, like the other getter adapters: each get calls getSavedAddressDataSource again.
    this.getSavedAddressDataSourceProvider = new com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getSavedAddressDataSource(receiveMethodDependenciesParam);
  }

  /**
   * Returns the same object on every call for this component, because the binding is wrapped in
   * DoubleCheck.
   */
  @Override
  public SearchAddressComponent.Factory getSearchAddressComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }

  /**
   * Cached per component, the same way as the search factory.
   */
  @Override
  public EditAddressComponent.Factory getEditAddressComponentFactory() {
    return providesSubComponentFactoryProvider2.get();
  }

  /**
   * Cached per component; the object is shared by every caller of this component.
   */
  @Override
  public MyAddressesComponent.Factory getMyAddressesComponentFactory() {
    return providesSubComponentFactoryProvider3.get();
  }

  /**
   * Cached per component; the object is shared by every caller of this component.
   */
  @Override
  public SelectOnMapComponent.Factory getSelectOnMapComponentFactory() {
    return providesSubComponentFactoryProvider4.get();
  }

  /**
   * Each create call builds new module instances and a new component. Two calls therefore give two
   * independent graphs, each with its own Retrofit, repositories and formatters.
   */
  public static final class Factory implements ReceiveMethodComponent.Factory {
    @Override
    public ReceiveMethodComponent create(ReceiveMethodDependencies receiveMethodDependencies) {
      // Throws NullPointerException here, before any provider is built.
      Preconditions.checkNotNull(receiveMethodDependencies);
      return new DaggerReceiveMethodComponent(new EditAddressModule(), new MyAddressesModule(), new ReceiveMethodRepositoryModule(), new SelectOnMapModule(), new SearchAddressModule(), new RetrofitModule(), new RetrofitFactoryModule(), receiveMethodDependencies);
    }
  }

  /**
   * Ties every search sub-component it creates to one parent, whose provider fields that
   * sub-component reads.
   */
  public static final class SearchAddressSubComponentFactory implements SearchAddressModule.SearchAddressSubComponent.Factory {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public SearchAddressSubComponentFactory(DaggerReceiveMethodComponent receiveMethodComponent) {
      this.receiveMethodComponent = receiveMethodComponent;
    }

    @Override
    public SearchAddressModule.SearchAddressSubComponent create(
        SearchAddressArguments searchAddressArguments) {
      // The arguments are required: a null throws NullPointerException before the sub-component is
      // built.
      Preconditions.checkNotNull(searchAddressArguments);
      // A new interactor module instance is made for each sub-component.
      return new SearchAddressSubComponentImpl(receiveMethodComponent, new SearchAddressModule.ReceiveMethodInteractorModule(), searchAddressArguments);
    }
  }

  /**
   * Ties every edit-address sub-component to this parent component.
   */
  public static final class EditAddressSubComponentFactory implements EditAddressModule.EditAddressSubComponent.Factory {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public EditAddressSubComponentFactory(DaggerReceiveMethodComponent receiveMethodComponent) {
      this.receiveMethodComponent = receiveMethodComponent;
    }

    @Override
    public EditAddressModule.EditAddressSubComponent create(UserAddress selectedAddress,
        EditAddressDisplayMode displayMode, String zoneType, AddressDetailsShownSource source) {
      // selectedAddress, displayMode and source are required. zoneType is not checked and may be
      // null; the sub-component stores it with createNullable.
      Preconditions.checkNotNull(selectedAddress);
      Preconditions.checkNotNull(displayMode);
      Preconditions.checkNotNull(source);
      return new EditAddressSubComponentImpl(receiveMethodComponent, new EditAddressModule.EditAddressInteractorModule(), selectedAddress, displayMode, zoneType, source);
    }
  }

  /**
   * Ties every my-addresses sub-component to this parent component.
   */
  public static final class MyAddressesSubComponentFactory implements MyAddressesModule.MyAddressesSubComponent.Factory {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public MyAddressesSubComponentFactory(DaggerReceiveMethodComponent receiveMethodComponent) {
      this.receiveMethodComponent = receiveMethodComponent;
    }

    @Override
    public MyAddressesModule.MyAddressesSubComponent create(MyAddressesArguments arguments) {
      // The arguments are required: a null throws NullPointerException before the sub-component is
      // built.
      Preconditions.checkNotNull(arguments);
      return new MyAddressesSubComponentImpl(receiveMethodComponent, new MyAddressesModule.MyAddressesInteractorModule(), arguments);
    }
  }

  /**
   * Ties every map-selection sub-component to this parent component.
   */
  public static final class SelectOnMapSubComponentFactory implements SelectOnMapModule.SelectOnMapSubComponent.Factory {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public SelectOnMapSubComponentFactory(DaggerReceiveMethodComponent receiveMethodComponent) {
      this.receiveMethodComponent = receiveMethodComponent;
    }

    @Override
    public SelectOnMapModule.SelectOnMapSubComponent create(
        SelectOnMapShownSource selectOnMapShownSource) {
      // The shown source is required: a null throws NullPointerException before the sub-component
      // is built.
      Preconditions.checkNotNull(selectOnMapShownSource);
      return new SelectOnMapSubComponentImpl(receiveMethodComponent, new SelectOnMapModule.SelectOnMapInteractorModule(), selectOnMapShownSource);
    }
  }

  /**
   * Graph for one search screen. The interactor and view model are cached for the life of this
   * object, while the repositories and host services come from the parent.
   */
  public static final class SearchAddressSubComponentImpl implements SearchAddressModule.SearchAddressSubComponent {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public Provider<SearchAddressArguments> argumentsProvider;

    public Provider<SearchAddressInteractor> providesInteractorProvider;

    public Provider<SearchAddressViewModel> providesViewModelProvider;

    public SearchAddressSubComponentImpl(DaggerReceiveMethodComponent receiveMethodComponent,
        SearchAddressModule.ReceiveMethodInteractorModule receiveMethodInteractorModuleParam,
        SearchAddressArguments searchAddressArgumentsParam) {
      this.receiveMethodComponent = receiveMethodComponent;

      initialize(receiveMethodInteractorModuleParam, searchAddressArgumentsParam);

    }

    public final void initialize(
        final SearchAddressModule.ReceiveMethodInteractorModule receiveMethodInteractorModuleParam,
        final SearchAddressArguments searchAddressArgumentsParam) {
      this.argumentsProvider = InstanceFactory.create(searchAddressArgumentsParam);
      // Receives the parent's unscoped suggestions provider and its scoped user address provider.
      // Because the interactor is cached, it is built at most once per sub-component.
      this.providesInteractorProvider = DoubleCheck.provider(SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory.create(receiveMethodInteractorModuleParam, receiveMethodComponent.receiveMethodDependenciesProvider, argumentsProvider, receiveMethodComponent.provideSuggestionsRepositoryProvider, receiveMethodComponent.provideUserAddressRepositoryProvider));
      // Assigned after the interactor provider, which it consumes. It also takes Context, the
      // dependencies object and the router from the parent.
      this.providesViewModelProvider = DoubleCheck.provider(SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory.create(receiveMethodInteractorModuleParam, receiveMethodComponent.getContextProvider, providesInteractorProvider, receiveMethodComponent.receiveMethodDependenciesProvider, receiveMethodComponent.getRouterProvider));
    }

    /**
     * Repeated calls on one sub-component return the same view model; a new sub-component yields a
     * new one.
     */
    @Override
    public SearchAddressViewModel getViewModel() {
      return providesViewModelProvider.get();
    }
  }

  /**
   * Graph for one edit-address screen. It holds four argument providers alongside the cached
   * interactor and view model.
   */
  public static final class EditAddressSubComponentImpl implements EditAddressModule.EditAddressSubComponent {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public Provider<UserAddress> selectedAddressProvider;

    public Provider<EditAddressDisplayMode> displayModeProvider;

    /**
     * Nullable, unlike the other arguments held here.
     */
    public Provider<String> zoneTypeProvider;

    public Provider<EditAddressInteractor> providesInteractorProvider;

    public Provider<AddressDetailsShownSource> sourceProvider;

    public Provider<EditAddressViewModel> providesViewModelProvider;

    public EditAddressSubComponentImpl(DaggerReceiveMethodComponent receiveMethodComponent,
        EditAddressModule.EditAddressInteractorModule editAddressInteractorModuleParam,
        UserAddress selectedAddressParam, EditAddressDisplayMode displayModeParam,
        String zoneTypeParam, AddressDetailsShownSource sourceParam) {
      this.receiveMethodComponent = receiveMethodComponent;

      initialize(editAddressInteractorModuleParam, selectedAddressParam, displayModeParam, zoneTypeParam, sourceParam);

    }

    public final void initialize(
        final EditAddressModule.EditAddressInteractorModule editAddressInteractorModuleParam,
        final UserAddress selectedAddressParam, final EditAddressDisplayMode displayModeParam,
        final String zoneTypeParam, final AddressDetailsShownSource sourceParam) {
      // All four argument providers must be assigned before the combined statement below, which
      // passes them to both factories.
      this.selectedAddressProvider = InstanceFactory.create(selectedAddressParam);
      this.displayModeProvider = InstanceFactory.create(displayModeParam);
      // The zone type is optional, so it may be null
      this.zoneTypeProvider = InstanceFactory.createNullable(zoneTypeParam);
      this.sourceProvider = InstanceFactory.create(sourceParam);
      // The interactor provider is assigned inside the view model factory's argument list. Java
      // evaluates arguments left to right, so it is set before that call runs, and the view model
      // gets the same cached provider. Both factories receive selectedAddressProvider,
      // displayModeProvider and sourceProvider, so the interactor and view model see the same
      // arguments.
      this.providesViewModelProvider = DoubleCheck.provider(EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory.create(editAddressInteractorModuleParam, providesInteractorProvider = DoubleCheck.provider(EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory.create(editAddressInteractorModuleParam, receiveMethodComponent.receiveMethodDependenciesProvider, selectedAddressProvider, displayModeProvider, zoneTypeProvider, receiveMethodComponent.provideReceiveMethodNetworkRepositoryProvider, receiveMethodComponent.provideUserAddressHasBeenDeletedRepositoryProvider, receiveMethodComponent.getRouterProvider, receiveMethodComponent.getReceiveMethodAnalyticsProvider, receiveMethodComponent.provideErrorTextFormatterProvider, sourceProvider)), selectedAddressProvider, receiveMethodComponent.receiveMethodDependenciesProvider, receiveMethodComponent.getRouterProvider, displayModeProvider, sourceProvider, receiveMethodComponent.getReceiveMethodAnalyticsProvider, receiveMethodComponent.provideReceiveMethodSnackbarFormatterProvider));
    }

    /**
     * Repeated calls on one sub-component return the same view model; a new sub-component yields a
     * new one.
     */
    @Override
    public EditAddressViewModel getViewModel() {
      return providesViewModelProvider.get();
    }
  }

  /**
   * Graph for one saved-address list screen, built the same way as the other screen graphs.
   */
  public static final class MyAddressesSubComponentImpl implements MyAddressesModule.MyAddressesSubComponent {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    public Provider<MyAddressesArguments> argumentsProvider;

    public Provider<MyAddressesInteractor> providesInteractorProvider;

    public Provider<MyAddressesViewModel> providesViewModelProvider;

    public MyAddressesSubComponentImpl(DaggerReceiveMethodComponent receiveMethodComponent,
        MyAddressesModule.MyAddressesInteractorModule myAddressesInteractorModuleParam,
        MyAddressesArguments argumentsParam) {
      this.receiveMethodComponent = receiveMethodComponent;

      initialize(myAddressesInteractorModuleParam, argumentsParam);

    }

    public final void initialize(
        final MyAddressesModule.MyAddressesInteractorModule myAddressesInteractorModuleParam,
        final MyAddressesArguments argumentsParam) {
      // argumentsProvider is assigned while the interactor factory's arguments are evaluated.
      // receiveMethodDependenciesProvider fills two parameter slots, so both receive the same
      // ReceiveMethodDependencies object. The interactor also shares the parent's network
      // repository and addresses-list repository with the edit-address screen.
      this.providesInteractorProvider = DoubleCheck.provider(MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory.create(myAddressesInteractorModuleParam, argumentsProvider = InstanceFactory.create(argumentsParam), receiveMethodComponent.receiveMethodDependenciesProvider, receiveMethodComponent.receiveMethodDependenciesProvider, receiveMethodComponent.provideReceiveMethodNetworkRepositoryProvider, receiveMethodComponent.provideUserAddressHasBeenDeletedRepositoryProvider, receiveMethodComponent.getRouterProvider));
      // The dependencies provider again fills two slots. The view model takes the cached
      // interactor, the router and the parent's snackbar formatter.
      this.providesViewModelProvider = DoubleCheck.provider(MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory.create(myAddressesInteractorModuleParam, receiveMethodComponent.receiveMethodDependenciesProvider, providesInteractorProvider, receiveMethodComponent.receiveMethodDependenciesProvider, receiveMethodComponent.getRouterProvider, receiveMethodComponent.provideReceiveMethodSnackbarFormatterProvider));
    }

    /**
     * Repeated calls on one sub-component return the same view model; a new sub-component yields a
     * new one.
     */
    @Override
    public MyAddressesViewModel getViewModel() {
      return providesViewModelProvider.get();
    }
  }

  /**
   * Graph for one map-selection screen. A flow of side effects is created here and shared inside
   * this graph.
   */
  public static final class SelectOnMapSubComponentImpl implements SelectOnMapModule.SelectOnMapSubComponent {
    public final DaggerReceiveMethodComponent receiveMethodComponent;

    /**
     * Scoped, so there is one MutableSharedFlow per sub-component. Both the middleware
     * dependencies and the interactor hold that same flow object.
     */
    public Provider<MutableSharedFlow<SelectOnMapSideEffect>> provideSideEffectsFlowProvider;

    public Provider<SelectOnMapMiddlewareSetCreator.Dependencies> provideSelectOnMapMiddlewareDependenciesProvider;

    public Provider<SelectOnMapShownSource> shownSourceProvider;

    public Provider<SelectOnMapInteractor> providesInteractorProvider;

    public Provider<SelectOnMapViewModel> provideViewModelProvider;

    public SelectOnMapSubComponentImpl(DaggerReceiveMethodComponent receiveMethodComponent,
        SelectOnMapModule.SelectOnMapInteractorModule selectOnMapInteractorModuleParam,
        SelectOnMapShownSource shownSourceParam) {
      this.receiveMethodComponent = receiveMethodComponent;

      initialize(selectOnMapInteractorModuleParam, shownSourceParam);

    }

    public final void initialize(
        final SelectOnMapModule.SelectOnMapInteractorModule selectOnMapInteractorModuleParam,
        final SelectOnMapShownSource shownSourceParam) {
      // Must come first, because the next statement and the interactor both take this provider.
      this.provideSideEffectsFlowProvider = DoubleCheck.provider(SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory.create(selectOnMapInteractorModuleParam));
      // Builds the middleware Dependencies from the shared flow plus seven parent providers. The
      // suggestions repository arrives through its unscoped provider.
      this.provideSelectOnMapMiddlewareDependenciesProvider = DoubleCheck.provider(SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory.create(selectOnMapInteractorModuleParam, receiveMethodComponent.receiveMethodDependenciesProvider, provideSideEffectsFlowProvider, receiveMethodComponent.provideAuthStatusRepositoryProvider, receiveMethodComponent.provideLocationRepositoryProvider, receiveMethodComponent.getSavedAddressDataSourceProvider, receiveMethodComponent.provideReceiveMethodNetworkRepositoryProvider, receiveMethodComponent.provideUserAddressRepositoryProvider, receiveMethodComponent.provideSuggestionsRepositoryProvider));
      this.shownSourceProvider = InstanceFactory.create(shownSourceParam);
      // Takes the middleware dependencies, the same side-effect flow and the shown source, which
      // is assigned on the line above.
      this.providesInteractorProvider = DoubleCheck.provider(SelectOnMapModule_SelectOnMapInteractorModule_ProvidesInteractorFactory.create(selectOnMapInteractorModuleParam, receiveMethodComponent.receiveMethodDependenciesProvider, provideSelectOnMapMiddlewareDependenciesProvider, provideSideEffectsFlowProvider, shownSourceProvider));
      // The view model takes the cached interactor, the router and the parent's snackbar
      // formatter.
      this.provideViewModelProvider = DoubleCheck.provider(SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory.create(selectOnMapInteractorModuleParam, receiveMethodComponent.receiveMethodDependenciesProvider, receiveMethodComponent.provideReceiveMethodSnackbarFormatterProvider, providesInteractorProvider, receiveMethodComponent.getRouterProvider));
    }

    /**
     * Repeated calls on one sub-component return the same view model; a new sub-component yields a
     * new one.
     */
    @Override
    public SelectOnMapViewModel getViewModel() {
      return provideViewModelProvider.get();
    }
  }

  /**
   * Adapts one ReceiveMethodDependencies getter to a Provider. The getter is called on every get,
   * not only once. A null return throws NullPointerException through checkNotNullFromComponent.
   * The other adapters below work the same way.
   */
  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getNetClientConfig implements Provider<NetClientConfig> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getNetClientConfig(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public NetClientConfig get() {
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getNetClientConfig());
    }
  }

  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getSessionTokenDataSource implements Provider<SessionTokenDataSource> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getSessionTokenDataSource(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public SessionTokenDataSource get() {
      // Read only while building the RetrofitFactory.
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getSessionTokenDataSource());
    }
  }

  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getTokenProvider implements Provider<TokenProvider> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getTokenProvider(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public TokenProvider get() {
      // Read only while building the RetrofitFactory.
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getTokenProvider());
    }
  }

  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getRouter implements Provider<Router> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getRouter(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public Router get() {
      // The router is read by all four view models and by the edit-address and my-addresses
      // interactors.
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getRouter());
    }
  }

  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getReceiveMethodAnalytics implements Provider<ReceiveMethodAnalytics> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getReceiveMethodAnalytics(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public ReceiveMethodAnalytics get() {
      // Analytics reaches only the edit-address interactor and its view model.
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getReceiveMethodAnalytics());
    }
  }

  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getContext implements Provider<Context> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getContext(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public Context get() {
      // Context feeds the snackbar formatter and the search view model.
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getContext());
    }
  }

  public static final class com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getSavedAddressDataSource implements Provider<SavedAddressDataSource> {
    public final ReceiveMethodDependencies receiveMethodDependencies;

    public com_torletor_platform_receivemethod_di_ReceiveMethodDependencies_getSavedAddressDataSource(ReceiveMethodDependencies receiveMethodDependencies) {
      this.receiveMethodDependencies = receiveMethodDependencies;
    }

    @Override
    public SavedAddressDataSource get() {
      // Read only by the map sub-component's middleware dependencies.
      return Preconditions.checkNotNullFromComponent(receiveMethodDependencies.getSavedAddressDataSource());
    }
  }
}
