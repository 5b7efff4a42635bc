/*
 * Builds the CartUtils instance from an Android Context, a NetworkStorageApi, a CartRepository
 * provider and a coroutine scope. Construction itself is left to CartUtilsModule, and the result
 * is checked for null.
 */
package ru.lorrator.cart.di;

import android.content.Context;

import com.torletor.platform.cart.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.lorrator.cart.CartUtils;
import ru.lorrator.storage.NetworkStorageApi;

public final class CartUtilsModule_CartUtilsImpl$cart_releaseFactory implements Factory<CartUtils> {
  private final Provider<Context> contextProvider;
  private final Provider<NetworkStorageApi> storageApiProvider;
  /**
   * This CartRepository is imported from a different package than the one built by
   * CartModule_ProvideFaqRepositoryFactory, so the two are distinct types.
   */
  private final Provider<CartRepository> carRepositoryProvider;
  private final Provider<CoroutineScope> appScopeProvider;

  public CartUtilsModule_CartUtilsImpl$cart_releaseFactory(Provider<Context> contextProvider,
      Provider<NetworkStorageApi> storageApiProvider, Provider<CartRepository> carRepositoryProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.contextProvider = contextProvider;
    this.storageApiProvider = storageApiProvider;
    this.carRepositoryProvider = carRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public CartUtils get() {
    // Context, storage API and scope are resolved on each call, but the repository provider is
    // passed on unresolved. Resolving the repository is left to the code that receives it.
    return cartUtilsImpl$cart_release(contextProvider.get(), storageApiProvider.get(), carRepositoryProvider, appScopeProvider.get());
  }

  public static CartUtils cartUtilsImpl$cart_release(Context context, NetworkStorageApi storageApi,
      Provider<CartRepository> carRepositoryProvider, CoroutineScope appScope) {
    return Preconditions.checkNotNullFromProvides(CartUtilsModule.INSTANCE.cartUtilsImpl$cart_release(context, storageApi, carRepositoryProvider, appScope));
  }
}
