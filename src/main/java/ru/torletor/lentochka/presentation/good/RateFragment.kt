/*
 * Shows a 312dp-wide dialog where the user types a comment and picks a star rating for one goods
 * item, then sends both to the server. Sending posts the comment first; its success callback then
 * posts the rating. Only a successful rating posts a sticky AddGoodsCommentEvent and closes the
 * dialog. Missing input and request errors appear as a red snackbar inside the dialog. The item is
 * set by newInstance and carried across recreation in the saved-state bundle.
 */
package ru.torletor.lentochka.presentation.good

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import org.greenrobot.eventbus.EventBus

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.events.AddGoodsCommentEvent
import ru.lorrator.core.view.FontManager
import ru.lorrator.core.view.ZenvanoSnackBar.TSnackbar
import ru.lorrator.entity.pojo.CommentList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.CommentAddRequest
import ru.lorrator.network.api.requests.RatingAddRequest
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.FragmentGoodRateBinding

import timber.log.Timber

class RateFragment : DialogFragment(), CommentAddRequest.CommentAddListener, RatingAddRequest.RatingAddListener {
    private var _binding: FragmentGoodRateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var goodItemId: String? = null
    private var goodsItem: GoodsItem? = null

    override fun onStart() {
        super.onStart()
        // When the fragment has no dialog there is no window to size, so the method stops here.
        dialog ?: return
        val metrics = context?.resources?.displayMetrics
        // Dialog width is fixed at 312dp, height wraps its content
        dialog?.window?.setLayout((312 * metrics!!.density).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the id is restored here. The item itself is read back in onViewCreated.
        if (savedInstanceState != null) {
            goodItemId = savedInstanceState.getString(BUNDLE_KEY_GOOD_ITEM_ID)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_KEY_GOOD_ITEM_ID, goodItemId)
        // putSerializable requires GoodsItem to be Serializable. onViewCreated reads it back with
        // a cast.
        outState.putSerializable(BUNDLE_KEY_GOODS_ITEM, goodsItem)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentGoodRateBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FontManager.setFont(view)
        if (savedInstanceState != null) {
            goodItemId = savedInstanceState.getString(BUNDLE_KEY_GOOD_ITEM_ID)
            // The cast is to a non-null type, so it depends on onSaveInstanceState having stored
            // an item. newInstance guarantees one exists.
            goodsItem = savedInstanceState.getSerializable(BUNDLE_KEY_GOODS_ITEM) as GoodsItem
        }

        binding.buttonSend.setOnClickListener {
            sendComment()
        }
        binding.buttonCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reads the comment and star count from the view and picks the first request to send.
     */
    private fun sendComment() {
        val comments = binding.textComments.text.toString()
        // A non-empty comment with a star picked is posted first; the rating follows from
        // onCommentAdded. Otherwise it goes straight to sendRating, which shows the matching alert.
        if (!TextUtils.isEmpty(comments) && binding.ratingBarSet.rating.toInt() != 0) {
            val request = CommentAddRequest(this)
            request.rate(goodsItem?.Id, comments)
        } else {
            sendRating()
        }
    }

    /**
     * Checks the comment before the stars, so an empty comment with no stars shows only the
     * empty-comment alert. The RatingBar float is truncated: 3.5 stars sends 3, and 0.5 becomes 0
     * and counts as not rated. The analytics event is logged before the request, so it is recorded
     * even if the request fails.
     */
    private fun sendRating() {
        val comments = binding.textComments.text.toString()
        if (comments.isNotEmpty()) {
            val rating = binding.ratingBarSet.rating.toInt()

            when (rating) {
                0 -> {
                    showAlertMessage(getString(R.string.you_did_not_rate))
                }
                else -> {
                    AnalyticsImpl.logRateEvent(rating.toString(), goodsItem)

                    val request = RatingAddRequest(this)
                    request.ratingAdd(goodsItem?.Id, rating)
                }
            }
        } else {
            showAlertMessage(getString(R.string.comment_cannot_be_empty))
        }
    }

    /**
     * The returned list is ignored. This callback only chains the rating request, so a rating is
     * sent after a comment only if the comment succeeded.
     */
    override fun onCommentAdded(commentList: CommentList) {
        sendRating()
    }

    override fun onCommentAddError(message: String?) {
        showAlertMessage(message)
    }

    /**
     * The event is sticky, so a subscriber that registers after the dialog closes still receives
     * it.
     */
    override fun onRatingAdded(answer: ZenvanoAnswer) {
        EventBus.getDefault().postSticky(AddGoodsCommentEvent())
        dismiss()
    }

    override fun onRatingAddError(message: String?) {
        showAlertMessage(message)
    }

    /**
     * The message is parsed as HTML before display. requireContext throws IllegalStateException
     * once the fragment is detached.
     */
    private fun showAlertMessage(message: String?) {
        try {
            val tsnackbar = TSnackbar.make(binding.goodRateLayout, Html.fromHtml(message), TSnackbar.LENGTH_LONG)
            val snackbarView = tsnackbar.view
            snackbarView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.styleLightRed))
            val textView = snackbarView.findViewById<AppCompatTextView>(ru.velrovio.sdk.R.id.snackbar_text)!!
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.content_background))
            tsnackbar.show()
        } catch (e: Exception) {
            // Only these two exception types are logged. Any other exception is caught and dropped
            // without a trace.
            if (e is IllegalStateException || e is NullPointerException) {
                Timber.e(e)
            }
        }
    }

    companion object {
        private const val BUNDLE_KEY_GOOD_ITEM_ID = "goodItemId"
        private const val BUNDLE_KEY_GOODS_ITEM = "goodsItem"

        /**
         * Stores the item in plain fields rather than fragment arguments. They survive recreation
         * only through onSaveInstanceState.
         */
        fun newInstance(item: GoodsItem?): RateFragment {
            val fragment = RateFragment()
            if (item != null) {
                fragment.goodItemId = item.Id
                fragment.goodsItem = item
            } else {
                // Throws an Error, not an Exception, so ordinary catch (e: Exception) blocks
                // around the call will not catch it.
                throw Error("RateFragment: newInstance " + "Продукт для установки рейтинга не доступен")
            }
            return fragment
        }
    }
}
