/*
 * Supplies the two cart-state repositories. Each method constructs a new implementation with no
 * arguments, so separate calls never share an instance.
 */
package ru.torletor.di.modules;

import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;

import ru.torletor.core.repository.CartModeRepositoryImpl;
import ru.torletor.core.repository.OnesAddedToCartRepositoryImpl;

public final class CartModeRepositoryModule {

    public final CartModeRepository provideCartModeRepository() {
        return new CartModeRepositoryImpl();
    }

    public final OnesAddedToCartRepository provideOnesAddedToCartRepository() {
        return new OnesAddedToCartRepositoryImpl();
    }

}
