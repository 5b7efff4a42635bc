/*
 * Shows a bottom sheet drawn with Compose, where the user picks one check from a list passed in
 * the arguments and then confirms it. newInstance puts the list into the arguments, and
 * onCreateView reads it back and hosts OpenCheckDialog in a ComposeView. OpenCheckDialog keeps the
 * chosen check as local state until the choose button passes it to onCheckSelected. The fragment
 * then posts that check to the parent fragment manager and closes. The close icon closes the sheet
 * without posting a result.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.Toggle

class SelectCheckDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is built from it later; setting it after
        // the dialog exists would not affect that dialog.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! makes a missing arguments entry crash at view creation, and the list is copied
        // into a read-only List before the composition captures it.
        val checks = requireArguments().getParcelableArrayList<Check>(CHECKS)!!.toList()
        return ComposeView(requireContext()).apply {
            setContent {
                LentaTheme {
                    // The chosen Check goes into the result bundle under the same string as the
                    // request key, "selected_check".
                    OpenCheckDialog(
                        checks = checks,
                        onCheckSelected = {// set fragment result to the same fragment that opened this one
                            parentFragmentManager.setFragmentResult(
                                REQUEST_CODE_CHECK_SELECTED,
                                bundleOf(REQUEST_CODE_CHECK_SELECTED to it)
                            )
                            dismiss()
                        },
                        onDismissClicked = {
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

/**
 * Holds no state except the current choice. The caller supplies the list and learns the outcome
 * only through the two callbacks, so taps on the toggles are not reported until the choice is
 * confirmed.
 */
@Composable
internal fun OpenCheckDialog(
    checks: List<Check>,
    onCheckSelected: (Check) -> Unit,
    onDismissClicked: () -> Unit,
) {

    // The choice starts at the first check, so the list must not be empty, because first() throws
    // on an empty list. Plain remember without a key keeps the choice across recompositions. It
    // resets to the first check if the composable leaves and re-enters the composition, and it
    // does not follow a new checks list.
    var selectedCheck by remember { mutableStateOf(checks.first()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                modifier = Modifier.clickable {
                    onDismissClicked()
                },
                painter = painterResource(id = R.drawable.ic_close_vector),
                contentDescription = stringResource(id = R.string.close),
            )
        }
        Text(
            stringResource(id = R.string.select_check),
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.W600
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // There is one toggle per check, and a toggle shows as selected when its check equals
        // selectedCheck. With distinct checks, tapping one moves the mark from the previous
        // toggle, so exactly one is marked.
        for (check in checks) {
            Toggle(
                isSelected = selectedCheck == check,
                title = check.title,
                onClick = {
                    selectedCheck = check
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Confirms whatever is selected at the moment, which is the first check if the user tapped
        // nothing.
        LentaActionButton(
            text = stringResource(id = R.string.choose),
            onClick = { onCheckSelected(selectedCheck) }
        )
    }
}
