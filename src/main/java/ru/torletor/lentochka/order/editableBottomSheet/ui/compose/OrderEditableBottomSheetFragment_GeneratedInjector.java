/*
 * Declares one method that injects dependencies into an OrderEditableBottomSheetFragment instance.
 */
package ru.torletor.lentochka.order.editableBottomSheet.ui.compose;

public interface OrderEditableBottomSheetFragment_GeneratedInjector {
  void injectOrderEditableBottomSheetFragment(
      OrderEditableBottomSheetFragment orderEditableBottomSheetFragment);
}
