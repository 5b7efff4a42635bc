/*
 * Declares the method through which dependencies are injected into an SDKPaymentFragment instance.
 */
package ru.torletor.lentochka.payment.presentation;

public interface SDKPaymentFragment_GeneratedInjector {
  void injectSDKPaymentFragment(SDKPaymentFragment fragment);
}
