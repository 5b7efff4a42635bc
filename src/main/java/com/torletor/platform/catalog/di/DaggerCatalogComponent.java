/*
 * Builds and holds the catalog feature's object graph. Factory.create checks the
 * CatalogDependencies object and builds one component; initialize then links providers for
 * networking, repositories and mappers, in an order where each provider exists before anything
 * that takes it. Nine getters hand out per-screen factories, and each one builds a nested Impl
 * that holds that screen's arguments and caches one interactor and one view model. Impls read the
 * parent's provider fields directly, so objects cached at parent level, such as the REST Retrofit,
 * the category repository and the filters local repository, are shared by every screen built from
 * the same parent.
 */
package com.torletor.platform.catalog.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.catalog.categories.GoodsCategoriesComponent;
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel;
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor;
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.categories.GoodsCategoriesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.filterparameters.FilterParametersModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory;
import com.torletor.platform.catalog.di.filters.GoodsFiltersModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.listing.GoodsListingModule;
import com.torletor.platform.catalog.di.listing.GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.listing.GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.listing.GoodsListingModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideGoodsChipsRepositoryFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideGoodsSearchRepositoryFactory;
import com.torletor.platform.catalog.di.repository.GoodsRepositoryModule_ProvideGoodsSuggestionsNetInterfaceFactory;
import com.torletor.platform.catalog.di.repository.ScanRepositoryModule;
import com.torletor.platform.catalog.di.repository.ScanRepositoryModule_ProvideScanNetInterfaceFactory;
import com.torletor.platform.catalog.di.repository.ScanRepositoryModule_ProvideScanRepositoryFactory;
import com.torletor.platform.catalog.di.retrofit.RetrofitModule;
import com.torletor.platform.catalog.di.retrofit.RetrofitModule_ProvideJrpcRetrofitFactory;
import com.torletor.platform.catalog.di.retrofit.RetrofitModule_ProvideRestRetrofitFactory;
import com.torletor.platform.catalog.di.scan.ScanModule;
import com.torletor.platform.catalog.di.scan.ScanModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.scan.ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory;
import com.torletor.platform.catalog.di.scan.ScanModule_ScanInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.scan.ScanModule_ScanInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.scanHistory.ScanHistoryModule;
import com.torletor.platform.catalog.di.scanHistory.ScanHistoryModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.scanHistory.ScanHistoryModule_ScanHistoryInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.scanHistory.ScanHistoryModule_ScanHistoryInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.search.GoodsSearchModule;
import com.torletor.platform.catalog.di.search.GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.search.GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.search.GoodsSearchModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.sort.GoodsSortModule;
import com.torletor.platform.catalog.di.sort.GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.sort.GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.sort.GoodsSortModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.catalog.di.subcategories.GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments;
import com.torletor.platform.catalog.filterparameters.FilterParametersComponent;
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel;
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersInteractor;
import com.torletor.platform.catalog.filters.GoodsFiltersArguments;
import com.torletor.platform.catalog.filters.GoodsFiltersComponent;
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel;
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersInteractor;
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository;
import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.GoodsListingComponent;
import com.torletor.platform.catalog.listing.GoodsListingViewModel;
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor;
import com.torletor.platform.catalog.scan.ScanComponent;
import com.torletor.platform.catalog.scan.ScanViewModel;
import com.torletor.platform.catalog.scan.mvi.ScanInteractor;
import com.torletor.platform.catalog.scan.mvi.ScanSideEffect;
import com.torletor.platform.catalog.scan.repository.ScanNetInterface;
import com.torletor.platform.catalog.scan.repository.ScanRepository;
import com.torletor.platform.catalog.scanHistory.ScanHistoryComponent;
import com.torletor.platform.catalog.scanHistory.ScanHistoryViewModel;
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryInteractor;
import com.torletor.platform.catalog.search.GoodsSearchArguments;
import com.torletor.platform.catalog.search.GoodsSearchComponent;
import com.torletor.platform.catalog.search.GoodsSearchViewModel;
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor;
import com.torletor.platform.catalog.sort.GoodsSortArguments;
import com.torletor.platform.catalog.sort.GoodsSortComponent;
import com.torletor.platform.catalog.sort.GoodsSortViewModel;
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel;
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface;
import com.torletor.platform.listing.android.data.GoodsSuggestionsNetInterface;
import com.torletor.platform.listing.android.repository.GoodsChipsRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.GoodsSearchRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.netclient.di.RetrofitFactoryModule;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import retrofit2.Retrofit;

/**
 * Root of the catalog graph. One instance owns every catalog-wide provider, and each nested
 * SubComponentImpl keeps a reference back to it. Obtain instances through factory(), which
 * supplies fresh module objects and a checked CatalogDependencies.
 */
public final class DaggerCatalogComponent extends CatalogComponent {

  /**
   * Always this same object. The anonymous providers in initialize hand it to each
   * SubComponentFactory, and from there each Impl reads parent fields such as
   * catalogDependenciesProvider without needing the outer instance directly.
   */
  public final DaggerCatalogComponent catalogComponent;

  /**
   * The nine numbered providers back the nine public getters in this order: 1 categories, 2
   * search, 3 subcategories, 4 listing, 5 filters, 6 filter parameters, 7 sort, 8 scan, 9 scan
   * history. Each is wrapped in DoubleCheck, so a getter returns the same factory object on every
   * call for this component.
   */
  public Provider<GoodsCategoriesComponent.Factory>
      providesSubComponentFactoryProvider;

  public Provider<GoodsSearchComponent.Factory> providesSubComponentFactoryProvider2;

  public Provider<GoodsSubCategoriesComponent.Factory>
      providesSubComponentFactoryProvider3;

  public Provider<GoodsListingComponent.Factory> providesSubComponentFactoryProvider4;

  public Provider<GoodsFiltersComponent.Factory> providesSubComponentFactoryProvider5;

  public Provider<FilterParametersComponent.Factory>
      providesSubComponentFactoryProvider6;

  public Provider<GoodsSortComponent.Factory> providesSubComponentFactoryProvider7;

  public Provider<ScanComponent.Factory> providesSubComponentFactoryProvider8;

  public Provider<ScanHistoryComponent.Factory> providesSubComponentFactoryProvider9;

  /**
   * The nine inner providers of this kind are anonymous classes with no caching. Each get() builds
   * a new SubComponentFactory around catalogComponent. The module-level provider that consumes
   * them is the one that caches.
   */
  public Provider<GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory>
      goodsCategoriesSubComponentFactoryProvider;

  public Provider<GoodsSearchModule.GoodsSearchSubComponent.Factory>
      goodsSearchSubComponentFactoryProvider;

  public Provider<GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory>
      goodsSubCategoriesSubComponentFactoryProvider;

  public Provider<GoodsListingModule.GoodsListingSubComponent.Factory>
      goodsListingSubComponentFactoryProvider;

  public Provider<GoodsFiltersModule.FiltersSubComponent.Factory>
      filtersSubComponentFactoryProvider;

  public Provider<FilterParametersModule.FilterParametersSubComponent.Factory>
      filterParametersSubComponentFactoryProvider;

  public Provider<GoodsSortModule.GoodsSortSubComponent.Factory>
      goodsSortSubComponentFactoryProvider;

  public Provider<ScanModule.ScanSubComponent.Factory> scanSubComponentFactoryProvider;

  public Provider<ScanHistoryModule.ScanHistorySubComponent.Factory> scanHistorySubComponentFactoryProvider;

  /**
   * Wraps the CatalogDependencies passed to the constructor, so get() returns that exact object.
   * Many interactor and view-model factories take the whole dependencies object instead of single
   * pieces.
   */
  public Provider<CatalogDependencies> catalogDependenciesProvider;

  /**
   * This provider and the other get* providers below are adapter classes. Their get() calls the
   * matching CatalogDependencies method each time with no caching, and fails with a
   * NullPointerException if that method returns null.
   */
  public Provider<NetClientConfig> getNetClientConfigProvider;

  public Provider<SessionTokenDataSource> getSessionTokenDataSourceProvider;

  public Provider<TokenProvider> getTokenProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls into RetrofitFactoryModule again. It is read
   * only by the two cached Retrofit providers, so it is asked at most once per Retrofit flavour.
   */
  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  /**
   * Cached. Built from the REST Retrofit and shared by the category repository, the search
   * repository and the chips repository.
   */
  public Provider<GoodsCategoriesNetInterface> provideGoodsCatalogNetInterfaceProvider;

  /**
   * REST Retrofit, cached per component. It backs the catalog and scan net interfaces.
   */
  public Provider<Retrofit> provideRestRetrofitProvider;

  /**
   * Cached category repository, consumed only by the categories interactor.
   */
  public Provider<GoodsCategoriesRepository> provideGoodsCatalogNetworkRepositoryProvider;

  /**
   * Read only by the categories view model factory. Other screens receive
   * catalogDependenciesProvider instead.
   */
  public Provider<Router> getRouterProvider;

  public Provider<AppDispatchers> getDispatchersProvider;

  /**
   * Cached, built from the JRPC Retrofit instead of the REST one.
   */
  public Provider<GoodsSuggestionsNetInterface> provideGoodsSuggestionsNetInterfaceProvider;

  /**
   * Second Retrofit flavour, cached separately from the REST one. Each of the two takes its own
   * value from provideRetrofitFactoryProvider.
   */
  public Provider<Retrofit> provideJrpcRetrofitProvider;

  /**
   * Unscoped. Every search subcomponent and every scan subcomponent asks it afresh when its
   * interactor is first built, and it combines the catalog and suggestions net interfaces.
   */
  public Provider<GoodsSearchRepository> provideGoodsSearchRepositoryProvider;

  public Provider<Context> getContextProvider;

  /**
   * The three mapper providers are unscoped and all depend on getContextProvider. The
   * vertical-preview mapper also takes the other two as inputs.
   */
  public Provider<GoodsCountToBatteryStateMapper> provideGoodsCountToBatteryStateMapperProvider;

  public Provider<PricesStateMapper> providePricesStateMapperProvider;

  public Provider<GoodsToVerticalProductPreviewMapper>
      provideGoodsToVerticalProductPreviewMapperProvider;

  /**
   * Unscoped, consumed by the listing interactor. It shares the cached catalog net interface.
   */
  public Provider<GoodsChipsRepository> provideGoodsChipsRepositoryProvider;

  /**
   * The listing repository is not built in this graph. It comes straight from CatalogDependencies
   * on each get().
   */
  public Provider<GoodsListingRepository> getGoodsListingRepositoryProvider;

  /**
   * Cached at parent level and passed to both the filters and the filter-parameters interactors,
   * so those two screens work on one local repository for the life of this component.
   */
  public Provider<GoodsFiltersLocalRepository> provideGoodsFiltersLocalRepositoryProvider;

  /**
   * Cached, built from the REST Retrofit.
   */
  public Provider<ScanNetInterface> provideScanNetInterfaceProvider;

  /**
   * Unscoped repository that wraps the cached scan net interface. The scan and scan-history
   * interactors each obtain their own value from it.
   */
  public Provider<ScanRepository> provideScanRepositoryProvider;

  /**
   * Takes one instance of every module plus the dependencies object. Factory.create passes new
   * module objects each time, so components never share module state.
   */
  public DaggerCatalogComponent(
      GoodsCategoriesModule goodsCategoriesModuleParam,
      GoodsSubCategoriesModule goodsSubCategoriesModuleParam,
      GoodsListingModule goodsListingModuleParam,
      GoodsMappersModule goodsMappersModuleParam,
      RetrofitModule retrofitModuleParam,
      RetrofitFactoryModule retrofitFactoryModuleParam,
      GoodsRepositoryModule goodsRepositoryModuleParam,
      GoodsFiltersModule goodsFiltersModuleParam,
      FilterParametersModule filterParametersModuleParam,
      GoodsSortModule goodsSortModuleParam,
      GoodsSearchModule goodsSearchModuleParam,
      ScanModule scanModuleParam,
      ScanRepositoryModule scanRepositoryModuleParam,
      ScanHistoryModule scanHistoryModuleParam,
      CatalogDependencies catalogDependenciesParam) {
    // Must be assigned before initialize runs. The anonymous providers built there read this field
    // when they construct sub-component factories.
    this.catalogComponent = this;
    initialize(
        goodsCategoriesModuleParam,
        goodsSubCategoriesModuleParam,
        goodsListingModuleParam,
        goodsMappersModuleParam,
        retrofitModuleParam,
        retrofitFactoryModuleParam,
        goodsRepositoryModuleParam,
        goodsFiltersModuleParam,
        filterParametersModuleParam,
        goodsSortModuleParam,
        goodsSearchModuleParam,
        scanModuleParam,
        scanRepositoryModuleParam,
        scanHistoryModuleParam,
        catalogDependenciesParam);
  }

  /**
   * Entry point for building the graph. Each call returns a new, stateless Factory.
   */
  public static CatalogComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assigns every provider field. A field must be assigned before any later create call that takes
   * it, because the factory keeps the Provider reference it was given. For example, moving the
   * provideGoodsCatalogNetInterfaceProvider assignment above provideRestRetrofitProvider would
   * hand it a null provider and fail on first get().
   */
  public final void initialize(
      final GoodsCategoriesModule goodsCategoriesModuleParam,
      final GoodsSubCategoriesModule goodsSubCategoriesModuleParam,
      final GoodsListingModule goodsListingModuleParam,
      final GoodsMappersModule goodsMappersModuleParam,
      final RetrofitModule retrofitModuleParam,
      final RetrofitFactoryModule retrofitFactoryModuleParam,
      final GoodsRepositoryModule goodsRepositoryModuleParam,
      final GoodsFiltersModule goodsFiltersModuleParam,
      final FilterParametersModule filterParametersModuleParam,
      final GoodsSortModule goodsSortModuleParam,
      final GoodsSearchModule goodsSearchModuleParam,
      final ScanModule scanModuleParam,
      final ScanRepositoryModule scanRepositoryModuleParam,
      final ScanHistoryModule scanHistoryModuleParam,
      final CatalogDependencies catalogDependenciesParam) {
    // Inner provider for the categories screen. It is paired with the next statement, where the
    // module turns it into the public GoodsCategoriesComponent.Factory.
    this.goodsCategoriesSubComponentFactoryProvider =
        new Provider<GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory>() {
          @Override
          public GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory get() {
            return new GoodsCategoriesSubComponentFactory(catalogComponent);
          }
        };
    // Wrapped in DoubleCheck, so the module's provides method runs at most once per component, on
    // the first getGoodsCategoryComponentFactory() call, and that result is reused.
    this.providesSubComponentFactoryProvider =
        DoubleCheck.provider(
            GoodsCategoriesModule_ProvidesSubComponentFactoryFactory.create(
                goodsCategoriesModuleParam, goodsCategoriesSubComponentFactoryProvider));
    // Same pattern as categories: an uncached inner provider that builds a search
    // SubComponentFactory bound to this component.
    this.goodsSearchSubComponentFactoryProvider =
        new Provider<GoodsSearchModule.GoodsSearchSubComponent.Factory>() {
          @Override
          public GoodsSearchModule.GoodsSearchSubComponent.Factory get() {
            return new GoodsSearchSubComponentFactory(catalogComponent);
          }
        };
    // Caches the module's search component factory. It is backed by the provider assigned just
    // above, which must already be set.
    this.providesSubComponentFactoryProvider2 =
        DoubleCheck.provider(
            GoodsSearchModule_ProvidesSubComponentFactoryFactory.create(
                goodsSearchModuleParam, goodsSearchSubComponentFactoryProvider));
    // Inner provider for sub-categories, bound to catalogComponent.
    this.goodsSubCategoriesSubComponentFactoryProvider =
        new Provider<GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory>() {
          @Override
          public GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory get() {
            return new GoodsSubCategoriesSubComponentFactory(catalogComponent);
          }
        };
    // Cached public factory for sub-categories, served by getGoodsSubCategoriesComponentFactory().
    this.providesSubComponentFactoryProvider3 =
        DoubleCheck.provider(
            GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory.create(
                goodsSubCategoriesModuleParam,
                goodsSubCategoriesSubComponentFactoryProvider));
    // Inner provider for the listing screen.
    this.goodsListingSubComponentFactoryProvider =
        new Provider<GoodsListingModule.GoodsListingSubComponent.Factory>() {
          @Override
          public GoodsListingModule.GoodsListingSubComponent.Factory get() {
            return new GoodsListingSubComponentFactory(catalogComponent);
          }
        };
    // Cached public listing factory, served by getGoodsListingComponentFactory().
    this.providesSubComponentFactoryProvider4 =
        DoubleCheck.provider(
            GoodsListingModule_ProvidesSubComponentFactoryFactory.create(
                goodsListingModuleParam, goodsListingSubComponentFactoryProvider));
    // Inner provider for the filters screen.
    this.filtersSubComponentFactoryProvider =
        new Provider<GoodsFiltersModule.FiltersSubComponent.Factory>() {
          @Override
          public GoodsFiltersModule.FiltersSubComponent.Factory get() {
            return new FiltersSubComponentFactory(catalogComponent);
          }
        };
    // Cached public filters factory, served by getFiltersComponentFactory().
    this.providesSubComponentFactoryProvider5 =
        DoubleCheck.provider(
            GoodsFiltersModule_ProvidesSubComponentFactoryFactory.create(
                goodsFiltersModuleParam, filtersSubComponentFactoryProvider));
    // Inner provider for the filter-parameters screen.
    this.filterParametersSubComponentFactoryProvider =
        new Provider<FilterParametersModule.FilterParametersSubComponent.Factory>() {
          @Override
          public FilterParametersModule.FilterParametersSubComponent.Factory get() {
            return new FilterParametersSubComponentFactory(catalogComponent);
          }
        };
    // Cached public filter-parameters factory, served by getFilterParametersComponentFactory().
    this.providesSubComponentFactoryProvider6 =
        DoubleCheck.provider(
            FilterParametersModule_ProvidesSubComponentFactoryFactory.create(
                filterParametersModuleParam,
                filterParametersSubComponentFactoryProvider));
    // Inner provider for the sort screen.
    this.goodsSortSubComponentFactoryProvider =
        new Provider<GoodsSortModule.GoodsSortSubComponent.Factory>() {
          @Override
          public GoodsSortModule.GoodsSortSubComponent.Factory get() {
            return new GoodsSortSubComponentFactory(catalogComponent);
          }
        };
    // Cached public sort factory, served by getGoodsSortComponentFactory().
    this.providesSubComponentFactoryProvider7 =
        DoubleCheck.provider(
            GoodsSortModule_ProvidesSubComponentFactoryFactory.create(
                goodsSortModuleParam, goodsSortSubComponentFactoryProvider));
    // Inner provider for the scan screen. Its factory's create() takes no arguments.
    this.scanSubComponentFactoryProvider =
        new Provider<ScanModule.ScanSubComponent.Factory>() {
          @Override
          public ScanModule.ScanSubComponent.Factory get() {
            return new ScanSubComponentFactory(catalogComponent);
          }
        };
    // Cached public scan factory, served by getScanComponentFactory().
    this.providesSubComponentFactoryProvider8 =
        DoubleCheck.provider(
            ScanModule_ProvidesSubComponentFactoryFactory.create(
                scanModuleParam, scanSubComponentFactoryProvider));
    // Inner provider for the scan-history screen, also argument-free.
    this.scanHistorySubComponentFactoryProvider =
        new Provider<ScanHistoryModule.ScanHistorySubComponent.Factory>() {
          @Override
          public ScanHistoryModule.ScanHistorySubComponent.Factory get() {
            return new ScanHistorySubComponentFactory(catalogComponent);
          }
        };
    // Cached public scan-history factory, served by getScanHistoryComponentFactory().
    this.providesSubComponentFactoryProvider9 =
        DoubleCheck.provider(
            ScanHistoryModule_ProvidesSubComponentFactoryFactory.create(
                scanHistoryModuleParam, scanHistorySubComponentFactoryProvider));
    // From here on come the catalog-wide data providers. Dependencies come first because the
    // network stack below reads its config and token sources from them.
    this.catalogDependenciesProvider = InstanceFactory.create(catalogDependenciesParam);
    this.getNetClientConfigProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getNetClientConfig(catalogDependenciesParam);
    this.getSessionTokenDataSourceProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getSessionTokenDataSource(catalogDependenciesParam);
    this.getTokenProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getTokenProvider(catalogDependenciesParam);
    // Combines three dependency-backed providers: config, session token source and token provider.
    // Those values are read only when this factory's get() runs, not now.
    this.provideRetrofitFactoryProvider =
        RetrofitFactoryModule_ProvideRetrofitFactoryFactory.create(
            retrofitFactoryModuleParam, getNetClientConfigProvider, getSessionTokenDataSourceProvider, getTokenProvider);
    // Cached REST Retrofit. Both the catalog and scan net interfaces depend on it, so it must be
    // assigned before either of them.
    this.provideRestRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideRestRetrofitFactory.create(
                retrofitModuleParam, provideRetrofitFactoryProvider));
    this.provideGoodsCatalogNetInterfaceProvider =
        DoubleCheck.provider(
            GoodsRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory.create(
                goodsRepositoryModuleParam, provideRestRetrofitProvider));
    // Takes both the whole dependencies object and the cached net interface. The repository is
    // built at most once per component.
    this.provideGoodsCatalogNetworkRepositoryProvider =
        DoubleCheck.provider(
            GoodsRepositoryModule_ProvideGoodsCatalogNetworkRepositoryFactory.create(
                goodsRepositoryModuleParam,
                catalogDependenciesProvider,
                provideGoodsCatalogNetInterfaceProvider));
    this.getRouterProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getRouter(catalogDependenciesParam);
    this.getDispatchersProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getDispatchers(catalogDependenciesParam);
    // Assigned after provideRetrofitFactoryProvider and before the suggestions interface that
    // consumes it.
    this.provideJrpcRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideJrpcRetrofitFactory.create(
                retrofitModuleParam, provideRetrofitFactoryProvider));
    // Must follow provideJrpcRetrofitProvider. If the two were swapped, a null provider would be
    // captured.
    this.provideGoodsSuggestionsNetInterfaceProvider =
        DoubleCheck.provider(
            GoodsRepositoryModule_ProvideGoodsSuggestionsNetInterfaceFactory.create(
                goodsRepositoryModuleParam, provideJrpcRetrofitProvider));
    // Needs the dispatchers, config and both net interfaces to be assigned already. It is left
    // uncached, so each consuming interactor gets the result of a fresh module call.
    this.provideGoodsSearchRepositoryProvider =
        GoodsRepositoryModule_ProvideGoodsSearchRepositoryFactory.create(
            goodsRepositoryModuleParam,
            getDispatchersProvider,
            getNetClientConfigProvider,
            provideGoodsCatalogNetInterfaceProvider,
            provideGoodsSuggestionsNetInterfaceProvider);
    // Context source for the three mapper providers that follow.
    this.getContextProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getContext(catalogDependenciesParam);
    // The battery-state and prices mappers come first because the vertical-preview mapper takes
    // both of them.
    this.provideGoodsCountToBatteryStateMapperProvider =
        GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory.create(
            goodsMappersModuleParam, getContextProvider);
    this.providePricesStateMapperProvider =
        GoodsMappersModule_ProvidePricesStateMapperFactory.create(
            goodsMappersModuleParam, getContextProvider);
    // Takes three providers: context, battery-state mapper and prices mapper. Listing, search and
    // scan-history view models use it.
    this.provideGoodsToVerticalProductPreviewMapperProvider =
        GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory.create(
            goodsMappersModuleParam,
            getContextProvider,
            provideGoodsCountToBatteryStateMapperProvider,
            providePricesStateMapperProvider);
    // Same inputs as the search repository except the suggestions interface.
    this.provideGoodsChipsRepositoryProvider =
        GoodsRepositoryModule_ProvideGoodsChipsRepositoryFactory.create(
            goodsRepositoryModuleParam,
            getDispatchersProvider,
            getNetClientConfigProvider,
            provideGoodsCatalogNetInterfaceProvider);
    this.getGoodsListingRepositoryProvider = new com_torletor_platform_catalog_di_CatalogDependencies_getGoodsListingRepository(catalogDependenciesParam);
    // Built from the dependencies object alone. DoubleCheck makes the filters and
    // filter-parameters screens share one instance per component.
    this.provideGoodsFiltersLocalRepositoryProvider =
        DoubleCheck.provider(
            GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory.create(
                goodsFiltersModuleParam, catalogDependenciesProvider));
    // Uses the REST Retrofit, like the catalog net interface.
    this.provideScanNetInterfaceProvider =
        DoubleCheck.provider(
            ScanRepositoryModule_ProvideScanNetInterfaceFactory.create(
                scanRepositoryModuleParam, provideRestRetrofitProvider));
    // Last step, because it needs the scan net interface assigned just above.
    this.provideScanRepositoryProvider =
        ScanRepositoryModule_ProvideScanRepositoryFactory.create(
            scanRepositoryModuleParam,
            getDispatchersProvider,
            getNetClientConfigProvider,
            provideScanNetInterfaceProvider);
  }

  /**
   * Each of the nine getters only calls get() on its cached provider. The first call runs the
   * module's provides method, and later calls return the same factory object.
   */
  @Override
  public GoodsCategoriesComponent.Factory getGoodsCategoryComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }

  /**
   * Search factory, cached per component.
   */
  @Override
  public GoodsSearchComponent.Factory getGoodsSearchComponentFactory() {
    return providesSubComponentFactoryProvider2.get();
  }

  /**
   * Sub-categories factory, cached per component.
   */
  @Override
  public GoodsSubCategoriesComponent.Factory getGoodsSubCategoriesComponentFactory() {
    return providesSubComponentFactoryProvider3.get();
  }

  /**
   * Listing factory, cached per component.
   */
  @Override
  public GoodsListingComponent.Factory getGoodsListingComponentFactory() {
    return providesSubComponentFactoryProvider4.get();
  }

  /**
   * Filters factory, cached per component.
   */
  @Override
  public GoodsFiltersComponent.Factory getFiltersComponentFactory() {
    return providesSubComponentFactoryProvider5.get();
  }

  /**
   * Filter-parameters factory, cached per component.
   */
  @Override
  public FilterParametersComponent.Factory getFilterParametersComponentFactory() {
    return providesSubComponentFactoryProvider6.get();
  }

  /**
   * Sort factory, cached per component.
   */
  @Override
  public GoodsSortComponent.Factory getGoodsSortComponentFactory() {
    return providesSubComponentFactoryProvider7.get();
  }

  /**
   * Scan factory, cached per component.
   */
  @Override
  public ScanComponent.Factory getScanComponentFactory() {
    return providesSubComponentFactoryProvider8.get();
  }

  /**
   * Scan-history factory, cached per component.
   */
  @Override
  public ScanHistoryComponent.Factory getScanHistoryComponentFactory() {
    return providesSubComponentFactoryProvider9.get();
  }

  /**
   * Stateless builder for CatalogComponent. Each create call yields an independent graph with its
   * own caches.
   */
  public static final class Factory implements CatalogComponent.Factory {
    @Override
    public CatalogComponent create(CatalogDependencies catalogDependencies) {
      // Rejects a null dependencies object up front with a NullPointerException, before any module
      // or provider is built.
      Preconditions.checkNotNull(catalogDependencies);
      return new DaggerCatalogComponent(
          new GoodsCategoriesModule(),
          new GoodsSubCategoriesModule(),
          new GoodsListingModule(),
          new GoodsMappersModule(),
          new RetrofitModule(),
          new RetrofitFactoryModule(),
          new GoodsRepositoryModule(),
          new GoodsFiltersModule(),
          new FilterParametersModule(),
          new GoodsSortModule(),
          new GoodsSearchModule(),
          new ScanModule(),
          new ScanRepositoryModule(),
          new ScanHistoryModule(),
          catalogDependencies);
    }
  }

  /**
   * Builds a new categories Impl on each create(), each with a fresh CatalogInteractorModule. Two
   * calls therefore give two separate interactor and view-model caches.
   */
  public static final class GoodsCategoriesSubComponentFactory
      implements GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public GoodsCategoriesSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public GoodsCategoriesModule.GoodsCategoriesSubComponent create() {
      return new GoodsCategoriesSubComponentImpl(
          catalogComponent, new GoodsCategoriesModule.CatalogInteractorModule());
    }
  }

  /**
   * Search factory. Each create() yields a new Impl bound to the given arguments.
   */
  public static final class GoodsSearchSubComponentFactory
      implements GoodsSearchModule.GoodsSearchSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public GoodsSearchSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public GoodsSearchModule.GoodsSearchSubComponent create(GoodsSearchArguments arguments) {
      // A null argument fails here with a NullPointerException. Without this check it would only
      // fail later, when the Impl wraps it.
      Preconditions.checkNotNull(arguments);
      return new GoodsSearchSubComponentImpl(
          catalogComponent, new GoodsSearchModule.GoodsSearchInteractorModule(), arguments);
    }
  }

  /**
   * Sub-categories factory. Same contract as search: non-null arguments and a new Impl per call.
   */
  public static final class GoodsSubCategoriesSubComponentFactory
      implements GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public GoodsSubCategoriesSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent create(
        GoodsSubCategoriesArguments arguments) {
      // Null arguments are rejected before the Impl is built.
      Preconditions.checkNotNull(arguments);
      return new GoodsSubCategoriesSubComponentImpl(
          catalogComponent,
          new GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule(),
          arguments);
    }
  }

  /**
   * Listing factory. It pairs each GoodsListingArguments with a fresh interactor module.
   */
  public static final class GoodsListingSubComponentFactory
      implements GoodsListingModule.GoodsListingSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public GoodsListingSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public GoodsListingModule.GoodsListingSubComponent create(GoodsListingArguments arguments) {
      // Rejects null listing arguments.
      Preconditions.checkNotNull(arguments);
      return new GoodsListingSubComponentImpl(
          catalogComponent, new GoodsListingModule.GoodsListingInteractorModule(), arguments);
    }
  }

  /**
   * Filters factory. A new Impl per call, but every Impl still shares the parent's cached filters
   * local repository.
   */
  public static final class FiltersSubComponentFactory
      implements GoodsFiltersModule.FiltersSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public FiltersSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public GoodsFiltersModule.FiltersSubComponent create(GoodsFiltersArguments arguments) {
      // Rejects null filters arguments.
      Preconditions.checkNotNull(arguments);
      return new FiltersSubComponentImpl(
          catalogComponent, new GoodsFiltersModule.FiltersScreenContentInteractorModule(), arguments);
    }
  }

  /**
   * Filter-parameters factory. Like filters, its Impls share the parent's local repository.
   */
  public static final class FilterParametersSubComponentFactory
      implements FilterParametersModule.FilterParametersSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public FilterParametersSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public FilterParametersModule.FilterParametersSubComponent create(FilterParametersArguments arguments) {
      // Rejects null filter-parameters arguments.
      Preconditions.checkNotNull(arguments);
      return new FilterParametersSubComponentImpl(
          catalogComponent, new FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule(), arguments);
    }
  }

  /**
   * Sort factory, with a new Impl per call.
   */
  public static final class GoodsSortSubComponentFactory
      implements GoodsSortModule.GoodsSortSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public GoodsSortSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public GoodsSortModule.GoodsSortSubComponent create(GoodsSortArguments arguments) {
      // Rejects null sort arguments.
      Preconditions.checkNotNull(arguments);
      return new GoodsSortSubComponentImpl(
          catalogComponent, new GoodsSortModule.GoodsSortScreenContentInteractorModule(), arguments);
    }
  }

  /**
   * Scan factory. It takes no arguments, so create() has no null check.
   */
  public static final class ScanSubComponentFactory
      implements ScanModule.ScanSubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public ScanSubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public ScanModule.ScanSubComponent create() {
      return new ScanSubComponentImpl(
          catalogComponent, new ScanModule.ScanInteractorModule());
    }
  }

  /**
   * Scan-history factory, also argument-free.
   */
  public static final class ScanHistorySubComponentFactory
      implements ScanHistoryModule.ScanHistorySubComponent.Factory {
    public final DaggerCatalogComponent catalogComponent;

    public ScanHistorySubComponentFactory(DaggerCatalogComponent catalogComponent) {
      this.catalogComponent = catalogComponent;
    }

    @Override
    public ScanHistoryModule.ScanHistorySubComponent create() {
      return new ScanHistorySubComponentImpl(
          catalogComponent, new ScanHistoryModule.ScanHistoryInteractorModule());
    }
  }

  /**
   * Adapter that exposes CatalogDependencies.getNetClientConfig() as a Provider. It holds the
   * dependencies object and defers the call until get().
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getNetClientConfig implements Provider<NetClientConfig> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getNetClientConfig(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public NetClientConfig get() {
      // Calls the dependency each time. A null result throws a NullPointerException here instead
      // of being passed on.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getNetClientConfig());
    }
  }

  /**
   * Adapter for the session token source that feeds the RetrofitFactory provider.
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getSessionTokenDataSource implements Provider<SessionTokenDataSource> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getSessionTokenDataSource(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public SessionTokenDataSource get() {
      // The value is fetched again on each get() and null-checked.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getSessionTokenDataSource());
    }
  }

  /**
   * Adapter for the token provider that feeds the RetrofitFactory provider.
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getTokenProvider implements Provider<TokenProvider> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getTokenProvider(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public TokenProvider get() {
      // The value is fetched again on each get() and null-checked.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getTokenProvider());
    }
  }

  /**
   * Adapter for the router. Only the categories view model factory reads it.
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getRouter implements Provider<Router> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getRouter(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public Router get() {
      // The value is fetched again on each get() and null-checked.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getRouter());
    }
  }

  /**
   * Adapter for the coroutine dispatchers used by the search, chips and scan repositories.
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getDispatchers implements Provider<AppDispatchers> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getDispatchers(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public AppDispatchers get() {
      // The value is fetched again on each get() and null-checked.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getDispatchers());
    }
  }

  /**
   * Adapter for the Android Context used by the three mappers.
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getContext implements Provider<Context> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getContext(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public Context get() {
      // The value is fetched again on each get() and null-checked.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getContext());
    }
  }

  /**
   * Adapter for the listing repository, which this graph takes from outside instead of building.
   */
  public static final class com_torletor_platform_catalog_di_CatalogDependencies_getGoodsListingRepository implements Provider<GoodsListingRepository> {

    public final CatalogDependencies catalogDependencies;

    public com_torletor_platform_catalog_di_CatalogDependencies_getGoodsListingRepository(CatalogDependencies catalogDependencies) {
      this.catalogDependencies = catalogDependencies;
    }

    @Override
    public GoodsListingRepository get() {
      // The value is fetched again on each get() and null-checked.
      return Preconditions.checkNotNullFromComponent(catalogDependencies.getGoodsListingRepository());
    }
  }

  /**
   * One listing screen's scope. It caches one interactor and one view model for its arguments, and
   * draws repositories and mappers from the parent.
   */
  public static final class GoodsListingSubComponentImpl
      implements GoodsListingModule.GoodsListingSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    /**
     * Wraps the arguments given to create(), so every consumer sees that same object.
     */
    public Provider<GoodsListingArguments> argumentsProvider;

    public Provider<GoodsListingInteractor> providesInteractorProvider;

    public Provider<GoodsListingViewModel> providesViewModelProvider;

    public GoodsListingSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        GoodsListingModule.GoodsListingInteractorModule goodsListingInteractorModuleParam,
        GoodsListingArguments goodsListingArgumentsParam) {
      this.catalogComponent = catalogComponent;
      // Runs after catalogComponent is set, because initialize reads parent provider fields
      // through it.
      initialize(goodsListingInteractorModuleParam, goodsListingArgumentsParam);
    }

    public final void initialize(
        final GoodsListingModule.GoodsListingInteractorModule goodsListingInteractorModuleParam,
        final GoodsListingArguments goodsListingArgumentsParam) {
      // Arguments must be wrapped first. Both the interactor and the view model factories take
      // argumentsProvider.
      this.argumentsProvider = InstanceFactory.create(goodsListingArgumentsParam);
      // Cached per Impl. It combines the arguments, dependencies, chips repository and the
      // externally supplied listing repository.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory.create(
                  goodsListingInteractorModuleParam,
                  argumentsProvider,
                  catalogComponent.catalogDependenciesProvider,
                  catalogComponent.provideGoodsChipsRepositoryProvider,
                  catalogComponent.getGoodsListingRepositoryProvider));
      // Assigned after the interactor provider, which it captures. It also takes the prices and
      // vertical-preview mappers from the parent.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory.create(
                  goodsListingInteractorModuleParam,
                  providesInteractorProvider,
                  catalogComponent.catalogDependenciesProvider,
                  argumentsProvider,
                  catalogComponent.providePricesStateMapperProvider,
                  catalogComponent.provideGoodsToVerticalProductPreviewMapperProvider));
    }

    @Override
    public GoodsListingViewModel getViewModel() {
      // The first call builds the interactor and then the view model. Repeated calls on this Impl
      // return the same view model.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One filters screen's scope. Its interactor reads the parent's shared filters local repository.
   */
  public static final class FiltersSubComponentImpl implements GoodsFiltersModule.FiltersSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<GoodsFiltersArguments> argumentsProvider;

    public Provider<GoodsFiltersInteractor> providesInteractorProvider;

    public Provider<GoodsFiltersViewModel> providesViewModelProvider;

    public FiltersSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        GoodsFiltersModule.FiltersScreenContentInteractorModule filtersScreenContentInteractorModuleParam,
        GoodsFiltersArguments goodsFiltersArgumentsParam) {
      this.catalogComponent = catalogComponent;
      initialize(filtersScreenContentInteractorModuleParam, goodsFiltersArgumentsParam);
    }

    public final void initialize(
        final GoodsFiltersModule.FiltersScreenContentInteractorModule filtersScreenContentInteractorModuleParam,
        final GoodsFiltersArguments goodsFiltersArgumentsParam) {
      // Must precede the interactor provider, which captures it.
      this.argumentsProvider = InstanceFactory.create(goodsFiltersArgumentsParam);
      // Cached per Impl. It takes the arguments, dependencies and the parent-level local
      // repository.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesInteractorFactory
                  .create(
                      filtersScreenContentInteractorModuleParam,
                      argumentsProvider,
                      catalogComponent.catalogDependenciesProvider,
                      catalogComponent.provideGoodsFiltersLocalRepositoryProvider));
      // The view model factory takes only the interactor and the dependencies.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesViewModelFactory
                  .create(
                      filtersScreenContentInteractorModuleParam,
                      providesInteractorProvider,
                      catalogComponent.catalogDependenciesProvider));
    }

    @Override
    public GoodsFiltersViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One sort screen's scope. It needs nothing from the parent beyond the dependencies object.
   */
  public static final class GoodsSortSubComponentImpl
      implements GoodsSortModule.GoodsSortSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<GoodsSortArguments> argumentsProvider;

    public Provider<GoodsSortInteractor> providesInteractorProvider;

    public Provider<GoodsSortViewModel> providesViewModelProvider;

    public GoodsSortSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        GoodsSortModule.GoodsSortScreenContentInteractorModule goodsSortScreenContentInteractorModuleParam,
        GoodsSortArguments goodsSortArgumentsParam) {
      this.catalogComponent = catalogComponent;
      initialize(goodsSortScreenContentInteractorModuleParam, goodsSortArgumentsParam);
    }

    public final void initialize(
        final GoodsSortModule.GoodsSortScreenContentInteractorModule goodsSortScreenContentInteractorModuleParam,
        final GoodsSortArguments goodsSortArgumentsParam) {
      // Wrapped before the interactor provider, which is its only consumer here.
      this.argumentsProvider = InstanceFactory.create(goodsSortArgumentsParam);
      // Cached per Impl, built from the arguments and dependencies.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory.create(
                  goodsSortScreenContentInteractorModuleParam,
                  argumentsProvider,
                  catalogComponent.catalogDependenciesProvider));
      // Takes the interactor provider assigned just above.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory.create(
                  goodsSortScreenContentInteractorModuleParam,
                  providesInteractorProvider,
                  catalogComponent.catalogDependenciesProvider));
    }

    @Override
    public GoodsSortViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One filter-parameters screen's scope. It shares the parent's filters local repository with the
   * filters screen.
   */
  public static final class FilterParametersSubComponentImpl
      implements FilterParametersModule.FilterParametersSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<FilterParametersArguments> argumentsProvider;

    public Provider<FilterParametersInteractor> providesInteractorProvider;

    public Provider<FilterParametersViewModel> providesViewModelProvider;

    public FilterParametersSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule filterParametersScreenContentInteractorModuleParam,
        FilterParametersArguments filterParametersArgumentsParam) {
      this.catalogComponent = catalogComponent;
      initialize(filterParametersScreenContentInteractorModuleParam, filterParametersArgumentsParam);
    }

    public final void initialize(
        final FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule filterParametersScreenContentInteractorModuleParam,
        final FilterParametersArguments filterParametersArgumentsParam) {
      // Wrapped first, because the interactor factory captures it.
      this.argumentsProvider = InstanceFactory.create(filterParametersArgumentsParam);
      // Cached per Impl. It takes the same parent-level local repository as
      // FiltersSubComponentImpl.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesInteractorFactory
                  .create(
                      filterParametersScreenContentInteractorModuleParam,
                      argumentsProvider,
                      catalogComponent.catalogDependenciesProvider,
                      catalogComponent.provideGoodsFiltersLocalRepositoryProvider));
      // Built from the interactor and dependencies only.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesViewModelFactory
                  .create(
                      filterParametersScreenContentInteractorModuleParam,
                      providesInteractorProvider,
                      catalogComponent.catalogDependenciesProvider));
    }

    @Override
    public FilterParametersViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One search screen's scope. Its interactor pulls a search repository from the parent's unscoped
   * provider.
   */
  public static final class GoodsSearchSubComponentImpl implements GoodsSearchModule.GoodsSearchSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<GoodsSearchArguments> argumentsProvider;

    public Provider<GoodsSearchInteractor> providesInteractorProvider;

    public Provider<GoodsSearchViewModel> providesViewModelProvider;

    public GoodsSearchSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        GoodsSearchModule.GoodsSearchInteractorModule goodsSearchInteractorModuleParam,
        GoodsSearchArguments goodsSearchArgumentsParam) {
      this.catalogComponent = catalogComponent;
      initialize(goodsSearchInteractorModuleParam, goodsSearchArgumentsParam);
    }

    public final void initialize(
        final GoodsSearchModule.GoodsSearchInteractorModule goodsSearchInteractorModuleParam,
        final GoodsSearchArguments goodsSearchArgumentsParam) {
      // Wrapped before the interactor provider captures it.
      this.argumentsProvider = InstanceFactory.create(goodsSearchArgumentsParam);
      // Cached per Impl, so it asks the unscoped search repository provider once per Impl.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory.create(
                  goodsSearchInteractorModuleParam,
                  catalogComponent.catalogDependenciesProvider,
                  catalogComponent.provideGoodsSearchRepositoryProvider,
                  argumentsProvider));
      // Also takes the vertical-preview mapper from the parent.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory.create(
                  goodsSearchInteractorModuleParam,
                  providesInteractorProvider,
                  catalogComponent.catalogDependenciesProvider,
                  catalogComponent.provideGoodsToVerticalProductPreviewMapperProvider));
    }

    @Override
    public GoodsSearchViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One sub-categories screen's scope. Unlike the other screens, its view model receives the
   * arguments directly as well as the interactor.
   */
  public static final class GoodsSubCategoriesSubComponentImpl
      implements GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<GoodsSubCategoriesArguments> argumentsProvider;

    public Provider<GoodsSubCategoriesInteractor> providesInteractorProvider;

    public Provider<GoodsSubCategoriesViewModel> providesViewModelProvider;

    public GoodsSubCategoriesSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule goodsSubCategoriesInteractorModuleParam,
        GoodsSubCategoriesArguments goodsSubCategoriesArgumentsParam) {
      this.catalogComponent = catalogComponent;
      initialize(goodsSubCategoriesInteractorModuleParam, goodsSubCategoriesArgumentsParam);
    }

    public final void initialize(
        final GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule goodsSubCategoriesInteractorModuleParam,
        final GoodsSubCategoriesArguments goodsSubCategoriesArgumentsParam) {
      // Both factories below capture this provider, so it must be assigned first.
      this.argumentsProvider = InstanceFactory.create(goodsSubCategoriesArgumentsParam);
      // Cached per Impl, built from arguments and dependencies.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory
                  .create(
                      goodsSubCategoriesInteractorModuleParam,
                      argumentsProvider,
                      catalogComponent.catalogDependenciesProvider));
      // Takes the arguments, the interactor and the dependencies.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory
                  .create(
                      goodsSubCategoriesInteractorModuleParam,
                      argumentsProvider,
                      providesInteractorProvider,
                      catalogComponent.catalogDependenciesProvider));
    }

    @Override
    public GoodsSubCategoriesViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One scan-history screen's scope, with no arguments. Its interactor pulls from the parent's
   * unscoped scan repository provider.
   */
  public static final class ScanHistorySubComponentImpl
      implements ScanHistoryModule.ScanHistorySubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<ScanHistoryInteractor> providesInteractorProvider;

    public Provider<ScanHistoryViewModel> providesViewModelProvider;

    public ScanHistorySubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        ScanHistoryModule.ScanHistoryInteractorModule scanHistoryInteractorModuleParam) {
      this.catalogComponent = catalogComponent;
      initialize(scanHistoryInteractorModuleParam);
    }

    public final void initialize(
        final ScanHistoryModule.ScanHistoryInteractorModule scanHistoryInteractorModuleParam) {
      // Cached per Impl. It asks the scan repository provider once for this Impl.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              ScanHistoryModule_ScanHistoryInteractorModule_ProvidesInteractorFactory.create(
                  scanHistoryInteractorModuleParam, catalogComponent.catalogDependenciesProvider, catalogComponent.provideScanRepositoryProvider));
      // Assigned after the interactor provider, which it captures, along with the vertical-preview
      // mapper.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              ScanHistoryModule_ScanHistoryInteractorModule_ProvidesViewModelFactory.create(
                  scanHistoryInteractorModuleParam,
                  providesInteractorProvider,
                  catalogComponent.catalogDependenciesProvider,
                  catalogComponent.provideGoodsToVerticalProductPreviewMapperProvider));
    }

    @Override
    public ScanHistoryViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One scan screen's scope. It holds a side-effect flow cached per Impl and passes it to the
   * interactor.
   */
  public static final class ScanSubComponentImpl
      implements ScanModule.ScanSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    /**
     * Cached, so one MutableSharedFlow exists per scan Impl. Nothing outside this Impl reads it
     * directly.
     */
    public Provider<MutableSharedFlow<ScanSideEffect>> provideSideEffectsFlowProvider;

    public Provider<ScanInteractor> providesInteractorProvider;

    public Provider<ScanViewModel> providesViewModelProvider;

    public ScanSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        ScanModule.ScanInteractorModule scanInteractorModuleParam) {
      this.catalogComponent = catalogComponent;
      initialize(scanInteractorModuleParam);
    }

    public final void initialize(
        final ScanModule.ScanInteractorModule scanInteractorModuleParam) {
      // Must be assigned before the interactor provider, which captures it.
      this.provideSideEffectsFlowProvider =
          DoubleCheck.provider(
              ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory.create(
                  scanInteractorModuleParam));
      // Cached per Impl. It combines the dependencies, the scan repository, the search repository
      // and the side-effect flow.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              ScanModule_ScanInteractorModule_ProvidesInteractorFactory.create(
                  scanInteractorModuleParam,
                  catalogComponent.catalogDependenciesProvider,
                  catalogComponent.provideScanRepositoryProvider,
                  catalogComponent.provideGoodsSearchRepositoryProvider,
                  provideSideEffectsFlowProvider));
      // The view model takes the dependencies and the interactor. The flow reaches it only through
      // whatever the interactor exposes.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              ScanModule_ScanInteractorModule_ProvidesViewModelFactory.create(
                  scanInteractorModuleParam,
                  catalogComponent.catalogDependenciesProvider,
                  providesInteractorProvider));
    }

    @Override
    public ScanViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }

  /**
   * One categories screen's scope, with no arguments. It uses the parent's cached category
   * repository and the router.
   */
  public static final class GoodsCategoriesSubComponentImpl
      implements GoodsCategoriesModule.GoodsCategoriesSubComponent {
    public final DaggerCatalogComponent catalogComponent;

    public Provider<GoodsCategoriesInteractor> providesInteractorProvider;

    public Provider<GoodsCategoriesViewModel> providesViewModelProvider;

    public GoodsCategoriesSubComponentImpl(
        DaggerCatalogComponent catalogComponent,
        GoodsCategoriesModule.CatalogInteractorModule catalogInteractorModuleParam) {
      this.catalogComponent = catalogComponent;
      initialize(catalogInteractorModuleParam);
    }

    public final void initialize(
        final GoodsCategoriesModule.CatalogInteractorModule catalogInteractorModuleParam) {
      // Cached per Impl, built from the dependencies and the parent-level category repository.
      this.providesInteractorProvider =
          DoubleCheck.provider(
              GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory.create(
                  catalogInteractorModuleParam,
                  catalogComponent.catalogDependenciesProvider,
                  catalogComponent.provideGoodsCatalogNetworkRepositoryProvider));
      // Unlike the other screens, this view model takes getRouterProvider directly as well as the
      // dependencies.
      this.providesViewModelProvider =
          DoubleCheck.provider(
              GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory.create(
                  catalogInteractorModuleParam,
                  providesInteractorProvider,
                  catalogComponent.getRouterProvider,
                  catalogComponent.catalogDependenciesProvider));
    }

    @Override
    public GoodsCategoriesViewModel getViewModel() {
      // Returns the one cached view model for this Impl.
      return providesViewModelProvider.get();
    }
  }
}
