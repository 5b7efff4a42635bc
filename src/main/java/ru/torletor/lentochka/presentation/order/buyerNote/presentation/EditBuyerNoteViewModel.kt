package ru.torletor.lentochka.presentation.order.buyerNote.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** Holds the buyer's note while the dialog is open, so it survives recreation and recomposes the field. */
class EditBuyerNoteViewModel : ViewModel() {
    val note = mutableStateOf("")
}
