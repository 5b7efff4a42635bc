/*
 * Mirrors a ViewPager's pages as a horizontal row of thumbnails inside a scroll view. setViewPager
 * registers this view as the pager's page-change listener and builds one thumbnail for each
 * adapter page. Page selections in the pager and taps on thumbnails both end in setCurrentItem,
 * which hides the dimming overlay on the current thumbnail and scrolls that thumbnail to the
 * centre.
 */
package ru.lorrator.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import ru.lorrator.core.R
import ru.lorrator.core.adapter.GoodsImageAdapter

/**
 * A scrollable row of page thumbnails under a pager: the small image of each page (for a
 * GoodsImageAdapter), the pages other than the current one dimmed. Tapping a thumbnail opens its
 * page.
 */
class IconPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), ViewPager.OnPageChangeListener {

    private val iconsLayout = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var selected = 0

    init {
        isHorizontalScrollBarEnabled = false
        addView(iconsLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(pager: ViewPager) {
        // Unregisters from the previous pager so its page changes no longer move this row.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        iconsLayout.removeAllViews()
        // The row is cleared first, so with no pager or no adapter it stays empty.
        val pager = viewPager ?: return
        val adapter = pager.adapter ?: return
        val inflater = LayoutInflater.from(context)
        for (index in 0 until adapter.count) {
            val item = inflater.inflate(R.layout.item_image_preview, iconsLayout, false)
            // Only a GoodsImageAdapter supplies small image URLs; for other adapters, or a null or
            // empty URL, the thumbnail keeps its layout's own image.
            val url = (adapter as? GoodsImageAdapter)?.getImageSmallUrl(index)
            if (!url.isNullOrEmpty()) {
                Picasso.get().load(url).placeholder(R.drawable.placeholder_good_photo)
                    .into(item.findViewById<ImageView>(R.id.image))
            }
            // Changing the pager's page fires onPageSelected, which updates this row.
            item.setOnClickListener { pager.currentItem = index }
            iconsLayout.addView(item)
        }
        setCurrentItem(pager.currentItem)
    }

    fun setCurrentItem(position: Int) {
        selected = position
        for (index in 0 until iconsLayout.childCount) {
            val item = iconsLayout.getChildAt(index)
            item.findViewById<View>(R.id.foreground)?.visibility =
                if (index == position) View.GONE else View.VISIBLE
            // Posted so that widths and positions are already laid out. The scroll centres the
            // item: in a row 400 px wide, an 80 px item at left 500 scrolls to 500 - 160 = 340.
            if (index == position) post { smoothScrollTo(item.left - (width - item.width) / 2, 0) }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = setCurrentItem(position)

    override fun onPageScrollStateChanged(state: Int) = Unit
}
