/*
 * Tells whether a list of goods property values has at least one entry marked selected; a null
 * list counts as having none.
 */
package com.torletor.platform.cart.entity.filters;

import java.util.Iterator;
import java.util.List;

public final class GoodsPropertyValueKt {
    public static final boolean hasSelected(List<GoodsPropertyValue> list) {
        GoodsPropertyValue selectedValue = null;
        GoodsPropertyValue next;
        if (list != null) {
            Iterator<GoodsPropertyValue> iterator = list.iterator();
            // The loop stops at the first selected value; if it runs out first, next is null, so
            // an empty list also gives false.
            while (true) {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
                if (next.getSelected()) {
                    break;
                }
            }
            selectedValue = next;
        } else {
            selectedValue = null;
        }
        return selectedValue != null;
    }
}
