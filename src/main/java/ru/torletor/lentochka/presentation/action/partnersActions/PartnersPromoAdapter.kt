/*
 * Shows a fixed list of banners in a RecyclerView, one image per row, loaded through Picasso with
 * a rounded-corner transformation and a placeholder. Taps are passed to the listener with the
 * banner and its bind-time position. The list is taken at construction and never changed here, so
 * the item count and binding read the same data.
 */
package ru.torletor.lentochka.presentation.action.partnersActions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import ru.lorrator.core.view.RoundedCornersTransformation
import ru.lorrator.entity.pojo.BannerMain
import ru.zenvano.android.utkonoid.R

class PartnersPromoAdapter(
    private val items: List<BannerMain>,
    private val onPartnerPromoClickListener: OnPartnerPromoClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val picasso: Picasso = Picasso.get()

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnPartnerPromoClickListener {
        fun onPartnerPromoClick(banner: BannerMain, position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder =
        BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_partner_promo, parent, false)
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates BannerViewHolder.
        holder as BannerViewHolder
        val banner = items[position]
        // The listener is reset on every bind, so a recycled view reports the banner and position
        // it was last bound to.
        holder.itemView.setOnClickListener {
            onPartnerPromoClickListener.onPartnerPromoClick(banner, position)
        }
        // A new transformation instance is built on every bind.
        val roundedCornersTransformation = RoundedCornersTransformation(8, 0)
        picasso
            .load(banner.Image)
            .transform(roundedCornersTransformation)
            .placeholder(R.drawable.placeholder_good_photo)
            .into(holder.bannerImage)
    }

    override fun getItemCount(): Int = items.size

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The not-null assertion makes holder creation throw if the inflated layout lacks
         * ivBanner.
         */
        val bannerImage: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.ivBanner)!!
    }
}
