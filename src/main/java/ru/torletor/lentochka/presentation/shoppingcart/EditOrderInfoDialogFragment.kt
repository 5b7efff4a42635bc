package ru.torletor.lentochka.presentation.shoppingcart

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.zenvano.android.utkonoid.R

/**
 * Explains how a placed order is edited in the cart; closed with OK.
 */
class EditOrderInfoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit_order_about)
            .setMessage(R.string.edit_order_info_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = EditOrderInfoDialogFragment()
    }
}
