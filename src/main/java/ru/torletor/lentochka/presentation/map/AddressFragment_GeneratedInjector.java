/*
 * Declares the single call that injects dependencies into an AddressFragment.
 */
package ru.torletor.lentochka.presentation.map;

public interface AddressFragment_GeneratedInjector {
  void injectAddressFragment(AddressFragment addressFragment);
}
