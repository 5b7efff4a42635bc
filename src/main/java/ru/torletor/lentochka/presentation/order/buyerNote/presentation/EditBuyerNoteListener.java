/*
 * Callbacks that report a dismiss, a save and each new note text to a listener.
 */
package ru.torletor.lentochka.presentation.order.buyerNote.presentation;

public interface EditBuyerNoteListener {
    void onDismissClicked();

    void onSaveClicked();

    void onNoteChanged(String note);
}
