/*
 * Declares one method that injects dependencies into a given AddressDeliveryDialogFragment.
 */
package ru.torletor.lentochka.presentation.selectAddress;

public interface AddressDeliveryDialogFragment_GeneratedInjector {
  void injectAddressDeliveryDialogFragment(AddressDeliveryDialogFragment addressDeliveryDialogFragment);
}
