/*
 * Abstract RecyclerView adapter for goods lists that keeps the source list `items` apart from a
 * display list `rvItems`, which subclasses build in fillRvItems. Each rvItems entry carries a view
 * type and a posInSource index into items, so a row can be mapped back to its goods item. Holder
 * creation and binding go to the abstract createHolder and bindHolder. submitList swaps items,
 * prefetches 200-size images through Picasso while isImagesLoaded is false, then rebuilds rvItems
 * and refreshes the list.
 */
package ru.lorrator.core.adapter.goods

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.lorrator.entity.pojo.GoodsItem

abstract class BaseGoodsAdapter constructor(
        goods: List<GoodsItem>,
        val listener: GoodsMiniCardListener,
        var modeView: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and getItemViewType read only this list, so fillRvItems must rebuild it
     * whenever items changes.
     */
    var rvItems = ArrayList<RVItem>()
    var items = goods
    var sourceAddToCart = "unknown"
    var recipeId: String = ""
    var recipeName: String = ""
    var spanCount = 1
    var isImagesLoaded = false
    var sourceSetId: String = ""

    init {
        // Runs during construction, so rvItems is filled before the first getItemCount call.
        fillRvItems()
    }

    abstract fun fillRvItems()

    abstract fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        return rvItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position past the end gets view type 0 instead of throwing.
        return if (position < rvItems.size) rvItems[position].viewType
        else 0
    }

    fun submitList(list: List<GoodsItem>) {
        items = list
        loadAllGoodsImages(list)
        swapData()
    }

    @Throws(IndexOutOfBoundsException::class)
    operator fun get(position: Int): Any {
        // Two lookups: if rvItems[3].posInSource is 5, items[5] is returned; either index out of
        // range throws.
        return items[rvItems[position].posInSource]
    }

    fun setSource(s: String) {
        sourceAddToCart = s
    }

    fun setNumColumns(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun remove(position: Int) {
        // Only the display entry is dropped; items is unchanged, so the other entries' posInSource
        // still point at the right goods.
        rvItems.removeAt(position)
        notifyItemRemoved(position)
    }

    fun swapData() {
        fillRvItems()
        notifyDataSetChanged()
    }

    fun swapDataWithRange() {
        fillRvItems()
        // itemCount here is the count after the rebuild.
        notifyItemRangeChanged(0, itemCount)
    }

    fun setSetId(sourceSetId: String) {
        this.sourceSetId = sourceSetId
    }

    fun loadMoreItems(position: Int) {
        if (isLastGoodsItem(position)) {
            listener.onLoadNextGoods()
        }
    }

    fun loadAllGoodsImages(list: List<GoodsItem>) {
        // The flag is set from the callback for the last index, on success or failure, so a
        // submitList before that callback fires prefetches again.
        if (!isImagesLoaded) {
            val picasso = Picasso.get()
            for ((i, item) in list.withIndex()) {
                picasso.load(item.getImageUrl(GoodsItem.ImageSize.SIZE_200)).into(object : Target {

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        if (i == list.lastIndex) {
                            isImagesLoaded = true
                        }
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        if (i == list.lastIndex) {
                            isImagesLoaded = true
                        }
                    }
                })
            }
        }
    }

    fun isLastGoodsItem(position: Int): Boolean {
        // True for the final index or beyond: with 10 rows, position 9 gives true; an empty
        // adapter always gives false.
        return itemCount > 0 && position >= (itemCount - 1)
    }

    companion object
}
