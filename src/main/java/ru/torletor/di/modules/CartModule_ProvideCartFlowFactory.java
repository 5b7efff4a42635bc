/*
 * Exposes the cart module's MutableSharedFlow of GoodsOperationResult as a Factory. The element
 * type is the one the cart repository factory requests for its goods-operation flow. Each get()
 * calls the module method again.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.GoodsOperationResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CartModule_ProvideCartFlowFactory implements Factory<MutableSharedFlow<GoodsOperationResult>> {
  private final CartModule module;

  public CartModule_ProvideCartFlowFactory(CartModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<GoodsOperationResult> get() {
    return provideCartFlow(module);
  }

  /**
   * The null check throws NullPointerException if the module returns no flow.
   */
  public static MutableSharedFlow<GoodsOperationResult> provideCartFlow(CartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartFlow());
  }

  public static CartModule_ProvideCartFlowFactory create(CartModule module) {
    return new CartModule_ProvideCartFlowFactory(module);
  }
}
