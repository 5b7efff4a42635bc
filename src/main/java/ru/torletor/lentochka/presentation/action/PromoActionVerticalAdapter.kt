/*
 * Binds a possibly null list of promo actions into a RecyclerView and loads each banner with
 * Picasso, with rounded corners. The sizes passed to setBannerSize are stored in the adapter and
 * read by both onCreateViewHolder and onBindViewHolder, so they need to be set before views are
 * created. The caption texts are filled in only from the image load's success callback. Taps on
 * the image area go to the optional OnActionClickListener.
 */
package ru.torletor.lentochka.presentation.action

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import ru.torletor.lentochka.utils.getPeriodTime
import ru.lorrator.core.view.RoundedCornersTransformation
import ru.lorrator.entity.pojo.PromoactionList.Promoaction
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

class PromoActionVerticalAdapter(
        private val mContext: Context,
        private val items: List<Promoaction>?,
        private val listener: OnActionClickListener?,
        private val imageLoader: Picasso = Picasso.get(),
        private val displayMetrics: DisplayMetrics? = mContext.resources?.displayMetrics
) : RecyclerView.Adapter<PromoActionVerticalAdapter.ActionViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ActionViewHolder {
        val viewHolder = ActionViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_promo_action_vertical, viewGroup, false))
        // The whole item is resized only when a width is set. The extra 33dp is scaled by screen
        // density: density 3 gives 99px, and missing metrics give 33px.
        if (bannerWidth > 0) {
            val layoutParams = viewHolder.itemView.layoutParams
            layoutParams.width = bannerWidth
            // banner height plus 33dp for the text below it
            layoutParams.height = bannerHeight + (33 * (displayMetrics?.density
                    ?: 1f)).toInt()
            viewHolder.itemView.layoutParams = layoutParams
        }
        return viewHolder
    }

    /**
     * Zero means no size was given, so the layout's own sizes stay in force.
     */
    private var bannerHeight: Int = 0
    private var bannerWidth: Int = 0

    /**
     * Views that already exist keep their item size, and only later binds resize their image
     * container.
     */
    fun setBannerSize(width: Int, height: Int) {
        this.bannerHeight = height
        this.bannerWidth = width
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so RecyclerView should not bind in that case;
        // this guard covers direct calls.
        items ?: return
        if (bannerWidth > 0 && bannerHeight > 0) {
            val layoutParams = holder.imageContainer.layoutParams
            layoutParams.width = bannerWidth
            layoutParams.height = bannerHeight
            holder.imageContainer.layoutParams = layoutParams
        }
        val item = items[position]
        // Corner radius of 8dp in pixels, for example 16 at density 2.
        val radius = (8 * (displayMetrics?.density ?: 1f)).toInt()
        val transformation = RoundedCornersTransformation(radius, 0)

        // Falls back to BannerImage when Image is null or empty.
        val url = if (TextUtils.isEmpty(item.Image)) item.BannerImage else item.Image

        imageLoader
                .load(url)
                .transform(transformation)
                .into(holder.imageActionBanner, object : Callback {
                    override fun onSuccess() {
                        // Texts are set only after the image loads, on the main thread where
                        // Picasso delivers its callbacks.
                        setTexts(holder, item)
                        // Drops the container's background once the load succeeds.
                        holder.imageContainer.background = null
                    }

                    override fun onError(e: Exception) {}
                })

        // With no listener, the tap is only logged as an error.
        holder.imageContainer.setOnClickListener { listener?.onActionClick(item) ?: Timber.e("Listener not found (imageContainer)") }
    }

    fun setTexts(holder: ActionViewHolder, item: Promoaction) {
        val strEndTime = item.getRemainingTime()
        val strResEndTime = "Осталось: $strEndTime"
        val spannableEndTime = SpannableString(strResEndTime)
        // Offset 10 is the length of the fixed label in front of the remaining time, so the second
        // span covers exactly the time text.
        spannableEndTime.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.styleLightGrayBlue)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableEndTime.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.styleLightGrayBlue)), 10, 10 + strEndTime.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.textActionTimeEnd.text = spannableEndTime

        val strTimeItemFull = item.getPeriodTime()
        val strTimeItem = "Период $strTimeItemFull"
        val spannableStr = SpannableString(strTimeItem)
        // Offset 7 is the length of the period label plus its space, so the label and the value
        // get different grays.
        spannableStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_light_gray)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_dark_gray)), 7, 7 + strTimeItemFull.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.textActionTimeEnd.text = spannableStr
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return items?.size ?: 0
    }

    interface OnActionClickListener {

        fun onActionClick(promoAction: Promoaction)
    }

    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes construction throw when the inflated layout lacks any of these ids.
         */
        var textActionTimeEnd: TextView = itemView.findViewById<TextView>(R.id.textActionTimeEnd)!!
        var imageActionBanner: ImageView = itemView.findViewById<ImageView>(R.id.imageActionBanner)!!
        var imageContainer: View = itemView.findViewById<View>(R.id.imageContainer)!!
    }
}
