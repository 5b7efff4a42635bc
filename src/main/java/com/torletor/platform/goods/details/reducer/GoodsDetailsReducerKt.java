/*
 * Picks which promo chips price starts selected on the goods details screen and returns its list
 * index, or null when none fits. When stamps are already applied, it looks for an exact chips
 * match; otherwise it takes the first price that the bonus card chips can cover.
 */
package com.torletor.platform.goods.details.reducer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.platform.goods.entity.Goods;

import java.util.Iterator;
import java.util.List;

public final class GoodsDetailsReducerKt {
    @Nullable
    public static final Integer selectInitialStampsIndex(
        int userChipsCount,
        int appliedStampCount,
        @NonNull List<Goods.GoodsPromoChipsPrice> promoChipsPrices,
        int chipsForBonusCard
    ) {
        // Example with price chips 50, 30 and 10: a userChipsCount of 30 gives index 1, while 20
        // gives null.
        if (appliedStampCount > 0) {
            if (userChipsCount <= 0) {
                return null;
            } else {
                int foundIndex = -1;
                int index = 0;
                Iterator<Goods.GoodsPromoChipsPrice> iterator = promoChipsPrices.iterator();

                while(true) {
                    while(iterator.hasNext()) {
                        Goods.GoodsPromoChipsPrice promoPrice = iterator.next();
                        // Returns on the first match, so duplicate prices resolve to the lowest
                        // index; the outer loop never runs a second time.
                        if (userChipsCount == promoPrice.getChips()) {
                            foundIndex = index;
                            return foundIndex == -1 ? null : foundIndex;
                        }

                        ++index;
                    }

                    return foundIndex == -1 ? null : foundIndex;
                }
            }
        } else if (chipsForBonusCard == 0) {
            return null;
        } else {
            int foundIndex = -1;
            int index = 0;
            Iterator<Goods.GoodsPromoChipsPrice> iterator = promoChipsPrices.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    Goods.GoodsPromoChipsPrice promoPrice = iterator.next();
                    // Order matters: with chipsForBonusCard 35 and chips 50, 30 and 10, index 1 is
                    // chosen, not the cheaper 10 at index 2.
                    if (promoPrice.getChips() <= chipsForBonusCard) {
                        foundIndex = index;
                        return foundIndex == -1 ? null : foundIndex;
                    }

                    ++index;
                }

                return foundIndex == -1 ? null : foundIndex;
            }
        }
    }
}
