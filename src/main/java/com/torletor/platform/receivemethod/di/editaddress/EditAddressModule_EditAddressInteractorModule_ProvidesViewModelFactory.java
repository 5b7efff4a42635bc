/*
 * Supplies EditAddressViewModel instances by delegating to
 * EditAddressModule.EditAddressInteractorModule.providesViewModel. It stores the module and eight
 * providers, and resolves them only when get() runs. The resolved values then go through the
 * static providesViewModel, which rejects a null result from the module. The interactor is one of
 * those providers, so building a view model first triggers whatever binding supplies
 * EditAddressInteractor. No view model is cached here.
 */
package com.torletor.platform.receivemethod.di.editaddress;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressInteractor;
import com.torletor.platform.receivemethod.editaddress.EditAddressViewModel;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.useraddress.data.UserAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory implements Factory<EditAddressViewModel> {
  public final EditAddressModule.EditAddressInteractorModule module;

  /**
   * The interactor comes through a Provider, so its binding runs on every get(). Whether the view
   * model shares an interactor with other consumers depends on how that provider is scoped, not on
   * this class.
   */
  public final Provider<EditAddressInteractor> interactorProvider;

  public final Provider<UserAddress> selectedAddressProvider;

  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<Router> routerProvider;

  public final Provider<EditAddressDisplayMode> displayModeProvider;

  public final Provider<AddressDetailsShownSource> sourceProvider;

  public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  /**
   * Typed ReceiveMethodErrorTextFormatter, a different binding from the ErrorTextFormatter that
   * the interactor factory in this package takes.
   */
  public final Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider;

  public EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory(
      EditAddressModule.EditAddressInteractorModule module,
      Provider<EditAddressInteractor> interactorProvider,
      Provider<UserAddress> selectedAddressProvider,
      Provider<ReceiveMethodDependencies> dependenciesProvider, Provider<Router> routerProvider,
      Provider<EditAddressDisplayMode> displayModeProvider,
      Provider<AddressDetailsShownSource> sourceProvider,
      Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider,
      Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider) {
    // Stores references only. No provider is called until get().
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.selectedAddressProvider = selectedAddressProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
    this.displayModeProvider = displayModeProvider;
    this.sourceProvider = sourceProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.receiveMethodErrorTextFormatterProvider = receiveMethodErrorTextFormatterProvider;
  }

  @Override
  public EditAddressViewModel get() {
    // interactorProvider is the first argument, so the interactor and its own dependency chain are
    // built before the other seven values are requested. If it throws, the rest are never asked.
    return providesViewModel(module, interactorProvider.get(), selectedAddressProvider.get(), dependenciesProvider.get(), routerProvider.get(), displayModeProvider.get(), sourceProvider.get(), receiveMethodAnalyticsProvider.get(), receiveMethodErrorTextFormatterProvider.get());
  }

  /**
   * Static equivalent of the constructor. Argument order must match the constructor, because
   * several parameters are providers of distinct but easily confused types.
   */
  public static EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory create(
      EditAddressModule.EditAddressInteractorModule module,
      Provider<EditAddressInteractor> interactorProvider,
      Provider<UserAddress> selectedAddressProvider,
      Provider<ReceiveMethodDependencies> dependenciesProvider, Provider<Router> routerProvider,
      Provider<EditAddressDisplayMode> displayModeProvider,
      Provider<AddressDetailsShownSource> sourceProvider,
      Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider,
      Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider) {
    return new EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory(module, interactorProvider, selectedAddressProvider, dependenciesProvider, routerProvider, displayModeProvider, sourceProvider, receiveMethodAnalyticsProvider, receiveMethodErrorTextFormatterProvider);
  }

  /**
   * Usable without a factory instance when all values are already resolved. get() also ends here,
   * so both paths share the null check.
   */
  public static EditAddressViewModel providesViewModel(
      EditAddressModule.EditAddressInteractorModule instance, EditAddressInteractor interactor,
      UserAddress selectedAddress, ReceiveMethodDependencies dependencies, Router router,
      EditAddressDisplayMode displayMode, AddressDetailsShownSource source,
      ReceiveMethodAnalytics receiveMethodAnalytics,
      ReceiveMethodErrorTextFormatter receiveMethodErrorTextFormatter) {
    // A null from the module raises NullPointerException here, so get() either returns a non-null
    // view model or throws.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, selectedAddress, dependencies, router, displayMode, source, receiveMethodAnalytics, receiveMethodErrorTextFormatter));
  }
}
