/*
 * Lists, as one getter each, the twenty-six outside services the catalog feature draws on, and
 * holds no state or logic itself. An instance comes from the catalog module's
 * providesCatalogDependencies, which is fed by twenty-six separate providers. The whole instance
 * is then passed to the providers of the catalog API, the goods categories interactor and the
 * goods categories view model. Any class implementing it must return a value from every getter, so
 * a new getter here needs a matching value supplied where the instance is built.
 */
package com.torletor.platform.catalog.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.feature.api.Dependencies;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.toggle.TogglesRepository;

/**
 * As a Dependencies subtype, an instance can also be passed where only that base type is expected.
 */
public interface CatalogDependencies extends Dependencies {

    AppDispatchers getDispatchers();

    LentaLogger getLogger();

    CatalogAnalytics getAnalytics();

    CartItemAnalytics getCartItemAnalytics();

    Context getContext();

    Router getRouter();

    /**
     * The network settings, the session token source and the token provider sit side by side here,
     * and each comes from its own provider in the catalog module factory.
     */
    NetClientConfig getNetClientConfig();

    SessionTokenDataSource getSessionTokenDataSource();

    TokenProvider getTokenProvider();

    GoodsCategoriesDataSource getGoodsCategoriesDataSource();

    GoodsSearchHistoryDataSource getGoodsSearchHistoryDataSource();

    CartRepository getCartRepository();

    CartCache getCartCache();

    GoodsSubscribeRepository getGoodsSubscribeRepository();

    GoodsRepository getGoodsRepository();

    /**
     * Catalog goods and search goods use two distinct sort-type store types, each with its own
     * getter.
     */
    CatalogGoodsSortTypeLocalRepository getCatalogGoodsSortTypeLocalRepository();

    SearchGoodsSortTypeLocalRepository getSearchGoodsSortTypeLocalRepository();

    AppliedFiltersLocalRepository getAppliedFiltersLocalRepository();

    GoodsListingRepository getGoodsListingRepository();

    AuthStatusDataSource getAuthStatusDataSource();

    FavoritesRepository getFavoritesRepository();

    StampsRepository getStampsRepository();

    BarcodeAnalyzerFactory getBarcodeAnalyzerFactory();

    LastGoodCountChecker getLastGoodCountChecker();

    ShouldShowGoodsToOrderChecker getShouldShowGoodsToOrderChecker();

    TogglesRepository getTogglesRepository();

}
