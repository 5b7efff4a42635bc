/*
 * Shows a rating dialog for a delivered order in which a star rating reveals a feedback section
 * and sends the rating with a comment. The order, the user-start flag and the initial rating come
 * from the arguments, or from saved state after recreation. The user-start flag sets the sheet
 * height, whether the toolbar shows and whether the close card shows. Picking stars calls
 * startAnimate, which swaps the header text and expands the sheet. Sending disables the inputs and
 * calls the view model, and its result event picks the follow-up dialog by rating.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

import dagger.hilt.android.AndroidEntryPoint

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import javax.inject.Inject

import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.adapter.UserFeedbackSelectionAdapter
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.dialog.RateAppDialogFragment
import ru.torletor.lentochka.presentation.order.rateOrder.ui.analytics.AnalyticsRateOrder
import ru.lorrator.core.utils.disable
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.getScreenHeight
import ru.lorrator.core.utils.getScreenWidth
import ru.lorrator.core.utils.getStatusBarHeight
import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.AnimationHelper
import ru.lorrator.core.view.CompletionBlock
import ru.lorrator.core.view.compose.Rating
import ru.lorrator.entity.pojo.Order
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

@AndroidEntryPoint
class RateOrderFragment : Hilt_RateOrderFragment() {

    companion object {

        /**
         * Builds the dialog with a frameless style and puts the order, flag and rating into the
         * arguments under the same keys that onCreate and onSaveInstanceState use.
         */
        fun newInstance(
            order: Order?,
            isUserStart: Boolean,
            rating: Int = 0
        ): RateOrderFragment {
            return RateOrderFragment().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog)
                arguments = Bundle().apply {
                    putSerializable("order", order)
                    putBoolean(IS_USER_START, isUserStart)
                    putInt(RATING, rating)
                }
            }
        }

        const val RATING = "rating"
        const val IS_USER_START = "isUserStart"
    }

    /**
     * Scoped to this fragment; it sends the feedback and builds the selection list.
     */
    val rateOrderViewModel by viewModels<RateOrderViewModel>()

    @Inject
    lateinit var analytics: AnalyticsRateOrder

    @JvmField
    var order: Order? = null

    /**
     * Stays -1 until onCreate reads it from the arguments or saved state; newInstance stores 0
     * when no rating is given.
     */
    @JvmField
    var rating = -1

    /**
     * Stays null until the dialog is shown, so startAnimate changes the sheet state only after
     * that.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var isUserStart = false

    private var progressBar: CircularProgressBar? = null

    private var editTextComment: TextInputEditText? = null

    private var animationView: ConstraintLayout? = null

    private var rvUserSelection: RecyclerView? = null

    private var sendFeedbackButton: Button? = null
    private var buttonFrame: FrameLayout? = null

    private var title: TextView? = null
    private var closeButton: View? = null

    private var textHeader: AppCompatTextView? = null

    private var ratingBar: ComposeView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the inherited dialog is a BottomSheetDialog and throws otherwise.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            // The behavior exists only once the sheet view is laid out, which is why it is looked
            // up in the show listener.
            val bottomSheet: View =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Full screen when opened by the user, otherwise only a part of the screen is shown
            val heightCompat =
                if (isUserStart) dialog.context.getScreenHeight() else (dialog.context.getScreenHeight() / 3.3).toInt()
            // For example, a 2000 px screen gives a peek of 2000 px when the user opened it,
            // otherwise 2000 / 3.3 = 606 px.
            behavior.peekHeight = heightCompat
            // Dragging is off, so the sheet grows only when startAnimate sets STATE_EXPANDED.
            behavior.isDraggable = false
            bottomSheetBehavior = behavior
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rate_order, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            rating = savedInstanceState.getInt(RATING)
            isUserStart = savedInstanceState.getBoolean(IS_USER_START)
            order = savedInstanceState.get("order") as Order?
        } else {
            // Each assignment inside let returns Unit, which is non-null, so the chain goes on to
            // read the order; if the arguments are null, order ends up null.
            order = arguments?.getInt(RATING)?.let { rating = it }
                ?.let { arguments?.getBoolean(IS_USER_START)?.let { isUserStart = it } }
                ?.let { arguments?.get("order") as Order? }
        }

        // Without an order nothing can be sent, so the dialog closes right away.
        if (order == null) {
            Timber.e("Order object is not set.")
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        order?.let {
            analytics.logPopupEvaluateOrderShown(it.Id, it.deliveryDate)
        }

        // Makes the content fill the screen except for the status bar; the peek height decides how
        // much of it is visible at first.
        view.layoutParams.height = view.context.getScreenHeight() - (activity?.getStatusBarHeight() ?: 0)
        progressBar = view.findViewById(R.id.progress)
        closeButton = view.findViewById(R.id.closeButton)
        title = view.findViewById(R.id.toolbar_title)
        ratingBar = view.findViewById(R.id.ratingBar)
        textHeader = view.findViewById(R.id.textHeader)
        rvUserSelection = view.findViewById(R.id.rvUserSelection)
        editTextComment = view.findViewById(R.id.editTextComments)
        animationView = view.findViewById(R.id.animationView)
        sendFeedbackButton = view.findViewById(R.id.sendFeedbackButton)
        buttonFrame = view.findViewById(R.id.sendFeedbackFrame)

        val toolbar = view.findViewById<View>(R.id.include2)
        if (isUserStart) {
            toolbar?.visible()
        } else {
            // Without the toolbar the scroll view's top margin is dropped, and the question mark
            // in the header gets the order's short delivery date put before it.
            val nestedScroll = view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            (nestedScroll!!.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            view.findViewById<AppCompatTextView>(R.id.orderFeedbackHeader)?.let {
                it.text = it.text.toString().replace("?", " ${order?.getDeliveryDateShort()}?")
            }
            toolbar?.gone()
        }

        val closeCard: CardView = view.findViewById(R.id.closeCard)!!
        // When the user opened it, the toolbar close button dismisses the dialog; otherwise the
        // close card does.
        if (isUserStart) {
            closeCard.gone()
        } else {
            closeCard.setOnClickListener { dismiss() }
        }

        title?.setText(R.string.order_rate)

        // The bar width is the screen width minus 32 dp. The callback stores the new rating and
        // passes the old one so startAnimate can tell whether the section changed.
        ratingBar?.setContent {
            Rating(
                rating = rating,
                fullSize = requireContext().getScreenWidth() - dpToPx(32),
                isIndicator = false
            ) { rating, prevRating ->
                this@RateOrderFragment.rating = rating
                startAnimate(rating, prevRating)
            }
            // Runs whenever the content composes, so a preset or restored rating reveals its
            // feedback section without a tap.
            if (rating > 0) {
                startAnimate(rating, 0)
            }
        }
        
        setRecyclerView()

        closeButton?.setOnClickListener { dismiss() }

        // Does nothing without an order. Otherwise every input is locked until the result arrives,
        // and a null comment is sent as an empty string.
        sendFeedbackButton?.setOnClickListener {
            order?.let { order ->
                progressBar?.visible()
                sendFeedbackButton?.disable()
                ratingBar?.disable()
                disableListOfSelection()

                editTextComment?.disable()
                rateOrderViewModel.sendFeedback(order.Id, rating, editTextComment?.text?.toString()?.trim() ?: "")
                AnalyticsImpl.logSendReviewPressed(rating)
            }
        }

        rateOrderViewModel.feedbackSendEvent.observe(viewLifecycleOwner) {
            progressBar?.gone()
            when (it) {
                is RateOrderViewModel.Result.Success -> {
                    // Ratings of 4 and 5 count as good; the state-loss variant lets the dialog
                    // close even after the state has been saved.
                    if (it.rating > 3) {
                        dismissAllowingStateLoss()
                        if(rateOrderViewModel.needShowTipsDialog(order)) {
                            // The non-null assertion holds here because sending requires an order.
                            RateOrderGoodReviewFragment.newInstance(order!!)
                                .show(parentFragmentManager, RateOrderGoodReviewFragment::class.java.simpleName)
                        } else {
                            ((activity as BaseActivity).showInfoMessage(getString(R.string.thanks_your_feedback_send)))
                            tryToShowRateAppFragment()
                        }
                    } else {
                        // Ratings of 1 to 3 open the bad review confirmation, which reuses the
                        // typed comment.
                        dismiss()
                        showRateOrderConfirm()
                    }
                }
                is RateOrderViewModel.Result.Error -> {
                    // On error the dialog only logs and closes; no follow-up dialog is shown.
                    Timber.e(it.errorMessage)
                    dismiss()
                }
            }
        }
    }

    /**
     * Takes a new rating and the previous one. For example, going from 0 to 2 sets the improve
     * text and reveals the section. Going from 2 to 3 keeps the text, because both are in the same
     * 1 to 3 group. Any other value only reaches the reveal step.
     */
    fun startAnimate(rating: Int, prevRating: Int) {
        animationView?.let { view ->
            when (rating) {
                in 1..3 -> {
                    if (prevRating !in 1..3) setAnimationView(R.string.how_we_can_improve)
                    bottomSheetBehavior?.state = STATE_EXPANDED
                }
                4 -> {
                    setAnimationView(R.string.what_should_improve)
                    bottomSheetBehavior?.state = STATE_EXPANDED
                }
                5 -> {
                    setAnimationView(R.string.what_did_you_like)
                    bottomSheetBehavior?.state = STATE_EXPANDED
                }
            }
            // Only the first valid rating reveals the section and the send button with the rise
            // animation; later ratings just swap text.
            if (view.visibility == View.GONE) {
                view.visible()
                buttonFrame?.visible()
                AnimationHelper.riseAnimation(view)
            }
        }
    }

    fun tryToShowRateAppFragment() {
        order?.let {
            // Shows the app rating dialog through showIfNeeded, with "evaluate_order" as its last
            // argument.
            RateAppDialogFragment.newInstance(it.Id).showIfNeeded(
                parentFragmentManager, RateAppDialogFragment::class.java.name, "evaluate_order"
            )
        }
    }

    /**
     * Walks only the rows the RecyclerView has laid out, and disables the checkbox in each of
     * them.
     */
    fun disableListOfSelection() {
        (rvUserSelection as ViewGroup).let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val child = it.getChildAt(i)
                child?.let { view ->
                    view.findViewById<CheckBox>(R.id.userSelection)?.disable()
                }
            }
        }
    }

    /**
     * Passes the order id and the trimmed comment on; the tag uses the good review fragment's
     * class name.
     */
    fun showRateOrderConfirm() =
        RateOrderBadReviewFragment
            .newInstance(order?.Id, editTextComment?.text?.toString()?.trim())
            .show(parentFragmentManager, RateOrderGoodReviewFragment::class.java.simpleName)

    /**
     * When the section is already visible, the text changes in the animation's completion callback
     * so the swap happens mid-animation. When it is hidden, the text is set at once, before the
     * reveal.
     */
    fun setAnimationView(@StringRes textRes: Int) {
        animationView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                AnimationHelper
                    .rateOrderViewAnimation(view, object : CompletionBlock {
                        override fun onComplete(vararg args: Any) {
                            textHeader?.setText(textRes)
                        }
                    })
            } else {
                textHeader?.setText(textRes)
            }
        }
    }

    fun setRecyclerView() {
        // Each fragment view gets a new adapter over a new list from the view model.
        val adapter = UserFeedbackSelectionAdapter(rateOrderViewModel.createUserFeedbackSelectionList())
        rvUserSelection?.adapter = adapter
    }

    /**
     * Writes the same three keys that onCreate reads back, so the rating survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putSerializable("order", order)
            putInt(RATING, rating)
            putBoolean(IS_USER_START, isUserStart)
        }
    }
}
