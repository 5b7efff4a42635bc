/*
 * Turns related-goods effects from the goods details screen into router navigation. The two
 * targets are the full related list for the current goods category and one related item's details
 * page. invoke keeps only RelatedGoods effects, takes one state snapshot per effect and calls the
 * router. Category and subcategory analytics come from this screen's constructor arguments.
 */
package com.torletor.platform.goods.details.middlewares

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsDetailsArguments.BannerAnalytics
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.GoodsNavigationCommand.OpenGoodsDetails
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsEffect.RelatedGoods.GoToAllRelatedGoods
import com.torletor.platform.goods.details.GoodsDetailsEffect.RelatedGoods.GoToRelatedGoods
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class RelatedGoodsNavigationMiddleware(
    private val router: Router,
    private val logger: LentaLogger,
    private val arguments: GoodsDetailsArguments
) : GoodsDetailsMiddleware {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.RelatedGoods>()
        .mapLatest { relatedGoodsEffect ->
            when (relatedGoodsEffect) {
                is GoToAllRelatedGoods -> {
                    // first() reads one snapshot of the current state and does not follow later
                    // updates.
                    val state = states.first()
                    val categoryId = state.goods.goodsCategoryId

                    if (categoryId != null) {
                        navigateToRelatedGoods(categoryId, relatedGoodsEffect, state)
                    } else {
                        // Without a category id there is nothing to open, so only a warning is
                        // logged and the effect still maps to Idle.
                        logger.logWarning("RelatedGoodsNavigationMiddleware", "Goods hasn't goodsCategoryId")
                    }
                }
                is GoToRelatedGoods -> goToRelatedGoods(states, relatedGoodsEffect)
                else -> Unit
            }
            // Every RelatedGoods effect that completes becomes Idle, whether it navigated or only
            // logged a warning.
            GoodsDetailsEffect.Idle
        }

    private fun navigateToRelatedGoods(
        categoryId: String,
        effect: GoToAllRelatedGoods,
        state: GoodsDetailsState
    ) {
        // relatedGoodsIds keeps the order of relatedGoodsWithAnimation, so the list screen
        // receives the same items in the same sequence.
        router.navigate(
            GoodsNavigationCommand.ViewAllRelatedGoods(
                goodsCategoryId = categoryId,
                appBarText = effect.appBarText,
                categoryAnalytics = arguments.categoryId.categoryAnalytics(arguments.category),
                subcategoryAnalytics = arguments.subcategoryId.categoryAnalytics(
                    arguments.subcategory
                ),
                relatedGoodsIds = state
                    .relatedGoodsState
                    .relatedGoodsWithAnimation
                    .map { it.goods.id }
            )
        )
    }

    /**
     * Both id and name must be present, for example ("12", "Milk") gives CategoryAnalytics("12",
     * "Milk"), while ("12", null) gives null.
     */
    private fun String?.categoryAnalytics(name: String?): CategoryAnalytics? {
        return if (this != null && name != null) {
            CategoryAnalytics(this, name)
        } else {
            null
        }
    }

    private suspend fun goToRelatedGoods(
        states: Flow<GoodsDetailsState>,
        effect: GoToRelatedGoods
    ) {
        val state = states.first()

        // An id absent from the list is logged and nothing is opened.
        state.relatedGoodsState.relatedGoodsWithAnimation
            .map { it.goods }
            .firstOrNull { it.id == effect.goodsId }
            ?: run {
                logger.logWarning("RelatedGoodsNavigationMiddleware", "There are no goods with id = ${effect.goodsId}")
                return
            }

        // These come from this screen's arguments, so the opened page carries over the current
        // category context.
        val category = arguments.categoryId.categoryAnalytics(arguments.category)
        val subcategory = arguments.subcategoryId.categoryAnalytics(arguments.subcategory)

        // The position in the animated list becomes sourcePosition; for example, tapping the third
        // related item gives index 2.
        val index =
            state.relatedGoodsState.relatedGoodsWithAnimation.indexOfFirst { it.goods.id == effect.goodsId }
        if (index >= 0) {
            val related = state.relatedGoodsState.relatedGoodsWithAnimation[index]
            val args = GoodsDetailsArguments.create(
                goods = related.goods,
                categoryAnalytics = category,
                subcategoryAnalytics = subcategory,
                productPageSource = ProductPageSource.PRODUCT_PAGE,
                sourcePosition = index,
                allPreviousLocalGoods = state.localGoods,
                bannerAnalytics = BannerAnalytics(
                    null,
                    null,
                    arguments.bannerNumber,
                    null
                ),
                recipeAnalytics = null,
                setId = null
            )
            // The new details page receives state.localGoods as allPreviousLocalGoods, passing
            // this screen's local goods along the chain.
            router.navigate(
                OpenGoodsDetails(
                    arguments = args
                )
            )
        } else {
            throw IllegalArgumentException("No goods with id=${effect.goodsId} was found")
        }
    }
}
