/*
 * Shows a loyalty onboarding bottom sheet with its own theme and two actions. Close only dismisses
 * the sheet, while the choose-categories button dismisses it and then notifies the listener set
 * through setCallback.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.zenvano.android.utkonoid.R

class LoyaltyOnboardingDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null unless setCallback is called on this instance; the safe call below then only
     * dismisses.
     */
    private var callback: OnButtonsCLickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.InfoBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_loyalty_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no view with this id.
        view.findViewById<ImageView>(R.id.close)!!.setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.chooseCategories)!!.setOnClickListener {
            dismiss()
            callback?.onChooseCategoriesClick()
        }
    }

    fun setCallback(callback: OnButtonsCLickListener) {
        this.callback = callback
    }

    interface OnButtonsCLickListener {
        fun onChooseCategoriesClick()
    }

    companion object {
        fun newInstance(): LoyaltyOnboardingDialogFragment = LoyaltyOnboardingDialogFragment()
    }
}
