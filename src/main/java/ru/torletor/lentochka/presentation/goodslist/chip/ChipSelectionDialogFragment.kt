/*
 * Shows a bottom-style dialog with a list of chips drawn in Compose. newInstance fills in the chip
 * list and the error text before the view exists, and a caller registers a listener through
 * setCallback. Tapping a chip sends its position to that listener and then closes the dialog. The
 * close button only closes it.
 */
package ru.torletor.lentochka.presentation.goodslist.chip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.LentaTheme
import ru.lorrator.core.view.compose.chips.Chip
import ru.lorrator.core.view.compose.chips.ChipItemsViewState
import ru.lorrator.core.view.compose.chips.ChipSelectionViewWithClose
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class ChipSelectionDialogFragment : Hilt_ChipSelectionDialogFragment() {

    private val chipViewModel by viewModels<ChipSelectionViewModel>()
    /**
     * Stays null until setCallback runs; while it is null, a chip tap still dismisses the dialog
     * but reports nothing.
     */
    private var callback : ChipSelectionCallback? = null

    var itemChips: List<Chip> = arrayListOf()
    var chipsErrorMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = composeView {
        LentaTheme {
            ChipSelectionViewWithClose(
                state = ChipItemsViewState(itemChips, chipsErrorMessage),
                onCloseClick = ::dismiss,
                onChipClick = { position ->
                    callback?.onItemClick(position)
                    dismiss()
                }
            )
        }
    }

    fun setCallback(callback: ChipSelectionCallback){
        this@ChipSelectionDialogFragment.callback = callback
    }

    interface ChipSelectionCallback{
        fun onItemClick(itemPosition: Int)
    }

    companion object {
        fun newInstance(itemChips: List<Chip>, chipsErrorMessage: String): ChipSelectionDialogFragment {
            return ChipSelectionDialogFragment().apply {
                this.itemChips = itemChips
                this.chipsErrorMessage = chipsErrorMessage
            }
        }
    }
}
