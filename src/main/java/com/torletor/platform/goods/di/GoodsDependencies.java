package com.torletor.platform.goods.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.feature.api.Dependencies;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.GoodsSubscribeRepository;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.toggle.TogglesRepository;

/**
 * Interface that declares the dependencies required by the goods feature
 */
public interface GoodsDependencies extends Dependencies {

    /**
     * Provides data source related to authorization status
     */
    AuthStatusDataSource getAuthStatusDataSource();

    /**
     * Provides app settings toggles
     */
    TogglesRepository getTogglesRepository();

    /**
     * Provides {@link AppDispatchers}
     */
    AppDispatchers getDispatchers();

    /**
     * Provides information do we need to show video reviews
     */
    boolean isVideoReviewsShowed();

    /**
     * Provides {@link NetClientConfig}
     */
    NetClientConfig getNetClientConfig();

    /**
     * Provides {@link Router}
     */
    Router getRouter();

    /**
     * Provides {@link GoodsAnalytics}
     */
    GoodsAnalytics getAnalytics();

    /**
     * Provides {@link LentaLogger}
     */
    LentaLogger getLogger();

    /**
     * Provides {@link SessionTokenDataSource}
     */
    SessionTokenDataSource getSessionTokenDataSource();

    /**
     * Provides {@link TokenProvider}
     */
    TokenProvider getTokenProvider();

    /**
     * Provides {@link FavoritesRepository}
     */
    FavoritesRepository getFavoritesRepository();

    /**
     * Provides {@link CartRepository}
     */
    CartRepository getCartRepository();

    /**
     * Provides {@link CartCache}
     */
    CartCache getCartCache();

    /**
     * Provides {@link StampsRepository}
     */
    StampsRepository getStampsRepository();

    /**
     * Provides {@link GoodsSubscribeRepository}
     */
    GoodsSubscribeRepository getGoodsSubscribeRepository();

    /**
     * Provides {@link GoodsRepository}
     */
    GoodsRepository getGoodsRepository();

    /**
     * Provides {@link LastGoodCountChecker}
     */
    LastGoodCountChecker getLastGoodCountChecker();

    /**
     * Provides {@link ShouldShowGoodsToOrderChecker}
     */
    ShouldShowGoodsToOrderChecker getShouldShowGoodsToOrderChecker();
    /**
     * Provides {@link Context}
     */
    Context getContext();
}
