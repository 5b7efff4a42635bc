/*
 * Narrows category chips to those that match goods in the current result set, comparing ids as
 * strings.
 */
package com.torletor.platform.catalog.search.mvi.reducer;

import com.torletor.platform.favorites.GoodsWithAnimation;
import com.torletor.platform.goods.android.entity.GoodsCategoryDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ChipsReducerKt {
    // Keeps only the chips whose id matches the root category of at least one goods item.
    public static final List<GoodsCategoryDto> filterChips(List<GoodsCategoryDto> chips, List<GoodsWithAnimation> goodsItems) {
        boolean isGoodsEmptyOrNull = goodsItems == null ? true : goodsItems.isEmpty();
        boolean isChipsEmptyOrNull = chips == null ? true : chips.isEmpty();
        // Null means there is nothing to filter; a non-null empty list from the end of the method
        // instead means that no chip matched.
        if (isGoodsEmptyOrNull || isChipsEmptyOrNull) {
            return null;
        }
        // The list is presized to the goods count, and each item adds its root category id as text
        // so it can be compared with the chips' string ids.
        Collection<String> rootCategoryIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(goodsItems, 10));
        for (GoodsWithAnimation item : goodsItems) {
            rootCategoryIds.add(String.valueOf(item.getGoods().getRootCategoryId()));
        }
        Set<String> set = CollectionsKt.toSet(rootCategoryIds);
        List<GoodsCategoryDto> filteredChips = new ArrayList<>();
        // Chip order and duplicate chips are kept. For example, root ids 5, 5 and 7 give the set
        // {"5","7"}, so chips "5" and "9" yield only "5".
        for (GoodsCategoryDto chip : chips) {
            if (set.contains(chip.getId())) {
                filteredChips.add(chip);
            }
        }
        return filteredChips;
    }
}
