/*
 * Shows one loyalty card's number and a barcode image under a toolbar with a close button.
 * newInstance stores the LoyaltyProgram in the fragment arguments, and onViewCreated reads it back
 * under the same key. The fragment therefore has to be created through newInstance, or the
 * argument lookup fails.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_card

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.lorrator.entity.pojo.LoyaltyProgram
import ru.zenvano.android.utkonoid.R

class LoyaltyCardFragment : Fragment(R.layout.fragment_loyalty_card) {

    companion object {

        /**
         * The single key used both to store and to read the card in the arguments bundle.
         */
        private const val LOYALTY_CARD_PARAM = "loyalty_card"
        fun newInstance(loyaltyProgram: LoyaltyProgram): LoyaltyCardFragment {
            val fragment = LoyaltyCardFragment()
            fragment.arguments = bundleOf(LOYALTY_CARD_PARAM to loyaltyProgram)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loyaltyCard =
            requireArguments().getSerializable(LOYALTY_CARD_PARAM) as LoyaltyProgram
        view.findViewById<AppCompatTextView>(R.id.toolbar_title)!!.text =
            getString(R.string.card_number_one)
        // The close button's id comes from the inappstory SDK's resource class, and a click goes
        // through the activity's normal back handling.
        view.findViewById<View>(com.inappstory.sdk.R.id.closeButton)!!.setOnClickListener {
            requireActivity().onBackPressed()
        }
        view.findViewById<AppCompatTextView>(R.id.card_number)!!.text =
            loyaltyCard.cardNumber
        // The barcode is a fixed drawable and does not depend on cardNumber.
        view.findViewById<AppCompatImageView>(R.id.barcode)!!.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.barcode_stub
            )
        )
    }
}
