/*
 * Declares the method a component uses to inject a ShoppingCartFragment.
 */
package ru.lorrator.cart.presentation;

public interface ShoppingCartFragment_GeneratedInjector {
  void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment);
}
