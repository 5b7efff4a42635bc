/*
 * Shows a rate-the-app dialog with a star rating, a comment box and two buttons whose labels and
 * meaning change with the rating, and decides when the dialog may appear. showIfNeeded loads the
 * period settings, then weighs the stored last-shown time, launch count and rating flags against
 * the current time, and either shows the dialog or increments the launch count. Inside the dialog,
 * a rating of 4 to 5 opens the store listing, while 1 to 3 reveals the comment box and sends the
 * text as a suggestion. The suggestion's result returns through the SuggestAddListener callbacks.
 * The button handlers and onDismiss share a tapped flag, so only a dismissal without a button
 * press is recorded as a cancel.
 */
package ru.torletor.lentochka.dialog

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import dagger.hilt.android.AndroidEntryPoint

import kotlin.properties.Delegates

import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.activity.BaseActivity
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.view.ZenvanoSnackBar.TSnackbar
import ru.lorrator.network.api.requests.SuggestAddRequest
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.RateZenvanoAppDialogFragmentLayoutBinding

import timber.log.Timber

@AndroidEntryPoint
class RateAppDialogFragment : SuggestAddRequest.SuggestAddListener,
        Hilt_RateAppDialogFragment() {

    /**
     * Read from the "order_id" argument in onViewCreated, falling back to an empty string, and
     * sent with a suggestion.
     */
    private var orderId: String? = null
    /**
     * Set by both button handlers so that onDismiss skips its own cancel handling once a button
     * has been pressed.
     */
    private var hasUserTappedOnDialogButtons: Boolean = false

    private var _binding: RateZenvanoAppDialogFragmentLayoutBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    // 30 days in milliseconds; non-positive values are rejected
    private var dontAskAgainPeriod: Long by Delegates.vetoable(2592000000L) { _, _, newValue -> newValue > 0L }

    // 90 days in milliseconds; non-positive values are rejected
    private var appRateAgainShownPeriod: Long by Delegates.vetoable(7776000000L) { _, _, newValue -> newValue > 0L }

    companion object {
        /**
         * Use this factory so the order id travels in the arguments bundle and is still available
         * after the fragment is recreated.
         */
        fun newInstance(orderId: String): RateAppDialogFragment {
            val rateAppDialogFragment = RateAppDialogFragment()
            val arguments = Bundle()
            arguments.putString("order_id", orderId)
            rateAppDialogFragment.arguments = arguments
            return rateAppDialogFragment
        }
    }

    /**
     * Must run before the period checks in showIfNeeded. If a cast fails, the exception is only
     * logged, and any period already assigned keeps its new value.
     */
    private fun getActualRatePeriods(): Unit = with(FeatureProvider) {
        try {
            // feature values are given in days
            dontAskAgainPeriod = (notAskRateApp.value as Number).toLong() * DateUtils.DAY_IN_MILLIS
            appRateAgainShownPeriod = (appRateAgainShown.value as Number).toLong() * DateUtils.DAY_IN_MILLIS
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RateZenvanoAppDialogFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        orderId = arguments?.getString("order_id") ?: ""

        binding.userComment.apply {
            hideLine()
            setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT)
            setLayoutGravity(Gravity.TOP)
            setMaxLines(3)
        }

        // This button always counts as a cancel, whichever label it shows. A rating of 0 means no
        // star was picked and is logged as null.
        binding.buttonOne.setOnClickListener {
            hasUserTappedOnDialogButtons = true
            AppUtils.setDontAskAgainRateApp(true)
            val ratingValue = binding.zenvanoAppRating.rating.toInt()
            AnalyticsImpl.logRateAppDialogPressed(
                    answer = "cancel",
                    rating = if (ratingValue == 0) null else ratingValue,
                    hasComment = false
            )
            dismiss()
        }

        // Which action runs depends on the button's current label, which the rating listener or
        // the state restore sets.
        binding.buttonTwo.setOnClickListener { button ->
            hasUserTappedOnDialogButtons = true
            val text = (button as TextView).text.toString()
            when {
                text == getString(R.string.later) -> {
                    AppUtils.setDontAskAgainRateApp(false)
                    AppUtils.setUserRatedApp(false)
                    AnalyticsImpl.logRateAppDialogPressed(
                            answer = "later",
                            rating = null,
                            hasComment = false
                    )
                    dismiss()
                }
                text == getString(R.string.send) -> {
                    when {
                        // A fractional rating such as 3.5 falls in neither range, so Send then
                        // takes no action.
                        binding.zenvanoAppRating.rating.toDouble() in 4.0..5.0 -> {
                            navigateToGooglePlay()
                            AnalyticsImpl.logRateAppDialogPressed(
                                    answer = "sent",
                                    rating = binding.zenvanoAppRating.rating.toInt(),
                                    hasComment = false
                            )
                            AppUtils.setUserRatedApp(true)
                            dismiss()
                        }
                        // The dialog stays open on this path. It is dismissed later by
                        // onSuggestAdded, or it stays open and shows an alert if the comment is
                        // empty.
                        binding.zenvanoAppRating.rating.toDouble() in 1.0..3.0 -> {
                            val strMessage = binding.userComment.text.toString().trim()
                            if (TextUtils.isEmpty(strMessage)) {
                                onSuggestAddError(getString(R.string.you_didnt_enter_message_text))
                            } else {
                                sendSuggest(strMessage)
                                AnalyticsImpl.logRateAppDialogPressed(
                                        answer = "sent",
                                        rating = binding.zenvanoAppRating.rating.toInt(),
                                        hasComment = true
                                )
                                AppUtils.setUserRatedApp(true)
                            }
                        }

                    }
                }
            }
        }

        // Any rating change switches the labels to Cancel and Send, which turns buttonTwo's
        // handler into its send path.
        binding.zenvanoAppRating.setOnRatingChangedListener { _, rating ->

            binding.buttonOne.text = getString(R.string.cancel)
            binding.buttonTwo.text = getString(R.string.send)

            when {
                rating.toDouble() in 4.0..5.0 -> {
                    onRatingMoreThanThree()
                }
                rating.toDouble() in 1.0..3.0 -> {
                    onRatingLessThanFour()
                }
            }
        }

        // Restores the saved labels, rating and comment, then reapplies the comment box visibility
        // that matches the rating. The defaults apply if a key is missing.
        if (savedInstanceState != null) {
            binding.buttonOne.text = savedInstanceState.getString("button_dont_ask", getString(R.string.dont_ask))
            binding.buttonTwo.text = savedInstanceState.getString("button_ask_later", getString(R.string.later))
            binding.zenvanoAppRating.rating = savedInstanceState.getDouble("rating_view_value", 0.0)
            when (binding.zenvanoAppRating.rating.toDouble()) {
                in 4.0..5.0 -> {
                    onRatingMoreThanThree()
                }
                in 1.0..3.0 -> {
                    val userCommentText = savedInstanceState.getString("user_comment")
                    if (userCommentText != null && userCommentText.isNotEmpty()) {
                        binding.userComment.setText(userCommentText)
                    }
                    onRatingLessThanFour()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the binding does not outlive the view.
        _binding = null
    }

    /**
     * Hides the comment box and the keyboard, but only while attached to an activity.
     */
    private fun onRatingMoreThanThree() {
        activity?.let {
            AppUtils.hideKeyBoard(it, binding.userComment.editText)
            binding.userComment.visibility = View.GONE
        }
    }

    /**
     * Shows the comment box, focuses it and raises the keyboard. It does nothing when activity is
     * null.
     */
    private fun onRatingLessThanFour() = activity?.let {
        AppUtils.showKeyBoard(it, binding.userComment.editText)
        binding.userComment.apply {
            visibility = View.VISIBLE
            requestFocus()
        }
    }

    /**
     * Call this on a fresh instance. It checks the stored state and either shows the dialog or
     * only counts this call.
     */
    fun showIfNeeded(manager: FragmentManager, tag: String, source: String) {

        // Every time the dialog is shown, the launch counter is reset to 0 and the current time is
        // stored as the last-shown time.
        val showDialog: () -> Unit = {
            AppUtils.setRateAppDialogLaunches(0)
            AppUtils.setRateAppDialogLastTime()
            show(manager, tag)
            AnalyticsImpl.logRateAppDialogShown(source = source)
        }

        getActualRatePeriods()
        val now = System.currentTimeMillis()
        val lastTimeCalledMillis = AppUtils.getRateAppDialogLastTime()
        val launches = AppUtils.getRateAppDialogLaunches()

        when {
            // A zero last-shown time means the dialog has not been shown yet. It is then shown
            // unless the tag equals the class's simple name.
            lastTimeCalledMillis == 0L -> {
                if (tag != RateAppDialogFragment::class.java.simpleName) {
                    showDialog()
                }
            }
            // Once the user has rated, the dialog is shown again only after
            // appRateAgainShownPeriod has passed since it was last shown.
            AppUtils.isUserRatedApp() -> {
                if (now > lastTimeCalledMillis + appRateAgainShownPeriod) {
                    showDialog()
                }
            }
            AppUtils.isDontAskAgainRateApp() -> {
                // Both conditions must hold. For example, with launches at 0 and the period
                // already over, the count only becomes 1, and the dialog appears on the next call.
                if (launches >= 1 && now > lastTimeCalledMillis + dontAskAgainPeriod) {
                    showDialog()
                } else {
                    AppUtils.setRateAppDialogLaunches(launches + 1)
                }
            }
            else -> {
                showDialog()
            }
        }
    }

    /**
     * Builds the request bundle from the stored user data, with the name sent as first name and
     * surname joined by a space.
     */
    private fun sendSuggest(message: String) {
        val bundle = Bundle().apply {
            putString("TypeId", "3")
            putString("Email", LentaApplication.app.userUtils.userEmail)
            putString("Phone", LentaApplication.app.userUtils.phone)
            putString("Name", LentaApplication.app.userUtils.let { "${it.userName} ${it.userSurname}" })
            putString("OrderId", orderId)
            putString("Message", message)
        }
        // Passing this fragment as the listener routes the result to onSuggestAdded or
        // onSuggestAddError.
        SuggestAddRequest(this).add(bundle)
    }

    override fun onSuggestAdded() {
        AnalyticsImpl.logRateAppSuccess()
        // The result can arrive after the fragment is detached. In that case the dialog and the
        // info message are skipped, and only the success is logged.
        if (context != null) {
            dismiss()
            (activity as BaseActivity).showInfoMessage(getString(R.string.feedback_accepted))
        }
    }

    /**
     * Also used directly for the empty-comment check, so that case is logged as an error too.
     */
    override fun onSuggestAddError(error: String?) {
        showAlertMessage(error)
        AnalyticsImpl.logRateAppError()
    }

    private fun navigateToGooglePlay() {
        context?.let {
            // Uses the market: scheme with this app's package name. If no activity handles it, the
            // failure is only logged, and the caller still marks the app rated and dismisses.
            val marketUrl = "market://details?id=${it.packageName}"
            val uri = Uri.parse(marketUrl)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (ex: ActivityNotFoundException) {
                Timber.e(ex)
            }
        }
    }

    /**
     * Stores the state that the restore branch in onViewCreated reads back: both button labels,
     * the rating and the comment text.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("button_dont_ask", binding.buttonOne.text.toString())
        outState.putString("button_ask_later", binding.buttonTwo.text.toString())
        outState.putDouble("rating_view_value", binding.zenvanoAppRating.rating.toDouble())
        outState.putString("user_comment", binding.userComment.text.toString())
        super.onSaveInstanceState(outState)
    }

    private fun showAlertMessage(content: String?) {
        context?.let {
            // The content is parsed as HTML and shown on a red background with white text, but
            // only while a context exists.
            TSnackbar.make(binding.root, Html.fromHtml(content), TSnackbar.LENGTH_LONG).apply {
                view.setBackgroundColor(ContextCompat.getColor(it, R.color.styleLightRed))
                (view.findViewById<View>(R.id.snackbar_text) as AppCompatTextView)
                        .setTextColor(ContextCompat.getColor(it, R.color.text_white))
                show()
            }
        }
    }

    /**
     * Covers closes without a button press, such as back or a tap outside. These store the
     * don't-ask-again flag and log a cancel, just as buttonOne does.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!hasUserTappedOnDialogButtons) {
            AppUtils.setDontAskAgainRateApp(true)
            val ratingValue = binding.zenvanoAppRating.rating.toInt()
            AnalyticsImpl.logRateAppDialogPressed(
                    answer = "cancel",
                    rating = if (ratingValue == 0) null else ratingValue,
                    hasComment = false
            )
        }
        super.onDismiss(dialog)
    }
}
