/*
 * Produces the EnterSmsViewModel by collecting auth dependencies, the EnterSmsInteractor, the
 * router and an SmsUserConsentDetector from their providers and passing them to the nested
 * module's provideViewModel. The four providers are stored at construction and resolved only when
 * get runs, once per call. A failure in any of them therefore appears at get, not at create. A
 * null view model from the module is rejected with NullPointerException.
 */
package com.torletor.platform.auth.di.sms;

import com.lansatec.core.smsretriever.SmsUserConsentDetector;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.sms.EnterSmsInteractor;
import com.torletor.platform.auth.sms.EnterSmsViewModel;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterSmsModule_EnterSmsInteractorModule_ProvideViewModelFactory implements Factory<EnterSmsViewModel> {
  public final EnterSmsModule.EnterSmsInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  /**
   * The view model receives the interactor as a finished object, and whatever instance this
   * provider returns is the one it gets; this class never constructs an interactor itself.
   */
  public final Provider<EnterSmsInteractor> interactorProvider;

  public final Provider<Router> routerProvider;

  public final Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider;

  public EnterSmsModule_EnterSmsInteractorModule_ProvideViewModelFactory(
      EnterSmsModule.EnterSmsInteractorModule module, Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterSmsInteractor> interactorProvider, Provider<Router> routerProvider,
      Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.smsUserConsentDetectorProvider = smsUserConsentDetectorProvider;
  }

  @Override
  public EnterSmsViewModel get() {
    // Argument order follows provideViewModel's parameter list, and providers are resolved left to
    // right. Every call builds from freshly resolved inputs.
    return provideViewModel(module, authDependenciesProvider.get(), interactorProvider.get(), routerProvider.get(), smsUserConsentDetectorProvider.get());
  }

  public static EnterSmsModule_EnterSmsInteractorModule_ProvideViewModelFactory create(
      EnterSmsModule.EnterSmsInteractorModule module, Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterSmsInteractor> interactorProvider, Provider<Router> routerProvider,
      Provider<SmsUserConsentDetector> smsUserConsentDetectorProvider) {
    return new EnterSmsModule_EnterSmsInteractorModule_ProvideViewModelFactory(module, authDependenciesProvider, interactorProvider, routerProvider, smsUserConsentDetectorProvider);
  }

  public static EnterSmsViewModel provideViewModel(EnterSmsModule.EnterSmsInteractorModule instance,
      AuthDependencies authDependencies, EnterSmsInteractor interactor, Router router,
      SmsUserConsentDetector smsUserConsentDetector) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(authDependencies, interactor, router, smsUserConsentDetector));
  }
}
