/*
 * Dagger wiring for the screen that creates a comment on a goods item. It follows the same pattern
 * as the all-comments module: a factory goes into a string-keyed map, and a subcomponent installs
 * a module that builds the view model and a middleware-driven CommentCreateModel. The comment
 * length limit lives in a private companion and reaches the view-state mapper.
 */
package com.torletor.platform.goods.di.comments.create

import com.torletor.platform.goods.GoodsErrorTextFormatter
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.comments.create.CommentCreateComponent
import com.torletor.platform.goods.comments.create.CommentCreateInteractor
import com.torletor.platform.goods.comments.create.CommentCreateModel
import com.torletor.platform.goods.comments.create.CommentCreateStateToViewStateMapper
import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.comments.create.middlewares.AddCommentTextMiddleware
import com.torletor.platform.goods.comments.create.middlewares.AddRatingMiddleware
import com.torletor.platform.goods.comments.create.middlewares.BackToGoodsDetailsNavigationMiddleware
import com.torletor.platform.goods.comments.create.middlewares.ScreenShownMiddleware
import com.torletor.platform.goods.comments.create.middlewares.ValidateCommentDataMiddleware
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.di.GoodsDependencies
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.navigation.Router
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
class CommentCreateModule {

    /**
     * Registers the factory in the multibound String-keyed map under
     * CommentCreateComponent.Factory.QUALIFIER. A duplicate key fails at Dagger compile time.
     */
    @Provides
    @IntoMap
    @StringKey(CommentCreateComponent.Factory.QUALIFIER)
    fun providesSubComponentFactory(factory: CommentCreateSubComponent.Factory): CommentCreateComponent.Factory = factory

    /**
     * Installs only the nested module, so everything it provides is visible only inside this
     * subcomponent.
     */
    @Subcomponent(modules = [CommentCreateInteractorModule::class])
    interface CommentCreateSubComponent : CommentCreateComponent {

        @Subcomponent.Factory
        interface Factory : CommentCreateComponent.Factory
    }

    /**
     * Goods, GoodsDependencies, GoodsCommentsRepository, Router and the mappers must be bound in
     * the subcomponent or its parent graph.
     */
    @Module
    class CommentCreateInteractorModule {
        /**
         * The return type is inferred from the expression, so Dagger binds it as
         * CommentCreateViewModel. MAX_LENGTH, which is 200, becomes the mapper's commentMaxLength.
         */
        @Provides
        fun providesViewModel(
            interactor: CommentCreateInteractor,
            router: Router,
            dependencies: GoodsDependencies,
            pricesStateMapper: PricesStateMapper,
            errorTextFormatter: GoodsErrorTextFormatter
        ) = CommentCreateViewModel(
            interactor = interactor,
            stateToViewStateMapper = CommentCreateStateToViewStateMapper(
                pricesStateMapper = pricesStateMapper,
                errorTextFormatter = errorTextFormatter,
                commentMaxLength = MAX_LENGTH
            ),
            router = router,
            analytics = dependencies.analytics,
        )

        /**
         * Takes Goods as a direct binding, not from an arguments object, so a Goods instance must
         * be bound in this graph. It is unscoped, so each request creates a new model.
         */
        @Provides
        fun providesInteractor(
            goods: Goods,
            dependencies: GoodsDependencies,
            commentsRepository: GoodsCommentsRepository
        ): CommentCreateInteractor {
            // setOf keeps insertion order, so the model sees validation, rating, text and
            // navigation middleware in the listed order. AddRatingMiddleware and
            // AddCommentTextMiddleware share one commentsRepository.
            return CommentCreateModel(
                middleware = setOf(
                    ScreenShownMiddleware(dependencies.analytics),
                    ValidateCommentDataMiddleware(),
                    AddRatingMiddleware(
                        repository = commentsRepository,
                        logger = dependencies.logger,
                        analytics = dependencies.analytics
                    ),
                    AddCommentTextMiddleware(
                        repository = commentsRepository,
                        logger = dependencies.logger
                    ),
                    BackToGoodsDetailsNavigationMiddleware(dependencies.router),
                ),
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                goods = goods
            )
        }
    }

    /**
     * Private, but the nested module can still read it because Kotlin grants nested classes access
     * to the outer class's private members.
     */
    private companion object {
        /**
         * In this module it reaches only the view-state mapper. ValidateCommentDataMiddleware is
         * constructed with no arguments.
         */
        private const val MAX_LENGTH = 200
    }
}
