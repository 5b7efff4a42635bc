/*
 * Declares the single call that injects dependencies into an AddressDetailDialogFragment.
 */
package ru.torletor.lentochka.presentation.map;

public interface AddressDetailDialogFragment_GeneratedInjector {
  void injectAddressDetailDialogFragment(AddressDetailDialogFragment addressDetailDialogFragment);
}
