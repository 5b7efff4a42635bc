/*
 * Shows a bottom sheet that asks why a banner was closed. Each of the three reason buttons reports
 * its choice to listener and then dismisses the sheet. The close button dismisses without calling
 * back. The caller sets listener after newInstance; while listener is null, the buttons only
 * dismiss.
 */
package ru.torletor.lentochka.presentation.mainpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.lorrator.core.dialog.BannerCloseReasonDialogListener
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentDialogBannerCloseReasonBinding

class BannerCloseReasonDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until onCreateView inflates the layout; reading binding before then throws.
     */
    private var _binding: FragmentDialogBannerCloseReasonBinding? = null

    private val binding: FragmentDialogBannerCloseReasonBinding get() = _binding!!

    var listener: BannerCloseReasonDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the sheet uses this theme.
        setStyle(STYLE_NORMAL, R.style.InfoBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         _binding = FragmentDialogBannerCloseReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            used.setOnClickListener {
                // The listener is called before dismiss, so it receives the reason while the
                // fragment is still shown.
                listener?.onUsedClick()
                dismiss()
            }
            notInterested.setOnClickListener {
                listener?.onNotInterestedClick()
                dismiss()
            }
            obsessive.setOnClickListener {
                listener?.onObsessiveClick()
                dismiss()
            }
            close.setOnClickListener { dismiss() }
        }
    }

    companion object {

        fun newInstance() = BannerCloseReasonDialogFragment()
    }
}
