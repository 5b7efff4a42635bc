/*
 * Builds the SearchAddressInteractor for Dagger from the nested ReceiveMethodInteractorModule and
 * four inputs: receive-method dependencies, search arguments, the suggestions repository and the
 * user address repository. Dagger constructs the factory through create, which keeps one provider
 * per input. get() resolves all four providers and hands their values to the static
 * providesInteractor, which calls the module and rejects a null result. The static method can also
 * be called directly when the four inputs are already at hand.
 */
package com.torletor.platform.receivemethod.di.search.address;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.SuggestionsRepository;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;
import com.torletor.platform.receivemethod.search.address.SearchAddressArguments;
import com.torletor.platform.receivemethod.search.address.SearchAddressInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory implements Factory<SearchAddressInteractor> {
  /**
   * The nested module whose providesInteractor does the construction; the same module instance is
   * used on every get() call.
   */
  public final SearchAddressModule.ReceiveMethodInteractorModule module;

  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<SearchAddressArguments> argumentsProvider;

  public final Provider<SuggestionsRepository> suggestionsRepositoryProvider;

  public final Provider<UserAddressRepository> userAddressRepositoryProvider;

  public SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory(
      SearchAddressModule.ReceiveMethodInteractorModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider,
      Provider<SearchAddressArguments> argumentsProvider,
      Provider<SuggestionsRepository> suggestionsRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    this.userAddressRepositoryProvider = userAddressRepositoryProvider;
  }

  @Override
  public SearchAddressInteractor get() {
    // Nothing is cached in this class: each get() asks all four providers again, in parameter
    // order, and then builds through the module once more.
    return providesInteractor(module, dependenciesProvider.get(), argumentsProvider.get(), suggestionsRepositoryProvider.get(), userAddressRepositoryProvider.get());
  }

  public static SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory create(
      SearchAddressModule.ReceiveMethodInteractorModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider,
      Provider<SearchAddressArguments> argumentsProvider,
      Provider<SuggestionsRepository> suggestionsRepositoryProvider,
      Provider<UserAddressRepository> userAddressRepositoryProvider) {
    return new SearchAddressModule_ReceiveMethodInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider, argumentsProvider, suggestionsRepositoryProvider, userAddressRepositoryProvider);
  }

  public static SearchAddressInteractor providesInteractor(
      SearchAddressModule.ReceiveMethodInteractorModule instance,
      ReceiveMethodDependencies dependencies, SearchAddressArguments arguments,
      SuggestionsRepository suggestionsRepository,
      UserAddressRepository userAddressRepository) {
    // If the module's providesInteractor returns null, checkNotNullFromProvides throws instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(dependencies, arguments, suggestionsRepository, userAddressRepository));
  }
}
