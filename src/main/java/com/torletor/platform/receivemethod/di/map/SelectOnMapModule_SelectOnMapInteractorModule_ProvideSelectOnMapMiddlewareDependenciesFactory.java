/*
 * Assembles SelectOnMapMiddlewareSetCreator.Dependencies, the bundle of collaborators used to
 * build the select-on-map middleware. The construction itself is delegated to
 * SelectOnMapModule.SelectOnMapInteractorModule.provideSelectOnMapMiddlewareDependencies. The
 * factory stores the module and eight providers, covering shared dependencies, a side-effect flow,
 * auth, location, saved addresses, receive method, user addresses and suggestions. It calls every
 * provider only when get() runs and passes the values through a static method that rejects a null
 * result. No bundle is cached, so repeated get() calls build new bundles unless the module itself
 * reuses them.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;
import com.torletor.platform.receivemethod.repository.AuthStatusRepository;
import com.torletor.platform.receivemethod.repository.LocationRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.receivemethod.repository.SuggestionsRepository;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds only the references passed to its constructor, so it is free of per-call state.
 */
public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory implements Factory<SelectOnMapMiddlewareSetCreator.Dependencies> {
  public final SelectOnMapModule.SelectOnMapInteractorModule module;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  /**
   * Mutable flow of SelectOnMapSideEffect handed into the bundle. Whether the bundle and other
   * consumers receive the same flow instance depends on the provider passed in, because this class
   * fetches a value on each get().
   */
  public final Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider;

  public final Provider<AuthStatusRepository> authStatusRepositoryProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  public final Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider;

  public final Provider<UserAddressRepository> userAddressRepositoryProvider;

  public final Provider<SuggestionsRepository> suggestionsRepositoryProvider;

  public SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SavedAddressDataSource> savedAddressDataSourceProvider,
      Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider,
      Provider<SuggestionsRepository> suggestionsRepositoryProvider) {
    // Plain assignments, so no repository or flow is created when the factory is built.
    this.module = module;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.authStatusRepositoryProvider = authStatusRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    this.receiveMethodRepositoryProvider = receiveMethodRepositoryProvider;
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
  }

  @Override
  public SelectOnMapMiddlewareSetCreator.Dependencies get() {
    // Arguments are evaluated left to right, so receiveMethodDependencies is resolved first and
    // suggestionsRepository last. An exception from any provider aborts the call before the module
    // sees the others.
    return provideSelectOnMapMiddlewareDependencies(module, receiveMethodDependenciesProvider.get(), sideEffectsFlowProvider.get(), authStatusRepositoryProvider.get(), locationRepositoryProvider.get(), savedAddressDataSourceProvider.get(), receiveMethodRepositoryProvider.get(), userAddressRepositoryProvider.get(), suggestionsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameter order, which must be kept when
   * wiring. Several arguments are repository providers whose mix-ups would show up only at run
   * time if their types happened to match.
   */
  public static SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory create(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<MutableSharedFlow<SelectOnMapSideEffect>> sideEffectsFlowProvider,
      Provider<AuthStatusRepository> authStatusRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SavedAddressDataSource> savedAddressDataSourceProvider,
      Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider,
      Provider<SuggestionsRepository> suggestionsRepositoryProvider) {
    return new SelectOnMapModule_SelectOnMapInteractorModule_ProvideSelectOnMapMiddlewareDependenciesFactory(module, receiveMethodDependenciesProvider, sideEffectsFlowProvider, authStatusRepositoryProvider, locationRepositoryProvider, savedAddressDataSourceProvider, receiveMethodRepositoryProvider, userAddressRepositoryProvider, suggestionsRepositoryProvider);
  }

  /**
   * Static path that takes resolved values instead of providers and needs no factory instance.
   * get() delegates here, so the null check below covers both uses.
   */
  public static SelectOnMapMiddlewareSetCreator.Dependencies provideSelectOnMapMiddlewareDependencies(
      SelectOnMapModule.SelectOnMapInteractorModule instance, ReceiveMethodDependencies receiveMethodDependencies,
      MutableSharedFlow<SelectOnMapSideEffect> sideEffectsFlow,
      AuthStatusRepository authStatusRepository, LocationRepository locationRepository,
      SavedAddressDataSource savedAddressDataSource,
      ReceiveMethodRepository receiveMethodRepository, UserAddressRepository userAddressRepository,
      SuggestionsRepository suggestionsRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // bundle never reaches the middleware.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectOnMapMiddlewareDependencies(receiveMethodDependencies, sideEffectsFlow, authStatusRepository, locationRepository, savedAddressDataSource, receiveMethodRepository, userAddressRepository, suggestionsRepository));
  }
}
