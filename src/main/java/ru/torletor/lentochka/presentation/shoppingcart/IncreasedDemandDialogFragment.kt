/*
 * A bottom sheet in the bottom dialog theme, drawn with Compose. A rounded header carries the
 * increased-demand title and a close button that dismisses the sheet. Under it is one text padded
 * by 16 dp. With no arguments or state, the sheet looks the same every time it opens.
 */
package ru.torletor.lentochka.presentation.shoppingcart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.BottomSheetRoundedHeaderView
import ru.zenvano.android.utkonoid.R

/**
 * Explains to the cart and checkout why delivery costs more while demand is increased.
 */
class IncreasedDemandDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this runs in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return composeView {
            BottomSheetRoundedHeaderView(
                titleStringRes = R.string.increased_demand_title,
                onCloseClick = { dismiss() }
            ) {
                Text(
                    text = stringResource(R.string.increased_demand_text),
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    companion object {
        fun newInstance() = IncreasedDemandDialogFragment()
    }
}
