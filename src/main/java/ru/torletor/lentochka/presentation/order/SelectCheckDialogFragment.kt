package ru.torletor.lentochka.presentation.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torletor.lentochka.presentation.order.orderDetails.presentation.Check
import ru.lorrator.core.view.compose.LentaTheme
import ru.zenvano.android.utkonoid.R

class SelectCheckDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom sheet picks up
        // BottomDialogTheme.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The checks argument is required. A fragment not built through newInstance throws here
        // instead of showing an empty list.
        val checks = requireArguments().getParcelableArrayList<Check>(CHECKS)!!.toList()
        return ComposeView(requireContext()).apply {
            setContent {
                LentaTheme {
                    OpenCheckDialog(
                        checks = checks,
                        checkSelected = {// set fragment result to the same fragment that opened this one
                            parentFragmentManager.setFragmentResult(
                                REQUEST_CODE_CHECK_SELECTED,
                                bundleOf(REQUEST_CODE_CHECK_SELECTED to it)
                            )
                            dismiss()
                        },
                        closeSelected = {
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    companion object {
        private const val CHECKS = "checks"
        private const val REQUEST_CODE_CHECK_SELECTED = "selected_check"

        /**
         * This is the only place that sets the checks argument that onCreateView depends on.
         */
        fun newInstance(
            checks: List<Check>,
        ): BottomSheetDialogFragment =
            SelectCheckDialogFragment().apply {
                arguments = bundleOf(
                    CHECKS to checks,
                )
            }
    }
}
