/*
 * Shows one goods property as a list of checkboxes, one per value, and returns the edited property
 * through FilterChangeListener. Edits go to tempGoodsProperty, the deepClone result set up in
 * newInstance. goodsProperty supplies the title and is replaced only on apply. updateUi rebuilds
 * the checkboxes from tempGoodsProperty, and the select-all box rewrites every value's Selected
 * flag before calling it again. Closing without apply leaves the listener uncalled.
 */
package ru.torletor.lentochka.presentation.goodslist.filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import ru.torletor.lentochka.fragment.TitledBaseDialog
import ru.lorrator.core.view.FontManager
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue
import ru.lorrator.network.backend.utils.AppUtils
import ru.zenvano.android.utkonoid.R
import timber.log.Timber

class FilterMultiCheckboxFragment : TitledBaseDialog() {

    private var goodsProperty: GoodsProperty? = null
    /**
     * Receives every checkbox edit through its values' Selected field.
     */
    private var tempGoodsProperty: GoodsProperty? = null
    private var list: LinearLayout? = null
    /**
     * Set only in newInstance; if the fragment is created another way it stays null and apply
     * reports nothing.
     */
    private var changeListener: FilterChangeListener? = null
    private var buttonSelectAll: CheckBox? = null

    companion object {
        fun newInstance(goodsProperty: GoodsProperty, listener: FilterChangeListener): FilterMultiCheckboxFragment {
            val fragment = FilterMultiCheckboxFragment()
            fragment.goodsProperty = goodsProperty
            fragment.tempGoodsProperty = AppUtils.deepClone(goodsProperty) as GoodsProperty
            fragment.changeListener = listener
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()

        val dlg = dialog ?: return
        val displayMetrics = resources.displayMetrics
        val window = dlg.window ?: return

        if (resources.getBoolean(R.bool.isTablet)) {
            window.setLayout(
                (360 * displayMetrics.density).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setGravity(Gravity.TOP or Gravity.END)
            window.setWindowAnimations(R.style.RightDialogAnimation)
        } else {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            window.setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.fragment_filter_multicheckbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FontManager.setFont(view)

        list = view.findViewById(R.id.list)

        view.findViewById<View>(R.id.buttonApply)!!.setOnClickListener {
            applyFilters()
        }

        buttonSelectAll = view.findViewById(R.id.buttonSelectAll)
        // The select-all box is not updated when single boxes change; it only pushes its own state
        // to every value.
        buttonSelectAll?.setOnCheckedChangeListener { _, isChecked ->
            setCheckedAll(isChecked)
        }

        // When goodsProperty is null neither the title nor the boxes are set.
        goodsProperty?.let { property ->
            setTitle(property.title)
            updateUi()
        }
    }

    private fun updateUi() {
        // Old boxes are removed first so that repeated calls, e.g. after select all, do not add
        // duplicates.
        list?.removeAllViews()

        tempGoodsProperty!!.run {
            propertyValueList.forEach {
                val cb = View.inflate(activity, R.layout.menu_filter_check_box, null) as CheckBox
                FontManager.setFont(cb)
                // isChecked is set before the listener is attached, so setting the initial state
                // does not trigger a write back.
                cb.isChecked = it.isSelected
                cb.text = it.Value
                cb.tag = it
                cb.setOnCheckedChangeListener { checkBox, isChecked ->
                    val value = checkBox.tag as GoodsPropertyValue
                    // Finds the value by equality (==, that is equals), sets Selected to "1" or
                    // "0" and stops at the first match.
                    tempGoodsProperty!!.propertyValueList.forEach { property ->
                        if (property == value) {
                            property.Selected = if (isChecked) "1" else "0"
                            return@setOnCheckedChangeListener
                        }
                    }
                }
                list?.addView(cb)
            }
        }
    }

    /**
     * Sets every value to "1" or "0", then rebuilds all boxes so they show it; with an empty value
     * list only the rebuild runs.
     */
    private fun setCheckedAll(checked: Boolean) {
        tempGoodsProperty!!.run {
            this.propertyValueList.forEach { property ->
                property.Selected = if (checked) "1" else "0"
            }
            updateUi()
        }
    }

    /**
     * The deepClone result of the edits replaces goodsProperty and goes to the listener; a
     * NullPointerException is logged, and the dialog closes in every case.
     */
    private fun applyFilters() {
        try {
            goodsProperty = AppUtils.deepClone(tempGoodsProperty) as GoodsProperty
            changeListener?.onFilterChanged(goodsProperty!!)
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
        dismiss()
    }

    /**
     * Receives the edited property; FilterFragment uses it to replace its entry with the same id.
     */
    interface FilterChangeListener {
        fun onFilterChanged(property: GoodsProperty)
    }
}
