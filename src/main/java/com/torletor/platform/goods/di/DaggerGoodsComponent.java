/*
 * Builds the object graph for the goods feature from one GoodsDependencies object and nine module
 * instances, wiring providers for repositories, a Retrofit client, the comments network interface,
 * a text formatter and view-state mappers. Three nested subcomponent types, for goods details, the
 * full comment list and comment creation, are each built per request with their own argument and
 * read the parent's provider fields directly, so those fields must all be assigned before any
 * subcomponent exists. Providers wrapped in DoubleCheck are created once and shared by every
 * subcomponent of one component, while unwrapped ones call their module method again on each
 * request. Each GoodsDependencies getter used on its own is reached through a small adapter
 * provider that rejects a null result.
 */
package com.torletor.platform.goods.di;

import android.content.Context;

import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.GoodsDetailsArguments;
import com.torletor.platform.goods.GoodsErrorTextFormatter;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.android.di.GoodsMappersModule;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory;
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvidePricesStateMapperFactory;
import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;
import com.torletor.platform.goods.comments.all.CommentsAllComponent;
import com.torletor.platform.goods.comments.all.CommentsAllInteractor;
import com.torletor.platform.goods.comments.all.CommentsAllViewModel;
import com.torletor.platform.goods.comments.create.CommentCreateComponent;
import com.torletor.platform.goods.comments.create.CommentCreateInteractor;
import com.torletor.platform.goods.comments.create.CommentCreateViewModel;
import com.torletor.platform.goods.comments.data.GoodsCommentsNetInterface;
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository;
import com.torletor.platform.goods.details.GoodsDetailsComponent;
import com.torletor.platform.goods.details.GoodsDetailsInteractor;
import com.torletor.platform.goods.details.GoodsDetailsViewModel;
import com.torletor.platform.goods.details.repository.AuthStatusRepository;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule_CommentsAllInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule_CommentsAllInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule_CommentCreateInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule_CommentCreateInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.comments.repository.GoodsCommentsRepositoryModule;
import com.torletor.platform.goods.di.comments.repository.GoodsCommentsRepositoryModule_ProvideCommentsRepositoryFactory;
import com.torletor.platform.goods.di.comments.repository.GoodsCommentsRepositoryModule_ProvideReceiveMethodNetInterfaceFactory;
import com.torletor.platform.goods.di.core.CartMapperModule;
import com.torletor.platform.goods.di.core.CartMapperModule_ProvideCartStateMapperFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_ProvideTextFormatterFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.goods.di.repository.GoodsRepositoryModule;
import com.torletor.platform.goods.di.repository.GoodsRepositoryModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.goods.di.retrofit.RetrofitModule;
import com.torletor.platform.goods.di.retrofit.RetrofitModule_ProvideRetrofitFactory;
import com.torletor.platform.goods.entity.Goods;
import com.torletor.platform.goods.mappers.CartStateMapper;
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

import retrofit2.Retrofit;

public final class DaggerGoodsComponent extends GoodsComponent {
  /**
   * Holds this component for the anonymous providers and subcomponent factories below; a field
   * initializer runs before the constructor body, so it is already set when initialize() captures
   * it.
   */
  public final DaggerGoodsComponent goodsComponent = this;

  /**
   * Cached with DoubleCheck, so getGoodsDetailsComponentFactory() hands out the same factory
   * object on every call after the first.
   */
  public Provider<GoodsDetailsComponent.Factory> providesSubComponentFactoryProvider;

  public Provider<CommentsAllComponent.Factory> providesSubComponentFactoryProvider2;

  public Provider<CommentCreateComponent.Factory> providesSubComponentFactoryProvider3;

  /**
   * Uncached: every get() builds a new GoodsDetailsSubComponentFactory, but within this class it
   * is read only through the cached provider above, so in practice one such factory is made per
   * component.
   */
  public Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> goodsDetailsSubComponentFactoryProvider;

  public Provider<CommentsAllModule.CommentsAllSubComponent.Factory> commentsAllSubComponentFactoryProvider;

  public Provider<CommentCreateModule.CommentCreateSubComponent.Factory> commentCreateSubComponentFactoryProvider;

  /**
   * Returns the exact dependencies object given to the factory; passed to module methods that need
   * the whole dependencies object rather than one getter.
   */
  public Provider<GoodsDependencies> goodsDependenciesProvider;

  /**
   * Not cached, so every request calls GoodsDependencies.getGoodsRepository() again.
   */
  public Provider<GoodsRepository> getGoodsRepositoryProvider;

  /**
   * Cached per component, so the details and all-comments interactors share one
   * AuthStatusRepository.
   */
  public Provider<AuthStatusRepository> provideAuthRepositoryProvider;

  public Provider<NetClientConfig> getNetClientConfigProvider;

  public Provider<SessionTokenDataSource> getSessionTokenDataSourceProvider;

  public Provider<TokenProvider> getTokenProvider;

  /**
   * Cached per component, so every consumer of the comments network interface sees one Retrofit
   * instance.
   */
  public Provider<Retrofit> provideRetrofitProvider;

  /**
   * Not cached on its own, but within this class it is read only by the cached Retrofit provider,
   * so it is normally asked once per component.
   */
  public Provider<RetrofitFactory> provideRetrofitFactoryProvider;

  public Provider<GoodsCommentsNetInterface> provideReceiveMethodNetInterfaceProvider;

  /**
   * Cached and shared by the interactors of all three subcomponent types; its first request also
   * triggers creation of the network interface and Retrofit.
   */
  public Provider<GoodsCommentsRepository> provideCommentsRepositoryProvider;

  public Provider<Context> getContextProvider;

  /**
   * Cached, so all three view-model types of one component share one formatter.
   */
  public Provider<GoodsErrorTextFormatter> provideTextFormatterProvider;

  /**
   * Not cached; every mapper that depends on it asks it again, so the preview mapper and the
   * cart-state mapper each get their own result.
   */
  public Provider<GoodsCountToBatteryStateMapper> provideGoodsCountToBatteryStateMapperProvider;

  public Provider<PricesStateMapper> providePricesStateMapperProvider;

  public Provider<GoodsToVerticalProductPreviewMapper> provideGoodsToVerticalProductPreviewMapperProvider;

  public Provider<CartStateMapper> provideCartStateMapperProvider;

  public Provider<CartRepository> getCartRepositoryProvider;

  public Provider<Router> getRouterProvider;

  /**
   * Only delegates to initialize(); the order of assignments there is what makes the wiring work.
   */
  public DaggerGoodsComponent(GoodsDetailsModule goodsDetailsModuleParam,
      CartMapperModule cartMapperModuleParam, GoodsMappersModule goodsMappersModuleParam,
      GoodsRepositoryModule goodsRepositoryModuleParam,
      GoodsCommentsRepositoryModule goodsCommentsRepositoryModuleParam,
      CommentsAllModule commentsAllModuleParam, CommentCreateModule commentCreateModuleParam,
      RetrofitModule retrofitModuleParam, RetrofitFactoryModule retrofitFactoryModuleParam,
      GoodsDependencies goodsDependenciesParam) {

    initialize(goodsDetailsModuleParam, cartMapperModuleParam, goodsMappersModuleParam,
        goodsRepositoryModuleParam, goodsCommentsRepositoryModuleParam, commentsAllModuleParam,
        commentCreateModuleParam, retrofitModuleParam, retrofitFactoryModuleParam,
        goodsDependenciesParam);
  }

  /**
   * Entry point for building the component; callers pass GoodsDependencies to the returned
   * factory's create().
   */
  public static GoodsComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters: each create() call receives the field values as they stand at that moment, so a
   * provider used as an input must be assigned first, or the consumer would capture a null
   * reference.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final GoodsDetailsModule goodsDetailsModuleParam,
      final CartMapperModule cartMapperModuleParam,
      final GoodsMappersModule goodsMappersModuleParam,
      final GoodsRepositoryModule goodsRepositoryModuleParam,
      final GoodsCommentsRepositoryModule goodsCommentsRepositoryModuleParam,
      final CommentsAllModule commentsAllModuleParam,
      final CommentCreateModule commentCreateModuleParam, final RetrofitModule retrofitModuleParam,
      final RetrofitFactoryModule retrofitFactoryModuleParam,
      final GoodsDependencies goodsDependenciesParam) {
    // The three subcomponent factory providers are set first because they only capture
    // goodsComponent; the subcomponents themselves read parent fields later, when create() is
    // called after this constructor has finished.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(
        GoodsDetailsModule_ProvidesSubComponentFactoryFactory.create(goodsDetailsModuleParam,
            goodsDetailsSubComponentFactoryProvider = new Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory>() {
              @Override
              public GoodsDetailsModule.GoodsDetailsSubComponent.Factory get() {
                // A fresh factory per get(), bound to this component so the subcomponent it
                // creates reads this component's providers.
                return new GoodsDetailsSubComponentFactory(goodsComponent);
              }
            }));
    this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(
        CommentsAllModule_ProvidesSubComponentFactoryFactory.create(commentsAllModuleParam,
            commentsAllSubComponentFactoryProvider = new Provider<CommentsAllModule.CommentsAllSubComponent.Factory>() {
              @Override
              public CommentsAllModule.CommentsAllSubComponent.Factory get() {
                return new CommentsAllSubComponentFactory(goodsComponent);
              }
            }));
    this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(
        CommentCreateModule_ProvidesSubComponentFactoryFactory.create(commentCreateModuleParam,
            commentCreateSubComponentFactoryProvider = new Provider<CommentCreateModule.CommentCreateSubComponent.Factory>() {
              @Override
              public CommentCreateModule.CommentCreateSubComponent.Factory get() {
                return new CommentCreateSubComponentFactory(goodsComponent);
              }
            }));
    // InstanceFactory rejects a null instance; Factory.create() has already checked the same
    // value.
    this.goodsDependenciesProvider = InstanceFactory.create(goodsDependenciesParam);
    this.getGoodsRepositoryProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getGoodsRepository(goodsDependenciesParam);
    // The auth repository is built from the whole dependencies object through the module rather
    // than from a single getter.
    this.provideAuthRepositoryProvider = DoubleCheck
        .provider(GoodsRepositoryModule_ProvideAuthRepositoryFactory
            .create(goodsRepositoryModuleParam, goodsDependenciesProvider));
    this.getNetClientConfigProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getNetClientConfig(goodsDependenciesParam);
    this.getSessionTokenDataSourceProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getSessionTokenDataSource(goodsDependenciesParam);
    this.getTokenProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getTokenProvider(goodsDependenciesParam);
    // RetrofitFactory combines network config, session token source and token provider, each read
    // from the dependencies when the factory is asked for a value.
    this.provideRetrofitFactoryProvider =
        RetrofitFactoryModule_ProvideRetrofitFactoryFactory.create(retrofitFactoryModuleParam,
            getNetClientConfigProvider, getSessionTokenDataSourceProvider, getTokenProvider);
    // First get() runs the chain: adapter providers read config and tokens, the RetrofitFactory is
    // built, then the module turns it into the cached Retrofit.
    this.provideRetrofitProvider = DoubleCheck.provider(
        RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, provideRetrofitFactoryProvider));
    // Depends on the Retrofit provider assigned just above; swapping these two statements would
    // pass a null provider.
    this.provideReceiveMethodNetInterfaceProvider = DoubleCheck.provider(
        GoodsCommentsRepositoryModule_ProvideReceiveMethodNetInterfaceFactory
            .create(goodsCommentsRepositoryModuleParam, provideRetrofitProvider));
    // Needs both the network interface and the whole dependencies object, so it must come after
    // both are assigned.
    this.provideCommentsRepositoryProvider = DoubleCheck
        .provider(GoodsCommentsRepositoryModule_ProvideCommentsRepositoryFactory
            .create(goodsCommentsRepositoryModuleParam, provideReceiveMethodNetInterfaceProvider,
                goodsDependenciesProvider));
    // The Context adapter feeds the formatter and all four mappers below.
    this.getContextProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getContext(goodsDependenciesParam);
    this.provideTextFormatterProvider = DoubleCheck.provider(
        GoodsDetailsModule_ProvideTextFormatterFactory.create(goodsDetailsModuleParam, getContextProvider));
    // The battery-state mapper is assigned before the preview and cart mappers because both take
    // its provider as input.
    this.provideGoodsCountToBatteryStateMapperProvider =
        GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory
            .create(goodsMappersModuleParam, getContextProvider);
    this.providePricesStateMapperProvider = GoodsMappersModule_ProvidePricesStateMapperFactory
        .create(goodsMappersModuleParam, getContextProvider);
    // Combines context with the battery and prices mappers; since none of them are cached, each
    // request builds a new preview mapper with newly requested inputs.
    this.provideGoodsToVerticalProductPreviewMapperProvider =
        GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory
            .create(goodsMappersModuleParam, getContextProvider,
                provideGoodsCountToBatteryStateMapperProvider, providePricesStateMapperProvider);
    this.provideCartStateMapperProvider = CartMapperModule_ProvideCartStateMapperFactory
        .create(cartMapperModuleParam, getContextProvider,
            provideGoodsCountToBatteryStateMapperProvider);
    // Only used by the all-comments interactor within this class.
    this.getCartRepositoryProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getCartRepository(goodsDependenciesParam);
    // Only used by the all-comments and comment-create view models within this class.
    this.getRouterProvider =
        new com_torletor_platform_goods_di_GoodsDependencies_getRouter(goodsDependenciesParam);
  }

  /**
   * Returns the cached factory, so repeated calls give the same object.
   */
  @Override
  public GoodsDetailsComponent.Factory getGoodsDetailsComponentFactory() {
    return providesSubComponentFactoryProvider.get();
  }

  @Override
  public CommentsAllComponent.Factory getCommentsListComponentFactory() {
    return providesSubComponentFactoryProvider2.get();
  }

  @Override
  public CommentCreateComponent.Factory getCommentCreateComponentFactory() {
    return providesSubComponentFactoryProvider3.get();
  }

  /**
   * Builds a component from a dependencies object, with fresh instances of every module for each
   * component.
   */
  public static final class Factory implements GoodsComponent.Factory {
    @Override
    public GoodsComponent create(GoodsDependencies goodsDependencies) {
      // Throws NullPointerException on a null argument, before any module is created.
      Preconditions.checkNotNull(goodsDependencies);
      return new DaggerGoodsComponent(
          new GoodsDetailsModule(),
          new CartMapperModule(),
          new GoodsMappersModule(),
          new GoodsRepositoryModule(),
          new GoodsCommentsRepositoryModule(),
          new CommentsAllModule(),
          new CommentCreateModule(),
          new RetrofitModule(),
          new RetrofitFactoryModule(),
          goodsDependencies);
    }
  }

  /**
   * Turns a GoodsDetailsArguments value into a new details subcomponent bound to the parent
   * component.
   */
  public static final class GoodsDetailsSubComponentFactory
      implements GoodsDetailsModule.GoodsDetailsSubComponent.Factory {
    public final DaggerGoodsComponent goodsComponent;

    public GoodsDetailsSubComponentFactory(DaggerGoodsComponent goodsComponent) {
      this.goodsComponent = goodsComponent;
    }

    @Override
    public GoodsDetailsModule.GoodsDetailsSubComponent create(GoodsDetailsArguments goodsDetailsArguments) {
      // A null argument fails here with NullPointerException rather than later inside
      // InstanceFactory.
      Preconditions.checkNotNull(goodsDetailsArguments);
      // Each call creates a new subcomponent and a new interactor module, so two calls with the
      // same arguments still yield separate interactors and view models.
      return new GoodsDetailsSubComponentImpl(goodsComponent,
          new GoodsDetailsModule.GoodsDetailsInteractorModule(), goodsDetailsArguments);
    }
  }

  /**
   * Same pattern as the details factory, keyed by CommentsAllArguments.
   */
  public static final class CommentsAllSubComponentFactory
      implements CommentsAllModule.CommentsAllSubComponent.Factory {
    public final DaggerGoodsComponent goodsComponent;

    public CommentsAllSubComponentFactory(DaggerGoodsComponent goodsComponent) {
      this.goodsComponent = goodsComponent;
    }

    @Override
    public CommentsAllModule.CommentsAllSubComponent create(CommentsAllArguments commentsAllArguments) {
      Preconditions.checkNotNull(commentsAllArguments);
      return new CommentsAllSubComponentImpl(goodsComponent,
          new CommentsAllModule.CommentsAllInteractorModule(), commentsAllArguments);
    }
  }

  /**
   * Same pattern again, but the input is the Goods item the comment is written for.
   */
  public static final class CommentCreateSubComponentFactory
      implements CommentCreateModule.CommentCreateSubComponent.Factory {
    public final DaggerGoodsComponent goodsComponent;

    public CommentCreateSubComponentFactory(DaggerGoodsComponent goodsComponent) {
      this.goodsComponent = goodsComponent;
    }

    @Override
    public CommentCreateModule.CommentCreateSubComponent create(Goods goods) {
      Preconditions.checkNotNull(goods);
      return new CommentCreateSubComponentImpl(goodsComponent,
          new CommentCreateModule.CommentCreateInteractorModule(), goods);
    }
  }

  /**
   * One instance per create() call; it keeps its own cached interactor and view model while
   * borrowing the parent's shared providers.
   */
  public static final class GoodsDetailsSubComponentImpl implements GoodsDetailsModule.GoodsDetailsSubComponent {
    public final DaggerGoodsComponent goodsComponent;

    public Provider<GoodsDetailsArguments> argumentsProvider;

    public Provider<GoodsDetailsInteractor> providesInteractorProvider;

    public Provider<GoodsDetailsViewModel> provideViewModelProvider;

    public GoodsDetailsSubComponentImpl(DaggerGoodsComponent goodsComponent,
        GoodsDetailsModule.GoodsDetailsInteractorModule goodsDetailsInteractorModuleParam,
        GoodsDetailsArguments goodsDetailsArguments) {

      this.goodsComponent = goodsComponent;
      initialize(goodsDetailsInteractorModuleParam, goodsDetailsArguments);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final GoodsDetailsModule.GoodsDetailsInteractorModule goodsDetailsInteractorModuleParam,
        final GoodsDetailsArguments goodsDetailsArguments) {
      // Wraps the screen arguments so the interactor factory can read them like any other
      // dependency.
      this.argumentsProvider = InstanceFactory.create(goodsDetailsArguments);
      // The interactor gets the arguments, the whole dependencies object, the goods repository and
      // the shared auth and comments repositories; DoubleCheck makes it one per subcomponent.
      this.providesInteractorProvider = DoubleCheck
          .provider(GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory
              .create(goodsDetailsInteractorModuleParam, argumentsProvider,
                  goodsComponent.goodsDependenciesProvider,
                  goodsComponent.getGoodsRepositoryProvider,
                  goodsComponent.provideAuthRepositoryProvider,
                  goodsComponent.provideCommentsRepositoryProvider));
      // The view model reuses the cached interactor provider, so it always talks to the same
      // interactor, and it takes the shared formatter plus the uncached mapper providers.
      this.provideViewModelProvider = DoubleCheck
          .provider(GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory
              .create(goodsDetailsInteractorModuleParam,
                  goodsComponent.goodsDependenciesProvider, providesInteractorProvider,
                  goodsComponent.provideTextFormatterProvider,
                  goodsComponent.provideGoodsToVerticalProductPreviewMapperProvider,
                  goodsComponent.provideCartStateMapperProvider,
                  goodsComponent.providePricesStateMapperProvider));
    }

    /**
     * Repeated calls on one subcomponent return the same view model; a new view model needs a new
     * subcomponent.
     */
    @Override
    public GoodsDetailsViewModel getViewModel() {
      return provideViewModelProvider.get();
    }
  }

  /**
   * Per-request subcomponent for the all-comments screen, built around one CommentsAllArguments
   * value.
   */
  public static final class CommentsAllSubComponentImpl implements CommentsAllModule.CommentsAllSubComponent {
    public final DaggerGoodsComponent goodsComponent;

    public Provider<CommentsAllArguments> argumentsProvider;

    public Provider<CommentsAllInteractor> providesInteractorProvider;

    public Provider<CommentsAllViewModel> providesViewModelProvider;

    public CommentsAllSubComponentImpl(DaggerGoodsComponent goodsComponent,
        CommentsAllModule.CommentsAllInteractorModule commentsAllInteractorModuleParam,
        CommentsAllArguments commentsAllArguments) {

      this.goodsComponent = goodsComponent;
      initialize(commentsAllInteractorModuleParam, commentsAllArguments);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CommentsAllModule.CommentsAllInteractorModule commentsAllInteractorModuleParam,
        final CommentsAllArguments commentsAllArguments) {
      // Must be set before both the interactor and the view model, which each receive the
      // arguments.
      this.argumentsProvider = InstanceFactory.create(commentsAllArguments);
      // Besides comments and auth repositories, this interactor also receives the cart repository
      // from the dependencies.
      this.providesInteractorProvider = DoubleCheck
          .provider(CommentsAllModule_CommentsAllInteractorModule_ProvidesInteractorFactory
              .create(commentsAllInteractorModuleParam, goodsComponent.goodsDependenciesProvider,
                  goodsComponent.provideCommentsRepositoryProvider,
                  goodsComponent.provideAuthRepositoryProvider,
                  goodsComponent.getCartRepositoryProvider, argumentsProvider));
      // Unlike the details view model, this one also gets the arguments and the router.
      this.providesViewModelProvider = DoubleCheck
          .provider(CommentsAllModule_CommentsAllInteractorModule_ProvidesViewModelFactory
              .create(commentsAllInteractorModuleParam, argumentsProvider,
                  goodsComponent.goodsDependenciesProvider, providesInteractorProvider,
                  goodsComponent.getRouterProvider,
                  goodsComponent.provideTextFormatterProvider,
                  goodsComponent.provideCartStateMapperProvider,
                  goodsComponent.providePricesStateMapperProvider));
    }

    /**
     * Same caching rule: one view model per subcomponent instance.
     */
    @Override
    public CommentsAllViewModel getViewModel() {
      return providesViewModelProvider.get();
    }
  }

  /**
   * Per-request subcomponent for writing a comment on one Goods item.
   */
  public static final class CommentCreateSubComponentImpl implements CommentCreateModule.CommentCreateSubComponent {
    public final DaggerGoodsComponent goodsComponent;

    public Provider<Goods> goodsProvider;

    public Provider<CommentCreateInteractor> providesInteractorProvider;

    public Provider<CommentCreateViewModel> providesViewModelProvider;

    public CommentCreateSubComponentImpl(DaggerGoodsComponent goodsComponent,
        CommentCreateModule.CommentCreateInteractorModule commentCreateInteractorModuleParam, Goods goods) {

      this.goodsComponent = goodsComponent;
      initialize(commentCreateInteractorModuleParam, goods);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final CommentCreateModule.CommentCreateInteractorModule commentCreateInteractorModuleParam,
        final Goods goods) {
      // The goods and interactor providers are assigned inline as arguments; Java evaluates
      // arguments left to right, so both fields are set before the view-model factory is created.
      // The goods object reaches the view model only through the interactor.
      this.providesViewModelProvider = DoubleCheck
          .provider(CommentCreateModule_CommentCreateInteractorModule_ProvidesViewModelFactory
              .create(commentCreateInteractorModuleParam,
                  providesInteractorProvider = DoubleCheck.provider(
                      CommentCreateModule_CommentCreateInteractorModule_ProvidesInteractorFactory
                          .create(commentCreateInteractorModuleParam, goodsProvider = InstanceFactory.create(goods),
                              goodsComponent.goodsDependenciesProvider,
                              goodsComponent.provideCommentsRepositoryProvider)),
                  goodsComponent.getRouterProvider, goodsComponent.goodsDependenciesProvider,
                  goodsComponent.providePricesStateMapperProvider,
                  goodsComponent.provideTextFormatterProvider));
    }

    /**
     * Returns the cached view model for this subcomponent.
     */
    @Override
    public CommentCreateViewModel getViewModel() {
      return providesViewModelProvider.get();
    }
  }

  /**
   * Adapter that forwards to GoodsDependencies.getGoodsRepository() on every get() without
   * caching; checkNotNullFromComponent throws NullPointerException if the getter returns null.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getGoodsRepository
      implements Provider<GoodsRepository> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getGoodsRepository(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    /**
     * Calling the getter on each request means the result depends on what the dependencies object
     * returns at that time.
     */
    @Override
    public GoodsRepository get() {
      return Preconditions
          .checkNotNullFromComponent(goodsDependencies.getGoodsRepository());
    }
  }

  /**
   * Adapter with the same rules for the network client config; read when a RetrofitFactory value
   * is requested.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getNetClientConfig
      implements Provider<NetClientConfig> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getNetClientConfig(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    @Override
    public NetClientConfig get() {
      return Preconditions
          .checkNotNullFromComponent(goodsDependencies.getNetClientConfig());
    }
  }

  /**
   * Same null-rejecting adapter for the session token source, also consumed only by the
   * RetrofitFactory provider here.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getSessionTokenDataSource
      implements Provider<SessionTokenDataSource> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getSessionTokenDataSource(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    @Override
    public SessionTokenDataSource get() {
      return Preconditions
          .checkNotNullFromComponent(goodsDependencies.getSessionTokenDataSource());
    }
  }

  /**
   * Same adapter for the token provider, the third input of the RetrofitFactory provider.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getTokenProvider
      implements Provider<TokenProvider> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getTokenProvider(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    @Override
    public TokenProvider get() {
      return Preconditions.checkNotNullFromComponent(goodsDependencies.getTokenProvider());
    }
  }

  /**
   * Same adapter for Context, which the formatter and mappers receive.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getContext implements Provider<Context> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getContext(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(goodsDependencies.getContext());
    }
  }

  /**
   * Same adapter for the Router used by two of the view models.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getRouter implements Provider<Router> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getRouter(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    @Override
    public Router get() {
      return Preconditions.checkNotNullFromComponent(goodsDependencies.getRouter());
    }
  }

  /**
   * Same adapter for the cart repository, read only by the all-comments interactor.
   */
  public static final class com_torletor_platform_goods_di_GoodsDependencies_getCartRepository
      implements Provider<CartRepository> {
    public final GoodsDependencies goodsDependencies;

    public com_torletor_platform_goods_di_GoodsDependencies_getCartRepository(GoodsDependencies goodsDependencies) {
      this.goodsDependencies = goodsDependencies;
    }

    @Override
    public CartRepository get() {
      return Preconditions
          .checkNotNullFromComponent(goodsDependencies.getCartRepository());
    }
  }
}
