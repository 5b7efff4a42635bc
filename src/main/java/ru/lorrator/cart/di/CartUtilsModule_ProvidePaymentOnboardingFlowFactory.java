/*
 * Supplies a MutableSharedFlow of OnbordingContenState values taken from
 * CartUtilsModule.providePaymentOnboardingFlow. The factory has no dependencies and holds no
 * state.
 */
package ru.lorrator.cart.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.cart.presentation.OnbordingContenState;

public final class CartUtilsModule_ProvidePaymentOnboardingFlowFactory implements Factory<MutableSharedFlow<OnbordingContenState>> {
  @Override
  public MutableSharedFlow<OnbordingContenState> get() {
    return providePaymentOnboardingFlow();
  }

  public static MutableSharedFlow<OnbordingContenState> providePaymentOnboardingFlow() {
    // Nothing is cached here: every call asks the module again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CartUtilsModule.INSTANCE.providePaymentOnboardingFlow());
  }
}
