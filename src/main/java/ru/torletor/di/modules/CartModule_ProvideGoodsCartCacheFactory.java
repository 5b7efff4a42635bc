/*
 * Produces the CartCache from a no-argument module method. The stamps repository and
 * last-good-count checker factories each take a CartCache as input.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.CartCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartModule_ProvideGoodsCartCacheFactory implements Factory<CartCache> {
  private final CartModule module;

  public CartModule_ProvideGoodsCartCacheFactory(CartModule module) {
    this.module = module;
  }

  @Override
  public CartCache get() {
    return provideGoodsCartCache(module);
  }

  public static CartModule_ProvideGoodsCartCacheFactory create(CartModule module) {
    return new CartModule_ProvideGoodsCartCacheFactory(module);
  }

  /**
   * A null from the module is rejected with NullPointerException.
   */
  public static CartCache provideGoodsCartCache(CartModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsCartCache());
  }
}
