/*
 * Declares the navigation calls catalog screens make. Most navigateTo methods take the Fragment to
 * show plus a screenKey string, and dismissDialog also takes a screenKey. The sort screen alone is
 * passed as a DialogFragment.
 */
package com.torletor.platform.catalog.api;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torletor.platform.auth.phone.EnterPhoneSource;
import com.torletor.platform.goods.GoodsDetailsArguments;

public interface CatalogAndroidNavigation {
    void back();

    void dismissDialog(String screenKey);

    void navigateToFilterParameters(Fragment fragment, String screenKey);

    void navigateToGoodsCategories(Fragment fragment, String screenKey);

    /**
     * Goods details and phone auth are opened from argument objects instead of a Fragment built by
     * the caller.
     */
    void navigateToGoodsDetails(GoodsDetailsArguments goodsDetailsArguments);

    void navigateToGoodsFilters(Fragment fragment, String screenKey);

    void navigateToGoodsListing(Fragment fragment, String screenKey);

    void navigateToGoodsSearch(Fragment fragment, String screenKey);

    void navigateToGoodsSort(DialogFragment dialogFragment, String screenKey);

    void navigateToGoodsSubCategories(Fragment fragment, String screenKey);

    void navigateToScan(Fragment fragment, String screenKey);

    void navigateToScanHistory(Fragment fragment, String screenKey);

    void openAuthEnterPhone(EnterPhoneSource enterPhoneSource);
}
