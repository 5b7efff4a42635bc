package ru.torletor.lentochka.presentation.shoppingcart

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.zenvano.android.utkonoid.R

/**
 * Tells the user that delivery is under increased demand. Shown from the cart and the checkout.
 */
class IncreasedDemandDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.increased_demand_title)
            .setMessage(R.string.increased_demand_info)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = IncreasedDemandDialogFragment()
    }
}
