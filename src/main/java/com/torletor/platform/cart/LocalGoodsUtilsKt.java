/*
 * Copy-on-write helper that changes one entry in a map of local goods keyed by code.
 */
package com.torletor.platform.cart;

import com.torletor.platform.cart.entity.LocalGoods;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class LocalGoodsUtilsKt {
    public static final Map<String, LocalGoods> update(Map<String, LocalGoods> map, String code, Function1<? super LocalGoods, LocalGoods> updateLocalGoods) {
        // Works on a mutable copy, so the caller's map is left unchanged.
        Map<String, LocalGoods> mutable = MapsKt.toMutableMap(map);
        LocalGoods localGoods = mutable.get(code);
        // A missing code returns the copy untouched and the updater is never called.
        if (localGoods != null) {
            mutable.put(code, updateLocalGoods.invoke(localGoods));
        }

        return mutable;
    }
}
