/*
 * Shows a Compose bottom-sheet dialog for a bad order review. In onCreate it reads the order id
 * and comment from the arguments that newInstance builds. It logs a review popup view once the
 * view exists. It offers a close action or a jump to the support chat that carries the comment.
 * The chat opens only when the host activity is a BaseActivity; otherwise the button just
 * dismisses the dialog.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.lentochka.activity.BaseActivity
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.core.utils.composeView
import ru.lorrator.core.view.compose.rateOrder.RateOrderBadReview
import ru.zenvano.android.utkonoid.R

@AndroidEntryPoint
class RateOrderBadReviewFragment : Hilt_RateOrderBadReviewFragment() {

    var orderId: String? = null
    var comment: String? = null

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        arguments?.let {
            // Keys absent from the bundle read as null, so a comment left out by newInstance
            // becomes null here.
            orderId = it.get(ORDER) as String?
            comment = it.get(COMMENT) as String?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = composeView {
        RateOrderBadReview(
            onCloseClick = {
                dismiss()
            },
            onButtonClick = {
                navigateToChat()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No view event is logged when the arguments held no order id; activeTips and type are
        // fixed values for this popup.
        orderId?.let {
            analytics.logViewReviewSuccessPopup(orderId = it, activeTips = "none", type = "bad_review")
        }
    }

    /**
     * Looked up on every access, so it is null when the fragment is detached or hosted by an
     * activity other than BaseActivity.
     */
    private val navigator: Navigator?
        get() = (activity as? BaseActivity)?.navigator

    private fun navigateToChat() {
        // The dialog closes before the chat opens; a missing comment is passed to the chat as an
        // empty string.
        dismiss()
        navigator?.openSupportChat(
            "feedback",
            getString(R.string.chat_support),
            comment.orEmpty()
        )
    }

    companion object {
        private const val ORDER = "order"
        private const val COMMENT = "comment"

        fun newInstance(orderId: String?, comment: String?): RateOrderBadReviewFragment {
            val fragment = RateOrderBadReviewFragment()
            fragment.arguments = Bundle().apply {
                putString(ORDER, orderId)
                // Empty comments are not stored, so onCreate reads them back as null rather than
                // "".
                comment?.takeIf(String::isNotEmpty)?.let {
                    putString(COMMENT, it)
                }
            }
            return fragment
        }
    }
}
