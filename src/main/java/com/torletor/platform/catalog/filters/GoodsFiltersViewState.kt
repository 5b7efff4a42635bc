/*
 * Describes what the filters screen draws: an ordered list of filter blocks and a flag for the
 * clear button. Each block is one of three sealed variants (range slider, chip block or switch),
 * and each variant carries the id of the goods property it filters.
 */
package com.torletor.platform.catalog.filters

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.uikit.components.ChipsData
import kotlin.ranges.ClosedFloatingPointRange

data class GoodsFiltersViewState(
    val contentViewState: List<FilterContentViewState>,
    val isClearButtonVisible: Boolean
) {

    sealed class FilterContentViewState {

        /**
         * forceUpdateCounter takes part in data class equality, so raising it makes an otherwise
         * identical slider state compare as changed.
         */
        data class SliderViewState(
            val goodsPropertyId: Int,
            val header: String,
            val stepsBetween: Int,
            val propertyValues: List<GoodsPropertyValue>,
            val valueRange: ClosedFloatingPointRange<Float>,
            val selectedValuesRange: ClosedFloatingPointRange<Float>,
            val forceUpdateCounter: Int
        ) : FilterContentViewState()

        data class ChipsBlockViewState(
            val header: String,
            val goodsPropertyId: Int,
            val isShowAllAvailable: Boolean,
            val chips: List<ChipViewState>
        ) : FilterContentViewState() {

            /**
             * Equality covers id, data and wasSelected together, so any one of them changing
             * produces a different chip state.
             */
            data class ChipViewState(
                val id: Int,
                val data: ChipsData,
                val wasSelected: Boolean
            )

        }

        /**
         * Has its own id besides goodsPropertyId, so two switches can point at the same property
         * and still be told apart.
         */
        data class SwitchViewState(
            val id: Int,
            val goodsPropertyId: Int,
            val title: String,
            val isSelected: Boolean
        ) : FilterContentViewState()
    }
}
