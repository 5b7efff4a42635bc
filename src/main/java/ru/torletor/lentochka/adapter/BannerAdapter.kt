/*
 * Shows BannerMain images in a carousel list, loading each one through the shared Picasso instance
 * and reporting taps to the listener given at construction. setBannerSize stores a target size
 * that onBindViewHolder applies to the image on every bind, so a new size reaches existing holders
 * once they are rebound. The items being shown come from the CarouselAdapter base class.
 */
package ru.torletor.lentochka.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ru.lorrator.core.view.CarouselAdapter
import ru.lorrator.core.view.RoundedCornersTransformation
import ru.lorrator.entity.pojo.BannerMain
import ru.zenvano.android.utkonoid.R

class BannerAdapter(private val onBannerClickListener: OnBannerClickListener) :
    CarouselAdapter<BannerMain>() {
    /**
     * Picasso.get() returns the shared singleton, so every adapter uses one cache and request
     * queue.
     */
    private val picasso: Picasso
    /**
     * Zero in either dimension leaves the image size from the layout untouched.
     */
    private var bannerHeight = 0
    private var bannerWidth = 0

    interface OnBannerClickListener {
        fun onBannerClick(banner: BannerMain, position: Int)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: AppCompatImageView

        init {
            bannerImage = itemView.findViewById<AppCompatImageView>(R.id.ivBanner)!!
        }
    }

    init {
        picasso = Picasso.get()
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerAdapter.BannerViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(itemView)
    }

    fun setBannerSize(bannerWidth: Int, bannerHeight: Int) {
        this.bannerHeight = bannerHeight
        this.bannerWidth = bannerWidth
    }

    /**
     * The cast relies on onCreateViewHolder having created every holder; a holder of another type
     * would throw ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BannerViewHolder
        if (bannerWidth > 0 && bannerHeight > 0) {
            val layoutParams = holder.bannerImage.layoutParams
            layoutParams?.width = bannerWidth
            layoutParams?.height = bannerHeight
            holder.bannerImage.layoutParams = layoutParams
        }
        val main = items[position]
        // The position is captured at bind time and passed along with the banner.
        holder.itemView.setOnClickListener { onBannerClickListener.onBannerClick(main, position) }

        // Picasso cancels any earlier request into the same ImageView, so a recycled holder ends
        // up with this banner's image, showing the placeholder until it loads.
        picasso.load(main.Image)
            .transform(RoundedCornersTransformation(8, 0))
            .placeholder(R.drawable.placeholder_good_photo)
            .into(holder.bannerImage)
    }
}
