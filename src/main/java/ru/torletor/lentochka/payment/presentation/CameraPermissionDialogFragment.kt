/*
 * Bottom-sheet dialog explaining that camera access is needed to scan a card, with an action that
 * opens the app's system settings. The style is set in onCreate, and the Compose content is
 * returned from onCreateView.
 */
package ru.torletor.lentochka.payment.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.utils.openAppSystemSettings
import ru.lorrator.core.view.compose.BottomSheetAlertDialog
import ru.zenvano.android.utkonoid.R

/**
 * Диалоговое окно запроса на разрешение доступа к камере.
 */
class CameraPermissionDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because a dialog style must be applied before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return composeView {
            // All three actions close the sheet. The positive one first opens system settings, a
            // step skipped when the fragment has no context.
            BottomSheetAlertDialog(
                titleStringRes = R.string.card_scan,
                textStringRes = R.string.camera_permission_message,
                positiveButtonStringRes = R.string.go_to_setting,
                negativeButtonStringRes = R.string.not_now,
                onCloseClick = { dismiss() },
                onPositiveClick = {
                    context?.openAppSystemSettings()
                    dismiss()
                },
                onNegativeClick = {
                    dismiss()
                }
            )
        }
    }

    companion object {
        /**
         * Takes no arguments, so nothing is placed in the fragment's arguments bundle.
         */
        fun newInstance() = CameraPermissionDialogFragment()
    }
}
