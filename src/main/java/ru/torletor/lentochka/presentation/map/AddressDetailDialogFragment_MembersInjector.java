/*
 * Fills three fields of an AddressDetailDialogFragment, analytics and two address flows, from
 * providers captured in the constructor. injectMembers pulls one value from each provider per
 * call, in the order analytics, selected-address flow, saved-address flow. It passes each value to
 * a static setter that assigns the field directly. The setters can also be called on their own to
 * set one field without touching the others.
 */
package ru.torletor.lentochka.presentation.map;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.entity.pojo.UserAddress;

public final class AddressDetailDialogFragment_MembersInjector implements MembersInjector<AddressDetailDialogFragment> {
  private final Provider<Analytics> analyticsProvider;

  /**
   * Yields the state flow that carries the currently selected UserAddress. The provider below
   * yields a shared flow of address lists instead.
   */
  private final Provider<MutableStateFlow<UserAddress>> selectedUserAddressFlowProvider;

  private final Provider<MutableSharedFlow<List<UserAddress>>> savedUserAddressFlowProvider;

  public AddressDetailDialogFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<MutableStateFlow<UserAddress>> selectedUserAddressFlowProvider,
      Provider<MutableSharedFlow<List<UserAddress>>> savedUserAddressFlowProvider) {
    this.analyticsProvider = analyticsProvider;
    this.selectedUserAddressFlowProvider = selectedUserAddressFlowProvider;
    this.savedUserAddressFlowProvider = savedUserAddressFlowProvider;
  }

  @Override
  public void injectMembers(AddressDetailDialogFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectSelectedUserAddressFlow(instance, selectedUserAddressFlowProvider.get());
    injectSavedUserAddressFlow(instance, savedUserAddressFlowProvider.get());
  }

  public static void injectAnalytics(AddressDetailDialogFragment instance, Analytics analytics) {
    // This is a plain field assignment, so the target field must not be private, and a null value
    // is stored as is.
    instance.analytics = analytics;
  }

  public static void injectSelectedUserAddressFlow(AddressDetailDialogFragment instance,
      MutableStateFlow<UserAddress> selectedUserAddressFlow) {
    instance.selectedUserAddressFlow = selectedUserAddressFlow;
  }

  public static void injectSavedUserAddressFlow(AddressDetailDialogFragment instance,
      MutableSharedFlow<List<UserAddress>> savedUserAddressFlow) {
    instance.savedUserAddressFlow = savedUserAddressFlow;
  }
}
