/*
 * Renders one list row per filter property, and each row's behaviour depends on its propertyType:
 * 1 shows a range seekbar, 2 shows a multi-checkbox summary that opens a listener, and 3 shows a
 * single checkbox. Two lists are paired by position. items supplies titles and the values used for
 * labels, and tempItems holds the selections being edited. Every interaction writes "1" or "0"
 * into the Selected field of tempItems' values rather than items'. A row whose index has no
 * tempItems entry shows only its title.
 */
package ru.torletor.lentochka.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat
import java.text.NumberFormat

import ru.lorrator.core.utils.gone
import ru.lorrator.core.utils.invisible
import ru.lorrator.core.utils.visible
import ru.lorrator.core.view.CrystalRangeSeekbar
import ru.lorrator.core.view.FontManager
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R

import timber.log.Timber

class FilterTitleAdapter(
        private val context: Context,
        private val titleListener: FilterTitleListener,
        goodsProperties: ArrayList<GoodsProperty>,
        tempGoodsProperties: ArrayList<GoodsProperty>
) : RecyclerView.Adapter<FilterTitleAdapter.FilterTitleViewHolder>() {

    /**
     * Holds the references passed to swapData, so outside changes to these lists show up on the
     * next bind.
     */
    private var items = arrayListOf<GoodsProperty>()
    private var tempItems = arrayListOf<GoodsProperty>()
    /**
     * Lazy, so resources are read only when a range row is first bound.
     */
    private val displayMetrics: DisplayMetrics by lazy { context.resources.displayMetrics }

    init {
        // Sets both fields through the same path that later updates use.
        swapData(goodsProperties, tempGoodsProperties)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): FilterTitleViewHolder {
        return FilterTitleViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.menu_filter_title, viewGroup, false))
    }

    /**
     * Callers must pass lists aligned by index, because onBindViewHolder pairs items[i] with
     * tempItems[i]. Every row is redrawn.
     */
    fun swapData(items: ArrayList<GoodsProperty>, tempItems: ArrayList<GoodsProperty>) {
        this.items = items
        this.tempItems = tempItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FilterTitleViewHolder, index: Int) {
        val item = items[index]

        holder.setVisibility(item.isVisible)
        holder.textHeader.text = item.title

        // Resets every optional widget and the row click, because holders are recycled. Otherwise
        // a row that was last bound as a range could keep its seekbar panel or click handler.
        holder.buttonCancel.gone()
        holder.checkboxSingle.gone()
        holder.textSubheader.gone()
        holder.seekBarLayout.invisible()
        holder.root.setOnClickListener(null)

        // When tempItems is shorter than items, the extra rows stay title-only with no
        // interaction.
        if (tempItems.size > index) {

            val tempItem = tempItems[index]

            // Any other propertyType value gets no setup beyond the reset above.
            when (item.propertyType) {

                // range
                1 -> try {
                    setupRange(holder, item, tempItem)
                    refreshSubheaderRange(holder, tempItem)
                } catch (ex: IndexOutOfBoundsException) {
                    Timber.e(ex)
                }

                // multiple checkboxes
                2 -> {
                    setupMultiCheckbox(holder, item, tempItem)
                    // Clicking the row passes the edited copy to the listener, not the displayed
                    // item.
                    holder.root.setOnClickListener {
                        try {
                            titleListener.onFilterTitleClicked(tempItem)
                        } catch (ex: NullPointerException) {
                            Timber.e(ex)
                        }
                    }
                    holder.buttonCancel.setOnClickListener { cancelPropertyFilter(tempItem) }
                }

                // single checkbox
                3 -> {
                    // Passes tempItem, so the checkbox reads and writes the edited copy.
                    setupSingleCheckbox(holder, tempItem)
                }
            }
        }
    }

    /**
     * Seekbar positions are indices 0..size-1 into item.propertyValueList, not the values
     * themselves. The thumbs start at tempItem's stored min and max indices.
     */
    private fun setupRange(holder: FilterTitleViewHolder, item: GoodsProperty, tempItem: GoodsProperty) {

        val plateValueCount = item.propertyValueList.size - 1
        val minRangeIndex = tempItem.minRangeIndex
        val maxRangeIndex = tempItem.maxRangeIndex

        // Measures with UNSPECIFIED so measuredWidth exists before layout, because the label
        // offsets below need it.
        holder.seekBarLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        holder.seekBar
                .setMinValue(0)
                .setMaxValue(plateValueCount)
                .setMinStartValue(minRangeIndex.toFloat())
                .setMaxStartValue(maxRangeIndex.toFloat())
                .apply()

        val min = item.propertyValueList[tempItem.minRangeIndex]
        val max = item.propertyValueList[tempItem.maxRangeIndex]
        holder.textFilterFrom.text = min.Value
        holder.textFilterTo.text = max.Value

        // The constants are in dp and are scaled to pixels by density. The start and end offsets
        // are equal, so both labels share one scale.
        val roundVal = 19
        val containerWidth = holder.seekBarLayout.measuredWidth.toFloat()
        val plateWidth = 58 * displayMetrics.density
        val availableWidth = containerWidth - plateWidth
        val startOffset = roundVal * displayMetrics.density
        val endOffset = roundVal * displayMetrics.density

        // Label offset is startOffset + availableWidth * index / size. For example, with density
        // 2, measuredWidth 600 and index 2 of 5 values: 38 + (600 - 116) * 2 / 5 = 231.6 px.
        holder.textFilterFrom.translationX = startOffset + availableWidth * minRangeIndex / item.propertyValueList.size
        holder.textFilterTo.translationX = endOffset + availableWidth * maxRangeIndex / item.propertyValueList.size

        // Builds a DoubleArray of the numeric values for AppUtils.sparseArrayForSeekbar. Entries
        // equal to -1.0 get no label, and the rest are formatted with "0.#" (3.0 shows as "3", 2.5
        // as "2.5").
        val sparseArray = AppUtils.sparseArrayForSeekbar(DoubleArray(item.propertyValueList.size) { item.propertyValueList[it].value })
        val count = sparseArray.size
        val df: NumberFormat = DecimalFormat("0.#")
        // Clears the tick labels first so a recycled holder does not add a second set.
        holder.rangeSeekBarValuesLayout.removeAllViews()
        for (i in 0 until count) {
            if (sparseArray[i] != -1.0) {

                val tv = LayoutInflater.from(context).inflate(R.layout.item_rangeseekbar_value, null) as TextView
                // Weight 1 gives each label an equal share of the row's width.
                val rp = TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                tv.layoutParams = rp

                try {
                    tv.text = df.format(sparseArray[i]).toString()
                } catch (ex: ArrayIndexOutOfBoundsException) {
                    Timber.e(ex)
                }
                holder.rangeSeekBarValuesLayout.addView(tv)
            }
        }

        // Runs when the thumbs are released. Each value is first set to "0", then set to "1" if it
        // equals an entry at an index from min to max. For example, with min 1 and max 3 of five
        // values, only indices 1, 2 and 3 end up selected.
        holder.seekBar.setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
            val min = minValue.toInt()
            val max = maxValue.toInt()
            for (value in tempItem.propertyValueList) {
                value.Selected = "0"
                if (min <= max) {
                    var index = min
                    while (index <= max) {
                        if (value == tempItem.propertyValueList[index++]) {
                            value.Selected = "1"
                        }
                    }
                }
            }
        }

        // Runs while the user drags a thumb. It updates the label text and position live with the
        // same offset formula as the initial placement, and an out-of-range index is only logged.
        holder.seekBar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            try {
                val minValInt = minValue.toInt()
                val maxValInt = maxValue.toInt()
                val size = item.propertyValueList.size
                val minRangeItem: GoodsPropertyValue = item.propertyValueList[minValInt]
                val mixRangeItem: GoodsPropertyValue = item.propertyValueList[maxValInt]

                holder.textFilterFrom.text = minRangeItem.Value
                holder.textFilterTo.text = mixRangeItem.Value

                // Set first text position
                holder.textFilterFrom.translationX = startOffset + availableWidth * minValInt / size
                // Set second text position
                holder.textFilterTo.translationX = endOffset + availableWidth * maxValInt / size
            } catch (ex: IndexOutOfBoundsException) {
                Timber.e(ex)
            }
        }

        // Clicking the row reveals the seekbar panel. Apply hides it again and rereads
        // tempItem.rangeHeader into the subheader.
        holder.root.setOnClickListener { holder.seekBarLayout.visible() }
        holder.buttonApplyRange.setOnClickListener {
            holder.seekBarLayout.invisible()
            refreshSubheaderRange(holder, tempItem) }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null header hides the subheader.
     */
    private fun refreshSubheaderRange(holder: FilterTitleViewHolder, tempItem: GoodsProperty) {
        val rangeHeader = tempItem.rangeHeader
        holder.textSubheader.text = rangeHeader
        if (!TextUtils.isEmpty(rangeHeader)) holder.textSubheader.visible() else holder.textSubheader.gone()
    }

    /**
     * The cancel button and the subheader are shown or hidden together, depending only on whether
     * tempItem's multicheckboxHeader is empty.
     */
    private fun setupMultiCheckbox(holder: FilterTitleViewHolder, item: GoodsProperty, tempItem: GoodsProperty) {
        val multicheckboxHeader = tempItem.multicheckboxHeader
        holder.textSubheader.text = multicheckboxHeader
        if (!TextUtils.isEmpty(multicheckboxHeader)) {
            holder.buttonCancel.visible()
            holder.textSubheader.visible()
        } else {
            holder.buttonCancel.gone()
            holder.textSubheader.gone()
        }
    }

    /**
     * Uses only the first value, so propertyValueList must be non-empty. An empty list throws
     * here, and nothing catches it.
     */
    private fun setupSingleCheckbox(holder: FilterTitleViewHolder, item: GoodsProperty) {
        holder.checkboxSingle.visible()
        holder.textHeader.text = item.singleCheckbboxHeader
        // Removes the old listener before restoring isChecked, so restoring the state of a
        // recycled holder does not write into the previous row's value.
        holder.checkboxSingle.setOnCheckedChangeListener(null)
        holder.checkboxSingle.isChecked = item.propertyValueList[0].isSelected
        // The tag carries the value object, so the listener updates whichever value is bound at
        // that moment.
        holder.checkboxSingle.tag = item.propertyValueList[0]
        holder.checkboxSingle.setOnCheckedChangeListener { buttonView, isChecked ->
            val propertyValue = buttonView.tag as GoodsPropertyValue
            propertyValue.Selected = if (isChecked) "1" else "0"
        }
        // Toggling from the row fires the checked listener, so row taps also update Selected.
        holder.root.setOnClickListener {
            holder.checkboxSingle.isChecked = !holder.checkboxSingle.isChecked
        }
    }

    /**
     * Clears every selection of the property and then redraws all rows, so the subheaders and
     * cancel buttons are recomputed from the cleared state.
     */
    private fun cancelPropertyFilter(item: GoodsProperty) {
        for (goodsPropertyValue in item.propertyValueList) {
            goodsPropertyValue.Selected = "0"
        }
        notifyDataSetChanged()
    }

    /**
     * Implemented by the owner to open the detailed selection for a multi-checkbox property.
     */
    interface FilterTitleListener {
        fun onFilterTitleClicked(goodsProperty: GoodsProperty)
    }

    /**
     * Caches the row's views once per holder. The !! makes inflation fail immediately if the
     * layout lacks any of these ids.
     */
    class FilterTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View
        val textHeader: TextView
        val textSubheader: TextView
        val buttonCancel: View
        val checkboxSingle: CheckBox
        val seekBarLayout: View
        val seekBar: CrystalRangeSeekbar
        val rangeSeekBarValuesLayout: LinearLayout
        val buttonApplyRange: Button
        val textFilterFrom: TextView
        val textFilterTo: TextView

        /**
         * A hidden property gets zero width and height as well as GONE, so it takes no space in
         * the list. Making it visible restores full width and wrap-content height. Reassigning
         * layoutParams applies the change.
         */
        fun setVisibility(visible: Boolean) {
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            if (visible) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.visible()
            } else {
                lp.height = 0
                lp.width = 0
                itemView.gone()
            }
            itemView.layoutParams = lp
        }

        init {
            root = itemView.findViewById<View>(R.id.root)!!
            textHeader = itemView.findViewById<TextView>(R.id.textHeader)!!
            textSubheader = itemView.findViewById<TextView>(R.id.textSubheader)!!
            buttonCancel = itemView.findViewById<View>(R.id.buttonCancel)!!
            checkboxSingle = itemView.findViewById<CheckBox>(R.id.checkboxSingle)!!
            seekBarLayout = itemView.findViewById<View>(R.id.seekBarLayout)!!
            seekBar = itemView.findViewById<CrystalRangeSeekbar>(R.id.rangeSeekBar)!!
            rangeSeekBarValuesLayout = itemView.findViewById<LinearLayout>(R.id.rangeSeekBarValuesLayout)!!
            val rangeSeekBarContainer = itemView.findViewById<FrameLayout>(R.id.rangeSeekBarContainer)
            buttonApplyRange = itemView.findViewById<Button>(R.id.buttonApplyRange)!!
            textFilterFrom = itemView.findViewById<TextView>(R.id.textFilterFrom)!!
            textFilterTo = itemView.findViewById<TextView>(R.id.textFilterTo)!!
            // Runs once when the holder is created, not on every bind.
            FontManager.setFont(itemView)
        }
    }
}
