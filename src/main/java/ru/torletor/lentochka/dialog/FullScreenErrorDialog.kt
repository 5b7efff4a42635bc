/*
 * Shows a full-screen error with a title, a subtitle and one retry button drawn with Compose, then
 * forwards the button press to a listener and dismisses itself. The listener comes from
 * newInstance or, when that field is empty, from the hosting activity if the activity implements
 * the interface.
 */
package ru.torletor.lentochka.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.torletor.uikit.components.FullscreenError
import ru.torletor.lentochka.dialog.BaseDialog
import ru.lorrator.core.utils.composeView
import ru.zenvano.android.utkonoid.R

class FullScreenErrorDialog : BaseDialog() {

	private var onTryAgainClickListener: OnTryAgainClickListener? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = composeView {
			FullscreenError(
				modifier = Modifier.background(colorResource(id = R.color.content_background)),
				errorTitle = requireArguments().getString(ARGS_TITLE)!!,
				errorSubtitle = requireArguments().getString(ARGS_SUBTITLE)!!,
				buttonText = stringResource(id = R.string.update),
				isLoading = false,
				onClick = {
					(onTryAgainClickListener ?: activity as? OnTryAgainClickListener)?.onClick()
					dismiss()
				}
			)
		}

	/**
	 * Implemented either by the caller of newInstance or by the activity hosting the dialog.
	 */
	interface OnTryAgainClickListener {
		fun onClick()
	}

	companion object {
		private const val ARGS_TITLE = "title"
		private const val ARGS_SUBTITLE = "subtitle"

		fun newInstance(title: String, subtitle: String, onClickListener: OnTryAgainClickListener): DialogFragment {
			return FullScreenErrorDialog().apply {
				arguments = bundleOf(
					ARGS_TITLE to title,
					ARGS_SUBTITLE to subtitle
				)
				// The listener is a plain field and is not stored in the arguments bundle; a recreated
				// dialog has none and asks its activity instead.
				onTryAgainClickListener = onClickListener
			}
		}
	}
}
