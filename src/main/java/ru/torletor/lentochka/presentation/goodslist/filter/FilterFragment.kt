/*
 * Shows a dialog listing goods properties and collects filter edits before reporting them to a
 * FilterChangeListener. newInstance sets the listener and the three lists that onViewCreated hands
 * to FilterTitleAdapter, so it must be used to create the fragment. Tapping a property title opens
 * a FilterMultiCheckboxFragment as a child dialog. Its result replaces the matching entry in
 * tempGoodsProperties and refreshes the adapter. Apply sends tempGoodsProperties to the listener,
 * while Clear all refills it from goodsProperties and sends it along with oldGoodsProperties.
 * Closing by an outside touch reports nothing.
 */
package ru.torletor.lentochka.presentation.goodslist.filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.torletor.lentochka.adapter.FilterTitleAdapter
import ru.torletor.lentochka.fragment.TitledBaseDialog
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

class FilterFragment : TitledBaseDialog() {

    /**
     * Held by reference and passed to the adapter; clearAll uses it as the source of the reset
     * state.
     */
    private var goodsProperties: ArrayList<GoodsProperty> = arrayListOf()
    /**
     * Filled once in newInstance and only read when it is passed to onFilterCleared.
     */
    private var oldGoodsProperties: ArrayList<GoodsProperty> = arrayListOf()
    /**
     * The working list the adapter reads; it is assigned only in newInstance and afterwards edited
     * in place, so the adapter keeps seeing the same instance.
     */
    private var tempGoodsProperties: ArrayList<GoodsProperty> = arrayListOf()
    private var listener: FilterChangeListener? = null
    private var filterTitleAdapter: FilterTitleAdapter? = null
    private var filterContainer: RecyclerView? = null

    companion object {
        fun newInstance(
            goodsProperties: ArrayList<GoodsProperty>,
            tempGoodsProperties: ArrayList<GoodsProperty>,
            listener: FilterChangeListener?
        ): FilterFragment {
            val fragment = FilterFragment()
            fragment.listener = listener
            fragment.goodsProperties = goodsProperties
            // Both fields are filled from tempGoodsProperties by separate deepClone calls; the
            // caller's list object itself is not stored.
            fragment.tempGoodsProperties = AppUtils.deepClone(tempGoodsProperties) as ArrayList<GoodsProperty>
            fragment.oldGoodsProperties = AppUtils.deepClone(tempGoodsProperties) as ArrayList<GoodsProperty>
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()

        val dlg = dialog ?: return
        val displayMetrics = resources.displayMetrics
        val window = dlg.window ?: return

        if (resources.getBoolean(R.bool.isTablet)) {
            // On tablets the dialog is a 360 dp side panel anchored top-end and full height; with
            // density 2.0 that is 720 px wide.
            window.setLayout((360 * displayMetrics.density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.TOP or Gravity.END)
            window.setWindowAnimations(R.style.RightDialogAnimation)
        } else {
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            window.setWindowAnimations(R.style.BottomDialogAnimation)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.fragment_filter_goods, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.title_fragment_filter))

        val context = requireContext()

        filterTitleAdapter = FilterTitleAdapter(
            context, filterTitleClickListener, goodsProperties, tempGoodsProperties
        )

        filterContainer = view.findViewById(R.id.filterContainer)
        filterContainer?.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        filterContainer?.adapter = filterTitleAdapter

        view.findViewById<View>(R.id.buttonClearAll)!!.setOnClickListener {
            clearAll()
        }

        view.findViewById<View>(R.id.buttonApply)!!.setOnClickListener {
            applyFilters()
        }
    }

    private val filterTitleClickListener = object : FilterTitleAdapter.FilterTitleListener {
        override fun onFilterTitleClicked(property: GoodsProperty) {
            // If a picker with this tag is already attached, nothing is shown, so a second quick
            // tap does not stack another dialog.
            var fragment = childFragmentManager.findFragmentByTag("FilterMultiCheckboxFragment") as FilterMultiCheckboxFragment?
            fragment ?: FilterMultiCheckboxFragment
                .newInstance(property, filterChangeMultiboxListener)
                .show(childFragmentManager, "FilterMultiCheckboxFragment")
        }
    }

    private val filterChangeMultiboxListener = object : FilterMultiCheckboxFragment.FilterChangeListener {
        override fun onFilterChanged(property: GoodsProperty) {
            // Rebuilds the list with the entry of matching id swapped for the returned property,
            // e.g. ids [1, 2, 3] with property id 2 give [old 1, new 2, old 3]; with no match the
            // contents stay the same. Clearing and refilling keeps the list object the adapter
            // holds.
            tempGoodsProperties.run {
                val buffer = arrayListOf<GoodsProperty>()
                this.forEach {
                    buffer.add(if (it.id == property.id) property else it)
                }
                this.clear()
                this.addAll(buffer)
            }

            filterTitleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Resets the working list to the deepClone result of goodsProperties, then reports it with the
     * list captured at creation; a NullPointerException is logged and the dialog closes either
     * way.
     */
    private fun clearAll(){
        try {
            val list = AppUtils.deepClone(goodsProperties) as ArrayList<GoodsProperty>
            tempGoodsProperties.clear()
            tempGoodsProperties.addAll(list)
            filterTitleAdapter?.notifyDataSetChanged()
            listener?.onFilterCleared(tempGoodsProperties, oldGoodsProperties)
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
        dismiss()
    }

    /**
     * Reports the working list and closes; if the listener throws a NullPointerException or
     * IllegalStateException it is logged, dismiss is skipped and the dialog stays open.
     */
    private fun applyFilters() {
        try {
            listener?.onFilterChanged(tempGoodsProperties)
            dismiss()
        } catch (e: NullPointerException) {
            Timber.e(e)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Host callback: onFilterChanged on apply, onFilterCleared on clear with the reset list and
     * the list captured at creation.
     */
    interface FilterChangeListener {
        fun onFilterChanged(goodsProperties: ArrayList<GoodsProperty>)
        fun onFilterCleared(tempGoodsProperties: ArrayList<GoodsProperty>, oldGoodsProperties: ArrayList<GoodsProperty>)
    }
}
