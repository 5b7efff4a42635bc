/*
 * Builds an Over18Confirmation from AppModule.INSTANCE, feeding it a CartItemModifyUseCase taken
 * from the provider.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.cart.domain.CartItemModifyUseCase;
import ru.lorrator.core.base.Over18Confirmation;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_Over18ConfirmationFactory implements Factory<Over18Confirmation> {
  private final Provider<CartItemModifyUseCase> cartItemModifyUseCaseProvider;

  public AppModule_Over18ConfirmationFactory(Provider<CartItemModifyUseCase> cartItemModifyUseCaseProvider) {
    this.cartItemModifyUseCaseProvider = cartItemModifyUseCaseProvider;
  }

  @Override
  public Over18Confirmation get() {
    // Nothing is cached: each get() takes a use case from the provider and calls the module again.
    return over18Confirmation(cartItemModifyUseCaseProvider.get());
  }

  /**
   * Same as the constructor. The provider is kept, not called, until get().
   */
  public static AppModule_Over18ConfirmationFactory create(Provider<CartItemModifyUseCase> cartItemModifyUseCaseProvider) {
    return new AppModule_Over18ConfirmationFactory(cartItemModifyUseCaseProvider);
  }

  public static Over18Confirmation over18Confirmation(CartItemModifyUseCase cartItemModifyUseCase) {
    // checkNotNullFromProvides throws NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.over18Confirmation(cartItemModifyUseCase));
  }
}
