/*
 * Builds MyAddressesInteractor on request. get pulls the arguments, two ReceiveMethodDependencies
 * values, the receive-method repository, the modified-list repository and a router from their
 * providers, then passes them with the stored module to the module's providesInteractor. The
 * static create builds the factory from providers, and the static providesInteractor runs the
 * module call on values already resolved, failing on a null result. The factory holds no state
 * beyond its final references, so every get repeats the full lookup.
 */
package com.torletor.platform.receivemethod.di.myaddresses;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesInteractor;
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory implements Factory<MyAddressesInteractor> {
  public final MyAddressesModule.MyAddressesInteractorModule module;

  public final Provider<MyAddressesArguments> argumentsProvider;

  /**
   * Same type as receiveMethodDependenciesProvider below, so the two are told apart only by
   * position; swapping them in create or the constructor still compiles but feeds each value to
   * the other parameter.
   */
  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public final Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider;

  /**
   * Passed through to the interactor unchanged; this factory neither reads nor modifies the
   * repository.
   */
  public final Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider;

  public final Provider<Router> routerProvider;

  public MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory(
      MyAddressesModule.MyAddressesInteractorModule module,
      Provider<MyAddressesArguments> argumentsProvider,
      Provider<ReceiveMethodDependencies> dependenciesProvider,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider,
      Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.receiveMethodRepositoryProvider = receiveMethodRepositoryProvider;
    this.addressesListHasBeenModifiedRepositoryProvider = addressesListHasBeenModifiedRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MyAddressesInteractor get() {
    // The second and third arguments are both ReceiveMethodDependencies, so this order must match
    // the module signature exactly; each provider is invoked afresh on every call.
    return providesInteractor(module, argumentsProvider.get(), dependenciesProvider.get(), receiveMethodDependenciesProvider.get(), receiveMethodRepositoryProvider.get(), addressesListHasBeenModifiedRepositoryProvider.get(), routerProvider.get());
  }

  public static MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory create(
      MyAddressesModule.MyAddressesInteractorModule module,
      Provider<MyAddressesArguments> argumentsProvider,
      Provider<ReceiveMethodDependencies> dependenciesProvider,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider,
      Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider,
      Provider<Router> routerProvider) {
    return new MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, dependenciesProvider, receiveMethodDependenciesProvider, receiveMethodRepositoryProvider, addressesListHasBeenModifiedRepositoryProvider, routerProvider);
  }

  public static MyAddressesInteractor providesInteractor(
      MyAddressesModule.MyAddressesInteractorModule instance,
      MyAddressesArguments arguments, ReceiveMethodDependencies dependencies,
      ReceiveMethodDependencies receiveMethodDependencies,
      ReceiveMethodRepository receiveMethodRepository,
      AddressesListHasBeenModifiedRepository addressesListHasBeenModifiedRepository,
      Router router) {
    // A null from the module raises NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(arguments, dependencies, receiveMethodDependencies, receiveMethodRepository, addressesListHasBeenModifiedRepository, router));
  }
}
