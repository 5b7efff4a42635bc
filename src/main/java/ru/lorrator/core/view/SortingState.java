/*
 * Turns a sort code kept in SettingsManager under a caller-given key into the order preset string
 * in mOrderPreset. Each constructor sets its flags, reads the stored code with getSortingState and
 * passes it to setSortingState. That method calls one sort method, which sets the preset and
 * writes its own code back under the same key. Flags must be set before the lookup, because code 0
 * depends on them.
 */
package ru.lorrator.core.view;

import java.io.Serializable;

import ru.lorrator.settings.SettingsManager;

public class SortingState implements Serializable {

    /**
     * Both flags stay false here, so a stored 0 or an absent key gives category-popular.
     */
    public SortingState(String sortingKey) {
        setSortingState(getSortingState(sortingKey), sortingKey);
    }

    public SortingState(boolean fromSearch, String sortingKey, Boolean isNewSearch) {
        this.fromSearch = fromSearch;
        this.isNewSearch = isNewSearch;
        // setSortingState overwrites this value for codes 0 to 4, so it only remains for other
        // stored codes.
        mOrderPreset = this.fromSearch ? "search-popular" : "category-popular";
        setSortingState(getSortingState(sortingKey), sortingKey);
    }

    /**
     * fromMain only counts when fromSearch is false, because the code 0 branch tests fromSearch
     * first.
     */
    public SortingState(boolean fromSearch, boolean fromMain, String sortingKey) {
        this.fromSearch = fromSearch;
        this.fromMain = fromMain;
        setSortingState(getSortingState(sortingKey), sortingKey);
    }

    public boolean fromSearch;
    public boolean isNewSearch;
    public boolean fromMain;

    public String mOrderPreset = "";

    public int getSortingState(String sortingKey) {
        // A new search resets the stored code to 0 before reading, so it starts with the code 0
        // preset.
        if (isNewSearch) SettingsManager.INSTANCE.setInt(sortingKey, 0);
        return SettingsManager.INSTANCE.getInt(sortingKey, 0);
    }

    public void setSortingState(int sortingState, String sortingKey) {
        // There is no default case, so any other code leaves mOrderPreset and the setting
        // unchanged.
        switch (sortingState) {
            case 1:
                sortAlphabetAsc(sortingKey);
                break;
            case 2:
                sortPriceAsc(sortingKey);
                break;
            case 3:
                sortPriceDesc(sortingKey);
                break;
            case 4:
                sortByDiscount(sortingKey);
                break;
            case 0:
                if (fromSearch) {
                    sortSearchPopular(sortingKey);
                } else if (fromMain) {
                    sortByInputId(sortingKey);
                } else {
                    sortCategoryPopular(sortingKey);
                }
        }
    }

    public void sortByInputId(String sortingKey) {
        mOrderPreset = "by-input-id";
        SettingsManager.INSTANCE.setInt(sortingKey, 0);
    }

    public void sortSearchPopular(String sortingKey) {
        mOrderPreset = "search-popular";
        SettingsManager.INSTANCE.setInt(sortingKey, 0);
    }

    public void sortCategoryPopular(String sortingKey) {
        mOrderPreset = "category-popular";
        SettingsManager.INSTANCE.setInt(sortingKey, 0);
    }

    public void sortAlphabetAsc(String sortingKey) {
        mOrderPreset = "abc-asc";
        SettingsManager.INSTANCE.setInt(sortingKey, 1);
    }

    /**
     * Each sort method writes the code of its own case, so a reload gives the same preset: 3 maps
     * back to highest-first.
     */
    public void sortPriceDesc(String sortingKey) {
        mOrderPreset = "highest-first";
        SettingsManager.INSTANCE.setInt(sortingKey, 3);
    }

    public void sortPriceAsc(String sortingKey) {
        mOrderPreset = "lowest-first";
        SettingsManager.INSTANCE.setInt(sortingKey, 2);
    }

    public void sortByDiscount(String sortingKey) {
        mOrderPreset = "discount-first";
        SettingsManager.INSTANCE.setInt(sortingKey, 4);
    }
}
