/*
 * Supplies EditAddressInteractor instances to the Dagger graph, but the interactor is actually
 * built by EditAddressModule.EditAddressInteractorModule.providesInteractor. The constructor and
 * create only store the module and ten providers, and nothing is resolved at that point. Each
 * get() pulls one value from every provider and routes them through the static providesInteractor,
 * which calls the module and refuses a null result. The class keeps no result between calls, so
 * every get() reaches the module again, and any reuse of instances depends on the providers passed
 * in.
 */
package com.torletor.platform.receivemethod.di.editaddress;

import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressInteractor;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;
import com.torletor.platform.useraddress.data.UserAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state beyond the references given to its constructor, so one instance can serve
 * repeated get() calls.
 */
public final class EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory implements Factory<EditAddressInteractor> {
  /**
   * Module instance that does the real construction. It is only dereferenced inside
   * providesInteractor, so a null module fails with a NullPointerException at the first get(), not
   * when the factory is built.
   */
  public final EditAddressModule.EditAddressInteractorModule module;

  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<UserAddress> selectedAddressProvider;

  public final Provider<EditAddressDisplayMode> displayModeProvider;

  /**
   * Zone type is handed to the module as a plain String, with no parsing or validation here.
   */
  public final Provider<String> zoneTypeProvider;

  public final Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider;

  public final Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  public final Provider<ErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<AddressDetailsShownSource> sourceProvider;

  public EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory(
      EditAddressModule.EditAddressInteractorModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider,
      Provider<UserAddress> selectedAddressProvider,
      Provider<EditAddressDisplayMode> displayModeProvider,
      Provider<String> zoneTypeProvider,
      Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider,
      Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider,
      Provider<Router> routerProvider,
      Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider,
      Provider<ErrorTextFormatter> errorTextFormatterProvider,
      Provider<AddressDetailsShownSource> sourceProvider) {
    // Assignments only, with no null checks and no calls to any provider, so building the factory
    // never triggers construction of the dependencies.
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.selectedAddressProvider = selectedAddressProvider;
    this.displayModeProvider = displayModeProvider;
    this.zoneTypeProvider = zoneTypeProvider;
    this.receiveMethodRepositoryProvider = receiveMethodRepositoryProvider;
    this.addressesListHasBeenModifiedRepositoryProvider = addressesListHasBeenModifiedRepositoryProvider;
    this.routerProvider = routerProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public EditAddressInteractor get() {
    // Java evaluates arguments left to right, so the providers are asked in the written order,
    // from dependencies through source. If one throws, the later providers and the module are
    // never reached. Each call asks every provider afresh.
    return providesInteractor(module, dependenciesProvider.get(), selectedAddressProvider.get(), displayModeProvider.get(), zoneTypeProvider.get(), receiveMethodRepositoryProvider.get(), addressesListHasBeenModifiedRepositoryProvider.get(), routerProvider.get(), receiveMethodAnalyticsProvider.get(), errorTextFormatterProvider.get(), sourceProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same argument order. Swapping two providers of
   * the same type, such as any two with matching generics, would compile but pass the wrong value.
   */
  public static EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory create(
      EditAddressModule.EditAddressInteractorModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider,
      Provider<UserAddress> selectedAddressProvider,
      Provider<EditAddressDisplayMode> displayModeProvider,
      Provider<String> zoneTypeProvider,
      Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider,
      Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider,
      Provider<Router> routerProvider,
      Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider,
      Provider<ErrorTextFormatter> errorTextFormatterProvider,
      Provider<AddressDetailsShownSource> sourceProvider) {
    return new EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider, selectedAddressProvider, displayModeProvider, zoneTypeProvider, receiveMethodRepositoryProvider, addressesListHasBeenModifiedRepositoryProvider, routerProvider, receiveMethodAnalyticsProvider, errorTextFormatterProvider, sourceProvider);
  }

  /**
   * Static path that needs no factory instance and takes already-resolved values instead of
   * providers. get() funnels through it, so the null check below applies on both paths.
   */
  public static EditAddressInteractor providesInteractor(
      EditAddressModule.EditAddressInteractorModule instance,
      ReceiveMethodDependencies dependencies, UserAddress selectedAddress,
      EditAddressDisplayMode displayMode, String zoneType,
      ReceiveMethodRepository receiveMethodRepository,
      AddressesListHasBeenModifiedRepository addressesListHasBeenModifiedRepository, Router router,
      ReceiveMethodAnalytics receiveMethodAnalytics, ErrorTextFormatter errorTextFormatter,
      AddressDetailsShownSource source) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get() never see a null interactor. A non-null result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(dependencies, selectedAddress, displayMode, zoneType, receiveMethodRepository, addressesListHasBeenModifiedRepository, router, receiveMethodAnalytics, errorTextFormatter, source));
  }
}
