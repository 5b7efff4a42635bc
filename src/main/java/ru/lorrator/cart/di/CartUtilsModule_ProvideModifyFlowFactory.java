/*
 * Supplies a MutableSharedFlow of UseCaseResult<CartList> values taken from
 * CartUtilsModule.provideModifyFlow. The factory has no dependencies and holds no state.
 */
package ru.lorrator.cart.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.core.domain.UseCaseResult;
import ru.lorrator.entity.pojo.CartList;

public final class CartUtilsModule_ProvideModifyFlowFactory implements Factory<MutableSharedFlow<UseCaseResult<CartList>>> {
  @Override
  public MutableSharedFlow<UseCaseResult<CartList>> get() {
    return provideModifyFlow();
  }

  public static MutableSharedFlow<UseCaseResult<CartList>> provideModifyFlow() {
    // Nothing is cached here: every call asks the module again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CartUtilsModule.INSTANCE.provideModifyFlow());
  }
}
