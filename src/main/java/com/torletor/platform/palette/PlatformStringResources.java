/*
 * Holds string resource ids for a palette. Of the nine constructor arguments, given by position,
 * only the last one, catalogFindIn, is stored and exposed.
 */
package com.torletor.platform.palette;

public final class PlatformStringResources {
    public final int catalogFindIn;

    public PlatformStringResources(
            final int savingWith,
            final int savingWithCopy,
            final int completeSavingWith,
            final int titleGoodsExclusiveOffers,
            final int tipsToPickerSubtitle,
            final int tipsToCourierSubtitle,
            final int rateImprovementTeamWork,
            final int loyaltyTutorialTableHint,
            final int catalogFindIn) {
        this.catalogFindIn = catalogFindIn;
    }

    /**
     * Returns the id passed as the ninth constructor argument.
     */
    public final int getCatalogFindIn() {
        return catalogFindIn;
    }
}
