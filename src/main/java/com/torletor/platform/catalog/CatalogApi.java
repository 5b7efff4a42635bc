/*
 * Exposes the catalog feature as a Component whose only members are factory getters, one per
 * catalog screen component. Each getter returns the Factory type nested in the matching component,
 * such as GoodsCategoriesComponent.Factory, whose create() builds that component. Callers get a
 * screen's component by fetching its factory here and calling it.
 */
package com.torletor.platform.catalog;

import com.lansatec.feature.api.Component;
import com.torletor.platform.catalog.categories.GoodsCategoriesComponent;
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent;
import com.torletor.platform.catalog.filters.GoodsFiltersComponent;
import com.torletor.platform.catalog.listing.GoodsListingComponent;
import com.torletor.platform.catalog.scan.ScanComponent;
import com.torletor.platform.catalog.scanHistory.ScanHistoryComponent;
import com.torletor.platform.catalog.search.GoodsSearchComponent;
import com.torletor.platform.catalog.sort.GoodsSortComponent;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent;

public interface CatalogApi extends Component {
    FilterParametersComponent.Factory getFilterParametersComponentFactory();

    /**
     * This name drops the Goods prefix that the returned GoodsFiltersComponent.Factory carries, so
     * callers must use this exact spelling.
     */
    GoodsFiltersComponent.Factory getFiltersComponentFactory();

    GoodsCategoriesComponent.Factory getGoodsCategoryComponentFactory();

    GoodsListingComponent.Factory getGoodsListingComponentFactory();

    GoodsSearchComponent.Factory getGoodsSearchComponentFactory();

    GoodsSortComponent.Factory getGoodsSortComponentFactory();

    GoodsSubCategoriesComponent.Factory getGoodsSubCategoriesComponentFactory();

    ScanComponent.Factory getScanComponentFactory();

    ScanHistoryComponent.Factory getScanHistoryComponentFactory();
}
