package ru.torletor.lentochka.presentation.shoppingcart

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.zenvano.android.utkonoid.R

/**
 * Tells that demand is high now, so delivery may take longer; closed with OK.
 */
class IncreasedDemandDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.increased_demand_title)
            .setMessage(R.string.increased_demand_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = IncreasedDemandDialogFragment()
    }
}
