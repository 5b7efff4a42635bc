/*
 * Turns a slider filter's selected index range into the property values to filter by. It returns
 * an empty list when the range covers every value. Otherwise it returns the values whose positions
 * fall inside the range, in their original order.
 */
package com.torletor.platform.catalog.filters.mvi.middleware;

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue;
import com.torletor.platform.catalog.filters.mvi.FilterState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;

public final class ApplyFiltersMiddlewareKt {
   public static final List<GoodsPropertyValue> filterSliderProperties(FilterState.SliderState state) {
      IntProgression indexRange = state.getSelectedRanges().getIndexRange();
      List<GoodsPropertyValue> result;
      // Example: with 5 values, range 1..3 yields values 1, 2 and 3, while range 0..4 or wider
      // yields an empty list.
      if (indexRange.getFirst() <= 0 && state.getPropertyValues().size() - 1 <= indexRange.getLast()) {
         // The whole range is selected, so no value is filtered out
         result = CollectionsKt.emptyList();
      } else {
         Iterable<GoodsPropertyValue> propertyValues = state.getPropertyValues();
         List<GoodsPropertyValue> selected = new ArrayList<>();
         int nextIndex = 0;
         Iterator<GoodsPropertyValue> iterator = propertyValues.iterator();

         while(iterator.hasNext()) {
            GoodsPropertyValue item = iterator.next();
            int index = nextIndex++;
            // Guards the counter against wrapping past Integer.MAX_VALUE; throwIndexOverflow
            // throws instead of going on with a negative index.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            if (indexRange.getFirst() <= index && index <= indexRange.getLast()) {
               selected.add(item);
            }
         }

         result = selected;
      }

      return result;
   }
}
