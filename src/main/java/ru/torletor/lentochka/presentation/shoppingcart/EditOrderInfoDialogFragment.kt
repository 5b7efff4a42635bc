/*
 * A bottom sheet in the bottom dialog theme whose whole view is Compose. A rounded header shows
 * the edit-limits title and a close button that dismisses the sheet. Below it is one text, padded
 * by 16 dp, about the time limits for changing the order. It takes no arguments, so newInstance
 * just calls the constructor.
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
 * Tells the cart, while an order is being edited, until when and within which limits it can change.
 */
class EditOrderInfoDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the bottom dialog theme applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return composeView {
            BottomSheetRoundedHeaderView(
                titleStringRes = R.string.cart_order_edit_limits_title,
                onCloseClick = { dismiss() }
            ) {
                Text(
                    text = stringResource(R.string.cart_order_edit_limits_time_desc),
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    companion object {
        /**
         * There are no arguments to put in a bundle.
         */
        fun newInstance() = EditOrderInfoDialogFragment()
    }
}
