/*
 * Binds a promotion header row: a banner image, an expandable description and a line joining a
 * label with the remaining time. The banner is loaded through Picasso, bypassing its caches, and
 * scaled to the banner view's width while keeping the image's aspect ratio. The scaled bitmap is
 * kept in actionHeader, so later binds of the same holder reuse it instead of loading again.
 * Whenever a banner is shown, from the kept bitmap or after a successful load, the time-end text
 * is pinned to the bottom of its FrameLayout parent.
 */
package ru.lorrator.core.adapter.goods

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import ru.lorrator.core.R
import ru.lorrator.core.view.ExpandableTextView
import ru.lorrator.entity.pojo.PromoactionList.Promoaction
import timber.log.Timber

class PromoactionHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var banner: ImageView? = itemView.findViewById(R.id.banner)
    private var textActionTimeEnd: AppCompatTextView? =
        itemView.findViewById(R.id.textActionTimeEnd)
    private var expandableDescription: ExpandableTextView? =
        itemView.findViewById(R.id.expandableTextView)

    /**
     * Set only by the transformation and never cleared, so it is reused on every later bind while
     * BannerImage is non-empty.
     */
    private var actionHeader: Bitmap? = null

    fun bind(promoaction: Promoaction) {
        val context = itemView.context
        if (!TextUtils.isEmpty(promoaction.BannerImage)) {
            //в первую очередь пытаемся подставить сохраненную в памяти картинку
            val appliedImage = actionHeader?.let { saved ->
                banner?.setImageBitmap(saved)
                // Requires textActionTimeEnd to exist inside a FrameLayout; the !! and the cast
                // run outside the try below.
                val buttonParams = textActionTimeEnd!!.layoutParams as FrameLayout.LayoutParams
                buttonParams.gravity = Gravity.BOTTOM
                textActionTimeEnd?.layoutParams = buttonParams
            }
            if (appliedImage == null) {
                try {
                    loadImage(promoaction)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        expandableDescription?.text = promoaction.Description

        textActionTimeEnd?.run {
            val textTimeEnd = context.getString(R.string.label_promo_time_end)
            val timeEnd = promoaction.remainingTime
            // For a 10-character label and a 5-character time, the spans cover 0..10 and 10..15.
            val spannableString = SpannableString(textTimeEnd + timeEnd)

            val labelSpan =
                ForegroundColorSpan(
                    ContextCompat.getColor(itemView.context, R.color.text_white)
                )
            spannableString.setSpan(
                labelSpan,
                0,
                textTimeEnd.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val timeSpan =
                ForegroundColorSpan(
                    ContextCompat.getColor(itemView.context, R.color.text_white)
                )
            spannableString.setSpan(
                timeSpan,
                textTimeEnd.length,
                textTimeEnd.length + timeEnd.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        }
    }

    fun loadImage(promoaction: Promoaction) {
        Picasso.get().load(promoaction.BannerImage)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .networkPolicy(NetworkPolicy.NO_CACHE)
            .placeholder(R.drawable.placeholder_good_photo)
            .error(R.drawable.placeholder_good_photo)
            .tag(PromoactionHeaderHolder::class.java)
            .transform(object : Transformation {

                override fun transform(image: Bitmap): Bitmap? {
                    // Scales to the banner's current width: a 1080-px banner and a 600x300 image
                    // give 1080x540.
                    val desiredWidth = banner!!.width
                    val desiredHeight = desiredWidth * (image.height.toDouble() / image.width)

                    var result = image
                    try {
                        result =
                            Bitmap.createScaledBitmap(
                                image,
                                desiredWidth,
                                desiredHeight.toInt(),
                                true
                            )

                        // Saved only when scaling succeeds; if createScaledBitmap throws, the
                        // unscaled image is returned and nothing is cached.
                        actionHeader = result
                    } catch (ignored: Exception) {
                    }

                    // Picasso requires the source to be recycled only when a different bitmap is
                    // returned.
                    if (result != image) {
                        image.recycle()
                    }
                    return result
                }

                override fun key(): String {
                    return "transformation to desiredWidth"
                }
            })
            .into(banner, object : Callback {
                override fun onSuccess() {
                    textActionTimeEnd?.let { view ->
                        val buttonParams = view.layoutParams as FrameLayout.LayoutParams
                        buttonParams.gravity = Gravity.BOTTOM
                        view.layoutParams = buttonParams
                    }
                }

                override fun onError(e: Exception) {
                    Timber.e(e)
                }
            })
    }
}
