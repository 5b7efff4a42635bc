/*
 * Declares the single call that injects dependencies into an EditBuyerNoteDialogFragment.
 */
package ru.torletor.lentochka.presentation.order.buyerNote.presentation;

public interface EditBuyerNoteDialogFragment_GeneratedInjector {
  void injectEditBuyerNoteDialogFragment(EditBuyerNoteDialogFragment editBuyerNoteDialogFragment);
}
